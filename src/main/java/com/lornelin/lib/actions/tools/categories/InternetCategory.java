/*
 * Internet category: a SimpleCategory with bundle text and the ICON_SYSTEM_WWW icon. Its ID is
 * "InternetCategory", while sorting uses its localized name, which can differ per locale.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class InternetCategory extends SimpleCategory
{
  private static final String categoryName        = Messages.getString("InternetCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("InternetCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_SYSTEM_WWW);
  public static final InternetCategory internetCategory = new InternetCategory();

  public InternetCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
