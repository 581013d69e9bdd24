/*
 * Files category: bundle name and description plus the ICON_SYSTEM_FOLDER icon, exposed as the
 * shared filesCategory, which is created only after those static fields are set.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class FilesCategory extends SimpleCategory
{
  private static final String  categoryName        = Messages.getString("FilesCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("FilesCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_SYSTEM_FOLDER);
  public static final FilesCategory filesCategory  = new FilesCategory();

  public FilesCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
