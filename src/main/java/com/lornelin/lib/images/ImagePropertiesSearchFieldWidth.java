package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.LongSearchField;

/**
 * Numeric search field for the image width, titled from the localised tag.
 */
class ImagePropertiesSearchFieldWidth extends LongSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag("Image Width");

	public ImagePropertiesSearchFieldWidth(){
		super(txtTitle);
	}
}
