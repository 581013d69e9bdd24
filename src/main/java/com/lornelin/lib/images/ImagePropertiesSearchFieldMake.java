package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.StringSearchField;

/**
 * Text search field for the camera make tag.
 */
class ImagePropertiesSearchFieldMake extends StringSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag("Make");
	
	public ImagePropertiesSearchFieldMake() {
		super(txtTitle);
	}
}
