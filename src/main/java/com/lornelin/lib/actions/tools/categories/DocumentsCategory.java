/*
 * Documents category: a SimpleCategory whose name and description are looked up under the
 * DocumentsCategory.* keys; a missing key shows up as the key between exclamation marks, such as
 * "!DocumentsCategory.name!".
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class DocumentsCategory extends SimpleCategory
{
  private static final String  categoryName        = Messages.getString("DocumentsCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("DocumentsCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_MIMETYPES_DOCUMENT);
  public static final DocumentsCategory documentsCategory = new DocumentsCategory();

  public DocumentsCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
