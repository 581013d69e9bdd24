/*
 * Offers image orientation as a choice search field built like the compression field: orientation
 * codes from ImageProperties are wrapped in items labelled by their localised names and passed
 * with a localised title to ComboBoxSearchField. match reduces both sides to Integer codes and
 * reports a match only for IS with equal codes.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.fields.ComboBoxSearchField;

class ImagePropertiesSearchFieldOrientation extends ComboBoxSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_ORIENTATION);
	/**
	 * Shared static array whose order sets the choices, with ORIENTATION_UNKNOWN last.
	 */
	private static final ImagePropertiesSearchFieldOrientation_Item[] ORIENTATION_LIST = new ImagePropertiesSearchFieldOrientation_Item[] {new ImagePropertiesSearchFieldOrientation_Item(ImageProperties.ORIENTATION_NORMAL),
			new ImagePropertiesSearchFieldOrientation_Item(ImageProperties.ORIENTATION_MIRROR_HORIZONTAL), new ImagePropertiesSearchFieldOrientation_Item(ImageProperties.ORIENTATION_ROTATE_180),
			new ImagePropertiesSearchFieldOrientation_Item(ImageProperties.ORIENTATION_MIRROR_VERTICAL), new ImagePropertiesSearchFieldOrientation_Item(ImageProperties.ORIENTATION_MIRROR_HORIZONTAL_ROTATE_270),
			new ImagePropertiesSearchFieldOrientation_Item(ImageProperties.ORIENTATION_ROTATE_90), new ImagePropertiesSearchFieldOrientation_Item(ImageProperties.ORIENTATION_MIRROR_HORIZONTAL_ROTATE_90),
			new ImagePropertiesSearchFieldOrientation_Item(ImageProperties.ORIENTATION_ROTATE_270),new ImagePropertiesSearchFieldOrientation_Item(ImageProperties.ORIENTATION_UNKNOWN)};
	
	public ImagePropertiesSearchFieldOrientation(){
		super(txtTitle,ORIENTATION_LIST);
	}
	
	/**
	 * Field and searched values may each be an item or an Integer; a null field value throws
	 * NullPointerException, a null searched value gives false.
	 */
	@Override
	public boolean match(Object ifieldValue,SearchOperator condition,Object isearchedValue){
		Integer fieldValue;
		if(ifieldValue instanceof ImagePropertiesSearchFieldOrientation_Item){
			fieldValue = ((ImagePropertiesSearchFieldOrientation_Item) ifieldValue).value;
		}else{
			fieldValue = (Integer) ifieldValue;
		}
		Integer searchedValue;
		if(isearchedValue instanceof ImagePropertiesSearchFieldOrientation_Item){
			searchedValue = ((ImagePropertiesSearchFieldOrientation_Item) isearchedValue).value;
		}else{
			searchedValue = (Integer) isearchedValue;
		}
		
		if(condition.equals(IS)){
			// Compares values via Integer.equals, so two distinct boxes holding the same
			// orientation code still match.
			return fieldValue.equals(searchedValue);
		}else{
			return false;
		}
	}
	
	private static class ImagePropertiesSearchFieldOrientation_Item{
		int value;
		public ImagePropertiesSearchFieldOrientation_Item(int value) {
			this.value = value;
		}
		@Override
		public String toString() {
			// Resolved per call from the stored code.
			return ImageProperties.getLocalisedOrientation(value);
		}
	}
}
