/*
 * Pairs an arbitrary value with a description; the constructor takes the value first.
 */
package com.lornelin.lib.images;

class ImageProperties_ItemContent{
	
	public String description;
	public Object value;

	public ImageProperties_ItemContent(Object value,String description) {
		this.description = description;
		this.value = value;
	}
}
