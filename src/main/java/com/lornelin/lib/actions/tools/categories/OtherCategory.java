/*
 * Other category with a bundle name and description and no icon of its own: the null icon makes
 * SimpleCategory substitute its default category.png image.
 */
package com.lornelin.lib.actions.tools.categories;

public class OtherCategory extends SimpleCategory
{
  private static String       categoryName        = Messages.getString("OtherCategory.name");
  private static String       categoryDescription = Messages
                                                      .getString("OtherCategory.description");
  public static final OtherCategory otherCategory = new OtherCategory();

  public OtherCategory()
  {
    super(categoryName, categoryDescription, null);
  }

}
