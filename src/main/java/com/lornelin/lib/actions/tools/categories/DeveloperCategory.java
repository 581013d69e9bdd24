/*
 * Developer category, built from bundle text and the ICON_ACTIONS_CONFIGURE icon. Equality goes by
 * name with case ignored, so a separate category with the same localized name counts as equal.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class DeveloperCategory extends SimpleCategory
{
  private static final String  categoryName        = Messages.getString("DeveloperCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("DeveloperCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_ACTIONS_CONFIGURE);
  public static final DeveloperCategory developerCategory  = new DeveloperCategory();

  public DeveloperCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
