package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.DateSearchField;

/**
 * Search field for the image's date and time tag.
 */
class ImagePropertiesSearchFieldDate extends DateSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag("Date/Time");

	public ImagePropertiesSearchFieldDate() {
		super(txtTitle);
	}
}
