/*
 * Holds a category's name, description, icon and ID, where the ID starts as the simple name of the
 * runtime class. Equality and hash code follow the name with case ignored, while ordering compares
 * names with case. A null icon is replaced by a shared default image.
 */
package com.lornelin.lib.actions.tools.categories;

import com.lornelin.lib.actions.elements.Category;

import javax.swing.ImageIcon;

public class SimpleCategory implements Category
{
  /**
   * Loaded once from res/category.png relative to this class's package and shared by every
   * category given a null icon.
   */
  private static final ImageIcon defaultIcon   = new ImageIcon(SimpleCategory.class
                                                   .getResource("res/category.png"));
  private String               id;
  private String               name;
  private String               description;
  private ImageIcon            icon;

  public SimpleCategory(String categoryName)
  {
    this(categoryName, null, null);
  }

  public SimpleCategory(String categoryName, ImageIcon categoryIcon)
  {
    this(categoryName, null, categoryIcon);
  }

  public SimpleCategory(String categoryName, String categoryDescription, ImageIcon categoryIcon)
  {
    setName(categoryName);
    // A SimpleCategory built directly gets the ID "SimpleCategory"; a subclass such as
    // TextCategory gets "TextCategory".
    setID(getClass().getSimpleName());
    setDescription(categoryDescription);
    setIcon(categoryIcon);
  }

  public void setDescription(String categoryDescription)
  {
    this.description = categoryDescription;
  }

  @Override
  public String getDescription()
  {
    return this.description;
  }

  public void setIcon(ImageIcon categoryIcon)
  {
    if (categoryIcon != null)
    {
      this.icon = categoryIcon;
    }
    else
    {
      this.icon = defaultIcon;
    }
  }

  @Override
  public ImageIcon getIcon()
  {
    return this.icon;
  }

  public void setName(String categoryName)
  {
    this.name = categoryName;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public String getID()
  {
    return this.id;
  }

  public void setID(String id)
  {
    this.id = id;
  }

  @Override
  public boolean equals(Object c)
  {
    if (c instanceof Category && ((Category) c).getName().equalsIgnoreCase(this.getName()))
    {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // Taken from the lower-cased name, so categories equal by name hash alike.
    return this.getName().toLowerCase().hashCode();
  }

  @Override
  public int compareTo(Category c)
  {
    // Case-sensitive, unlike equals: "Zoo" sorts before "apple" because uppercase letters have
    // lower char codes.
    return this.getName().compareTo(c.getName());
  }

}
