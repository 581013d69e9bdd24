/*
 * Long search field titled with the localised Y resolution tag, resolved once at class
 * initialisation.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.LongSearchField;

class ImagePropertiesSearchFieldYResolutoin extends LongSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_Y_RESOLUTION);
	
	public ImagePropertiesSearchFieldYResolutoin() {
		super(txtTitle);
	}

}
