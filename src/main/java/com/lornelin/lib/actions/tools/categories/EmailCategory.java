/*
 * Email category built from bundle text and an IconFactory icon; if that icon were null,
 * SimpleCategory would fall back to its default category.png image. The shared instance is
 * emailCategory.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class EmailCategory extends SimpleCategory
{
  private static final String  categoryName        = Messages.getString("EmailCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("EmailCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_APPS_EMAIL);
  public static final EmailCategory emailCategory = new EmailCategory();

  public EmailCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
