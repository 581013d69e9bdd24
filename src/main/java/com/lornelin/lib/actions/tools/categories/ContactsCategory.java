/*
 * Contacts category: a SimpleCategory named and described from the message bundle, with an
 * IconFactory icon; its ID becomes "ContactsCategory" because SimpleCategory uses the simple class
 * name.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.resources.IconFactory;

import javax.swing.ImageIcon;

public class ContactsCategory extends SimpleCategory
{
  private static final String  categoryName        = Messages.getString("ContactsCategory.name");
  private static final String  categoryDescription = Messages
                                                       .getString("ContactsCategory.description");
  private static final ImageIcon categoryIcon = IconFactory.createIcon(IconFactory.ICON_APPS_CONTACTS);
  /**
   * Shared instance, built once when the class initializes.
   */
  public static final ContactsCategory contactsCategory = new ContactsCategory();

  public ContactsCategory()
  {
    super(categoryName, categoryDescription, categoryIcon);
  }

}
