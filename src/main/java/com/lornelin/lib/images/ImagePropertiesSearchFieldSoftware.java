/*
 * String search field titled with the localised software tag, which is resolved once at class
 * initialisation.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.StringSearchField;

class ImagePropertiesSearchFieldSoftware extends StringSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_SOFTWARE);
	
	public ImagePropertiesSearchFieldSoftware() {
		super(txtTitle);
	}
}
