/*
 * String search field titled with the localised make tag, resolved once at class initialisation.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.StringSearchField;

class ImagePropertiesSearchFieldMake extends StringSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_MAKE);
	
	public ImagePropertiesSearchFieldMake() {
		super(txtTitle);
	}
}
