/*
 * String search field titled with the localised model tag, resolved once at class initialisation.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.fields.StringSearchField;

class ImagePropertiesSearchFieldModel extends StringSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_MODEL);
	
	public ImagePropertiesSearchFieldModel() {
		super(txtTitle);
	}
}
