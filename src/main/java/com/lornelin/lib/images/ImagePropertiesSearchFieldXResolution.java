/*
 * Long search field titled with the localised X resolution tag, resolved once at class
 * initialisation.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.LongSearchField;

class ImagePropertiesSearchFieldXResolution extends LongSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_X_RESOLUTION);

	public ImagePropertiesSearchFieldXResolution() {
		super(txtTitle);
	}

}
