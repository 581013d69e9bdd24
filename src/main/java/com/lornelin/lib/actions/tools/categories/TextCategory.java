/*
 * Text category: a SimpleCategory with bundle text under the TextCategory.* keys and the
 * ICON_MIMETYPES_TEXT icon, shared as textCategory after its static fields are set.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class TextCategory extends SimpleCategory
{
  private static final String categoryName        = Messages.getString("TextCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("TextCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_MIMETYPES_TEXT);
  public static final TextCategory textCategory = new TextCategory();

  public TextCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
