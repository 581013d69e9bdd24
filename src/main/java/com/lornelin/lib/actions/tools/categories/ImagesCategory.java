/*
 * Images category, shared as imageCategory; its text comes from the ImagesCategory.* bundle keys
 * and its icon from IconFactory.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class ImagesCategory extends SimpleCategory
{
  private static final String categoryName        = Messages.getString("ImagesCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("ImagesCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_MIMETYPES_IMAGE);

  /**
   * Declared last so the static name, description and icon are already initialized when the
   * constructor reads them.
   */
  public static final ImagesCategory imageCategory = new ImagesCategory();

  public ImagesCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
