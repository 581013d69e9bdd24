/*
 * Date search field titled with the localised digitized-date tag, read once when the class
 * initialises.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.DateSearchField;

class ImagePropertiesSearchFieldDateDigitized extends DateSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_DATE_DIGITIZED);
	
	public ImagePropertiesSearchFieldDateDigitized() {
		super(txtTitle);
	}
}
