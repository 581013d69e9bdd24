/*
 * Long search field for height, titled with the localised height tag resolved at class
 * initialisation.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.LongSearchField;

class ImagePropertiesSearchFieldHeight extends LongSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_HEIGHT);

	public ImagePropertiesSearchFieldHeight(){
		super(txtTitle);
	}
}
