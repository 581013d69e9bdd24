/*
 * Java category: name and description from the JavaCategory.* bundle keys, icon from IconFactory,
 * with javaCategory as the instance built at class initialization.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class JavaCategory extends SimpleCategory
{
  private static final String  categoryName        = Messages.getString("JavaCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("JavaCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_APPS_JAVA);
  /**
   * Placed after the fields it passes to the constructor.
   */
  public static final JavaCategory javaCategory = new JavaCategory();

  public JavaCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
