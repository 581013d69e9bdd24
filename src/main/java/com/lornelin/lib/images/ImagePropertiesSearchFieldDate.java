/*
 * Date search field whose title is the localised date tag, looked up once at class initialisation.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.DateSearchField;

class ImagePropertiesSearchFieldDate extends DateSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_DATE);

	public ImagePropertiesSearchFieldDate() {
		super(txtTitle);
	}
}
