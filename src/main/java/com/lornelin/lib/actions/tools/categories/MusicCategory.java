/*
 * Music category: a SimpleCategory with text from the MusicCategory.* bundle keys and the
 * ICON_MIMETYPES_AUDIO icon, shared as musicCategory once its static fields are initialized.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class MusicCategory extends SimpleCategory
{
  private static final String  categoryName        = Messages.getString("MusicCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("MusicCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_MIMETYPES_AUDIO);
  public static final MusicCategory musicCategory  = new MusicCategory();

  public MusicCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
