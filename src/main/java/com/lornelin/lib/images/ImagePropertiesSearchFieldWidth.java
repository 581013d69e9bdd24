/*
 * Long search field titled with the localised width tag, resolved once at class initialisation.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.LongSearchField;

class ImagePropertiesSearchFieldWidth extends LongSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_WIDTH);

	public ImagePropertiesSearchFieldWidth(){
		super(txtTitle);
	}
}
