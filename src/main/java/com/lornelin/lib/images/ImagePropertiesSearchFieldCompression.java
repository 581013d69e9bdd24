/*
 * Offers compression as a choice search field: a fixed list of items, each wrapping an
 * ImageProperties compression code and labelled by its localised name, is handed with a localised
 * title to ComboBoxSearchField. match unwraps either side from an item or accepts a plain Integer,
 * so a stored image code can be compared against a selected item, and only the IS operator can
 * succeed.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.fields.ComboBoxSearchField;

class ImagePropertiesSearchFieldCompression extends ComboBoxSearchField{
	/**
	 * Computed once when the class is initialised, then shared by every instance as the field
	 * title.
	 */
	private static String txtTitle = ImageProperties.getLocalisedTag(ImageProperties.TAG_COMPRESSION);
	/**
	 * Static and final, so all instances share one array; its order is the order of choices passed
	 * to the superclass, ending with COMPRESSION_UNKNOWN.
	 */
	private static final ImagePropertiesSearchFieldCompression_Item[] COMPRESSION_LIST = new ImagePropertiesSearchFieldCompression_Item[] {new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_UNCOMPRESSED),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_CCITT_1D), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_T4_GROUP_3_FAX),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_T6_GROUP_4_FAX), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_LZW),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_JPEG_OLD_STYLE), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_JPEG),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_ADOBE_DEFLATE), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_JBIG_BW),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_JBIG_COLOR), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_JPEG_BIS),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_KODAK_262), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_NEXT),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_SONY_ARW_COMPRESSED), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_EPSON_ERF_COMPRESSED),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_CCIRLEW), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_PACKBITS),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_THUNDERSCAN), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_KODAK_KDC_COMPRESSED),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_IT8CTPAD), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_IT8LW),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_IT8MP), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_IT8BL),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_PIXARFILM), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_PIXARLOG),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_DEFLATE), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_DCS),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_JBIG), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_SGILOG),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_SGILOG24), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_JPEG_2000),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_NIKON_NEF_COMPRESSED), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_MICROSOFT_DOCUMENT_IMAGING_MDI_BINARY_LEVEL_CODEC),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_MICROSOFT_DOCUMENT_IMAGING_MDI_PROGRESSIVE_TRANSFORM_CODEC), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_MICROSOFT_DOCUMENT_IMAGING_MDI_VECTOR),
			new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_KODAK_DCR_COMPRESSED), new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_PENTAX_PEF_COMPRESSED),new ImagePropertiesSearchFieldCompression_Item(ImageProperties.COMPRESSION_UNKNOWN)};

	public ImagePropertiesSearchFieldCompression() {
		super(txtTitle,COMPRESSION_LIST);
	}
	
	/**
	 * Both arguments may be an item or an Integer; any other type fails the Integer cast with
	 * ClassCastException. A null field value throws NullPointerException at the equals call, while
	 * a null searched value just yields false.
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
		
		if(condition.equals(IS)){
			// Integer.equals compares the numbers, so an item holding COMPRESSION_LZW matches an
			// Integer box of that same code even when the two boxes are different objects; ==
			// would compare references.
			return fieldValue.equals(searchedValue);
		}else{
			// Any operator other than IS returns false here rather than being evaluated.
			return false;
		}
	}
	
	/**
	 * Wraps one compression code so the list can show a localised name while match still reads the
	 * raw int through value.
	 */
	private static class ImagePropertiesSearchFieldCompression_Item{
		int value;
		public ImagePropertiesSearchFieldCompression_Item(int value) {
			this.value = value;
		}
		@Override
		public String toString() {
			// Looked up on each call rather than cached, so the label follows whatever
			// getLocalisedCompression returns at that moment.
			return ImageProperties.getLocalisedCompression(value);
		}
	}

}
