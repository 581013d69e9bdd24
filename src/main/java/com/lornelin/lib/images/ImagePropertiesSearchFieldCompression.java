package com.lornelin.lib.images;

import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.fields.ComboBoxSearchField;

class ImagePropertiesSearchFieldCompression extends ComboBoxSearchField{
	private static String txtTitle = ImageProperties.getLocalisedTag("Compression");
	/**
	 * Each entry maps one compression code to a localised label; the combo box lists them in this
	 * order, with 0 last.
	 */
	private static final ImagePropertiesSearchFieldCompression_Item[] COMPRESSION_LIST = new ImagePropertiesSearchFieldCompression_Item[] {new ImagePropertiesSearchFieldCompression_Item(1),
			new ImagePropertiesSearchFieldCompression_Item(2), new ImagePropertiesSearchFieldCompression_Item(3),
			new ImagePropertiesSearchFieldCompression_Item(4), new ImagePropertiesSearchFieldCompression_Item(5),
			new ImagePropertiesSearchFieldCompression_Item(6), new ImagePropertiesSearchFieldCompression_Item(7),
			new ImagePropertiesSearchFieldCompression_Item(8), new ImagePropertiesSearchFieldCompression_Item(9),
			new ImagePropertiesSearchFieldCompression_Item(10), new ImagePropertiesSearchFieldCompression_Item(99),
			new ImagePropertiesSearchFieldCompression_Item(262), new ImagePropertiesSearchFieldCompression_Item(32766),
			new ImagePropertiesSearchFieldCompression_Item(32767), new ImagePropertiesSearchFieldCompression_Item(32769),
			new ImagePropertiesSearchFieldCompression_Item(32771), new ImagePropertiesSearchFieldCompression_Item(32773),
			new ImagePropertiesSearchFieldCompression_Item(32809), new ImagePropertiesSearchFieldCompression_Item(32867),
			new ImagePropertiesSearchFieldCompression_Item(32895), new ImagePropertiesSearchFieldCompression_Item(32896),
			new ImagePropertiesSearchFieldCompression_Item(32897), new ImagePropertiesSearchFieldCompression_Item(32898),
			new ImagePropertiesSearchFieldCompression_Item(32908), new ImagePropertiesSearchFieldCompression_Item(32909),
			new ImagePropertiesSearchFieldCompression_Item(32946), new ImagePropertiesSearchFieldCompression_Item(32947),
			new ImagePropertiesSearchFieldCompression_Item(34661), new ImagePropertiesSearchFieldCompression_Item(34676),
			new ImagePropertiesSearchFieldCompression_Item(34677), new ImagePropertiesSearchFieldCompression_Item(34712),
			new ImagePropertiesSearchFieldCompression_Item(34713), new ImagePropertiesSearchFieldCompression_Item(34718),
			new ImagePropertiesSearchFieldCompression_Item(34719), new ImagePropertiesSearchFieldCompression_Item(34720),
			new ImagePropertiesSearchFieldCompression_Item(65000), new ImagePropertiesSearchFieldCompression_Item(65535),new ImagePropertiesSearchFieldCompression_Item(0)};

	public ImagePropertiesSearchFieldCompression() {
		super(txtTitle,COMPRESSION_LIST);
	}
	
	/**
	 * Values may arrive as list items or as plain Integers; both are unwrapped to compare codes.
	 * Only IS is supported, so every other operator yields false. A null value or a non-Integer,
	 * non-item object fails on the cast or on equals.
	 */
	@Override
	public boolean match(Object ifieldValue,SearchOperator condition,Object isearchedValue){
		Integer fieldValue;
		if(ifieldValue instanceof ImagePropertiesSearchFieldCompression_Item){
			fieldValue = ((ImagePropertiesSearchFieldCompression_Item) ifieldValue).value;
		}else{
			fieldValue = (Integer) ifieldValue;
		}
		Integer searchedValue;
		if(isearchedValue instanceof ImagePropertiesSearchFieldCompression_Item){
			searchedValue = ((ImagePropertiesSearchFieldCompression_Item) isearchedValue).value;
		}else{
			searchedValue = (Integer) isearchedValue;
		}
		boolean result = false;
		
		if(condition.equals(IS)){
			return fieldValue.equals(searchedValue);
		}else{
			return false;
		}
	}
	
	/**
	 * Wraps a code so the combo box shows its localised name through toString while matching uses
	 * the raw value.
	 */
	private static class ImagePropertiesSearchFieldCompression_Item{
		int value;
		public ImagePropertiesSearchFieldCompression_Item(int value) {
			this.value = value;
		}
		@Override
		public String toString() {
			return ImageProperties.getLocalisedCompression(value);
		}
	}

}
