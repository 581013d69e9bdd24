/*
 * Holds a shared colour set for the library view as pairs of public static fields, each int RGB
 * value next to an ApplicationColor built from it once, when the class is initialised.
 */
package com.lornelin.resources;

import java.awt.Color;
import java.io.Serializable;

/**
 * Extends Color only to add an int constructor, so each instance works wherever an ordinary AWT
 * Color is accepted.
 */
public final class ApplicationColor extends Color implements Serializable {

    private static final long serialVersionUID = -1130110404174222481L;


    /**
     * None of these fields is final, and changing an int later does not update its paired colour
     * object, which was built from the old value.
     */
    public static int           LIBRARY                 = 0xd1d7e2;
    public static ApplicationColor    library                = new ApplicationColor(LIBRARY);
    public static int           LIBRARY_TEXT            = Color.BLACK.getRGB();
    public static ApplicationColor    libraryText            = new ApplicationColor(LIBRARY_TEXT);
    public static int           LIBRARY_INACTIVE_TEXT   = Color.GRAY.getRGB();
    public static ApplicationColor    libraryInactiveText    = new ApplicationColor(LIBRARY_INACTIVE_TEXT);
    public static int           LIBRARY_CATEGORY_TEXT   = Color.GRAY.getRGB();
    public static ApplicationColor    libraryCategoryText    = new ApplicationColor(LIBRARY_CATEGORY_TEXT);
    public static int           LIBRARY_SELECTION       = 0x8898bc;
    public static ApplicationColor    librarySelection       = new ApplicationColor(LIBRARY_SELECTION);
    public static int           LIBRARY_SELECTION_TEXT  = Color.WHITE.getRGB();
    public static ApplicationColor    librarySelectionText   = new ApplicationColor(LIBRARY_SELECTION_TEXT);

    /**
     * Color(int) reads only the low 24 bits as red, green and blue and sets alpha to 255, so the
     * result is always opaque.
     */
    public ApplicationColor(int iNumber) {
        super(iNumber);
    }

}
