/*
 * Videos category: bundle name and description plus the ICON_MIMETYPES_VIDEO icon, with
 * videosCategory as the single instance built when the class initializes.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class VideosCategory extends SimpleCategory
{
  private static final String categoryName        = Messages.getString("VideosCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("VideosCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_MIMETYPES_VIDEO);
  public static final VideosCategory videosCategory = new VideosCategory();

  public VideosCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
