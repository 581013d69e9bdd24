/*
 * Calendar category: a SimpleCategory with its name and description from the package message
 * bundle and an IconFactory icon, shared through calendarCategory.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class CalendarCategory extends SimpleCategory
{
  private static final String  categoryName        = Messages.getString("CalendarCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("CalendarCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_APPS_CALENDAR);
  /**
   * Must stay below the three static fields it reads, since static fields initialize in source
   * order.
   */
  public static final CalendarCategory calendarCategory  = new CalendarCategory();

  public CalendarCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
