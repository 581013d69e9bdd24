/*
 * Holds one spreadsheet cell value together with a POI cell-type code, and converts between that
 * pair and HSSFCell objects. Every setter funnels into setValue(Object, boolean). That method
 * parses a cell through parseCellValue, unwraps another HSSFCellValue, stores formula text, or
 * classifies a plain Java value with getValueType(Object). fillCellValue goes the other way and
 * writes the stored value into a cell according to the type code. The formula flag chooses between
 * keeping a formula's text and using its cached result, and the to* accessors throw
 * ClassCastException when the type code does not fit.
 */
package com.lornelin.lib.file.formats.hssf;

import java.util.Calendar;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;

public class HSSFCellValue {
	public static String BLANK_VALUE = ""; //$NON-NLS-1$
	/**
	 * A HSSFCell.CELL_TYPE_* code; getValue, fillCellValue, the to* methods and equals branch on
	 * it rather than on the value's class alone.
	 */
	private int valueType;
	private Object value;
	
	public HSSFCellValue(){
		// Resolves to the Object constructor, the only reference-type overload, so the value
		// starts blank.
		this(null);
	}
	
	public HSSFCellValue(Object newValue){
		setValue(newValue);
	}
	
	public HSSFCellValue(int newValue){
		setValue(newValue);
	}
	
	public HSSFCellValue(double newValue){
		setValue(newValue);
	}
	
	public HSSFCellValue(boolean newValue){
		setValue(newValue);
	}
	
	public HSSFCellValue(Object newValue, boolean formula){
		setValue(newValue, formula);
	}
	
	public int getValueType(){
		return valueType;
	}
	
	/**
	 * Matches exact classes only, but any Calendar, so other subclasses and types not listed here
	 * (for example Long) come out as blank.
	 */
	public static int getValueType(Object newValue){
		if (newValue == null)return HSSFCell.CELL_TYPE_BLANK;
		if (newValue.getClass().equals(HSSFCell.class))return ((HSSFCell) newValue).getCellType();
		if (newValue.getClass().equals(HSSFCellValue.class))return ((HSSFCellValue) newValue).getValueType();
		if (newValue.getClass().equals(Integer.class))return HSSFCell.CELL_TYPE_NUMERIC;
		if (newValue.getClass().equals(Double.class))return HSSFCell.CELL_TYPE_NUMERIC;
		if (newValue.getClass().equals(Float.class))return HSSFCell.CELL_TYPE_NUMERIC;
		if (newValue.getClass().equals(Date.class))return HSSFCell.CELL_TYPE_NUMERIC;
		if (newValue instanceof Calendar)return HSSFCell.CELL_TYPE_NUMERIC;
		// A Byte is taken as a POI error code, which matches how parseCellValue stores the byte
		// from getErrorCellValue.
		if (newValue.getClass().equals(Byte.class))return HSSFCell.CELL_TYPE_ERROR;
		if (newValue.getClass().equals(String.class))return HSSFCell.CELL_TYPE_STRING;
		if (newValue.getClass().equals(HSSFRichTextString.class))return HSSFCell.CELL_TYPE_STRING;
		if (newValue.getClass().equals(Boolean.class))return HSSFCell.CELL_TYPE_BOOLEAN;
		return HSSFCell.CELL_TYPE_BLANK;
	}
	
	public static int getValueType(int newValue){
		return HSSFCell.CELL_TYPE_NUMERIC;
	}
	
	public static int getValueType(double newValue){
		return HSSFCell.CELL_TYPE_NUMERIC;
	}
	
	public static int getValueType(boolean newValue){
		return HSSFCell.CELL_TYPE_BOOLEAN;
	}
	
	public static int getValueType(byte newValue){
		return HSSFCell.CELL_TYPE_ERROR;
	}
	
	public void setValue(int newValue){
		// Boxing sends the value to setValue(Object), where getValueType classifies it by its
		// wrapper class.
		setValue(Integer.valueOf(newValue));
	}
	
	public void setValue(double newValue){
		setValue(Double.valueOf(newValue));
	}
	
	public void setValue(boolean newValue){
		setValue(Boolean.valueOf(newValue));
	}
	
	public void setValue(byte newValue){
		setValue(Byte.valueOf(newValue));
	}
	
	public void setValue(Object newValue){
		this.setValue(newValue, false);
	}
	
	public void setValue(Object newValue, boolean formula){
		// Checks run in order. Null gives a blank, and a cell is parsed. Another HSSFCellValue is
		// unwrapped through getValue, so its formula text stays a formula only when this call's
		// flag is true and otherwise becomes a string. A String with the flag becomes a formula,
		// and anything else is classified by getValueType.
		if (newValue == null){
			this.valueType = HSSFCell.CELL_TYPE_BLANK;
			value = null;
		}else if (newValue.getClass().equals(HSSFCell.class)) parseCellValue((HSSFCell) newValue, formula);
		else if (newValue.getClass().equals(HSSFCellValue.class)) setValue(((HSSFCellValue) newValue).getValue(), formula);
		else if (formula && newValue.getClass().equals(String.class)) setFormulaValue((String) newValue);
		else
		{
			// Types that getValueType does not recognise are still stored but marked blank, so
			// getValue later returns null for them.
			valueType = getValueType(newValue);
			value = newValue;
		}
	}
	
	public void setFormulaValue(String formula){
		this.valueType = HSSFCell.CELL_TYPE_FORMULA;
		this.value = formula;
	}
	
	public Object getValue(){
		// A blank type always reads as null, even when a value object was stored alongside it.
		if (valueType == HSSFCell.CELL_TYPE_BLANK) return null;
		return value;
	}
	
	public void parseCellValue(HSSFCell cell, boolean formula){
		Object v = null;
		// Numbers, dates included, come back as Double, text as a plain String, and errors as a
		// Byte code.
		switch(cell.getCellType()){
			case HSSFCell.CELL_TYPE_NUMERIC:
				v = cell.getNumericCellValue();
				break;
			case HSSFCell.CELL_TYPE_STRING:
				v = cell.getRichStringCellValue().getString();
				break;
			case HSSFCell.CELL_TYPE_FORMULA:
				if (!formula){
					// Without the flag, a formula cell yields its cached result, converted the
					// same way as a plain cell of that type.
					switch(cell.getCachedFormulaResultType()){
					case HSSFCell.CELL_TYPE_NUMERIC:
						v = cell.getNumericCellValue();
						break;
					case HSSFCell.CELL_TYPE_STRING:
						v = cell.getRichStringCellValue().getString();
						break;
					case HSSFCell.CELL_TYPE_BLANK:
						v = null;
						break;
					case HSSFCell.CELL_TYPE_BOOLEAN:
						v = cell.getBooleanCellValue();
						break;
					case HSSFCell.CELL_TYPE_ERROR:
						v = cell.getErrorCellValue();
						break;
					}
					// Leaves the outer switch here, so the formula text below is read only when
					// the flag is set.
					break;
				}
				v = cell.getCellFormula();
				break;
			case HSSFCell.CELL_TYPE_BLANK:
				v = null;
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN:
				v = cell.getBooleanCellValue();
				break;
			case HSSFCell.CELL_TYPE_ERROR:
				v = cell.getErrorCellValue();
				break;
		}
		// With the flag, a formula cell's text is stored as a formula; otherwise setValue
		// reclassifies v, so a cached 3.0 becomes a NUMERIC Double and a cached blank becomes
		// blank.
		if (formula && cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA) setFormulaValue((String) v);
		else setValue(v);
	}
	
	public void parseCellValue(HSSFCell cell){
		this.parseCellValue(cell, false);
	}
	
	public void fillCellValue(HSSFCell cell, boolean formula){
		switch(this.valueType){
			case HSSFCell.CELL_TYPE_NUMERIC:
				// Integer and Float are written as doubles, while Date and any Calendar use the
				// cell's date setters.
				if (value.getClass().equals(Integer.class)) cell.setCellValue(((Integer) value).intValue());
				if (value.getClass().equals(Double.class)) cell.setCellValue(((Double) value).doubleValue());
				if (value.getClass().equals(Float.class)) cell.setCellValue(((Float) value).doubleValue());
				if (value.getClass().equals(Date.class)) cell.setCellValue(((Date) value));
				if (value instanceof Calendar) cell.setCellValue(((Calendar) value));
				break;
			case HSSFCell.CELL_TYPE_STRING:
				if (value.getClass().equals(String.class)) cell.setCellValue(new HSSFRichTextString((String) value));
				if (value.getClass().equals(HSSFRichTextString.class)) cell.setCellValue((HSSFRichTextString) value);
				break;
			case HSSFCell.CELL_TYPE_FORMULA:
				// Without the flag, the formula text goes through a fresh HSSFCellValue, which
				// classifies the String as text, so the cell receives the formula as a plain
				// string.
				if (!formula){
					HSSFCellValue nv = new HSSFCellValue(value);
					nv.fillCellValue(cell);
					break;
				}
				cell.setCellFormula((String) value);
				break;
			case HSSFCell.CELL_TYPE_BLANK:
				cell.setCellType(HSSFCell.CELL_TYPE_BLANK);
				break;
			case HSSFCell.CELL_TYPE_BOOLEAN:
				cell.setCellValue(((Boolean) value).booleanValue());
				break;
			case HSSFCell.CELL_TYPE_ERROR:
				cell.setCellErrorValue(((Byte) value).byteValue());
				break;
		}
	}
	
	public void fillCellValue(HSSFCell cell){
		this.fillCellValue(cell, false);
	}
	
	public boolean toBoolean(){
		switch(this.valueType){
		case HSSFCell.CELL_TYPE_BOOLEAN:
			return ((Boolean) value).booleanValue();
		}
		throw new ClassCastException();
	}
	
	public int toInt(){
		switch(this.valueType){
		case HSSFCell.CELL_TYPE_NUMERIC:
			if (value.getClass().equals(Integer.class)) return ((Integer) value).intValue();
			// Double and Float values are truncated toward zero, so 2.9 gives 2 and -2.9 gives -2;
			// Date and Calendar values reach the exception below.
			if (value.getClass().equals(Double.class)) return ((Double) value).intValue();
			if (value.getClass().equals(Float.class)) return ((Float) value).intValue();
			break;
		}
		throw new ClassCastException();
	}
	
	public double toDouble(){
		switch(this.valueType){
		case HSSFCell.CELL_TYPE_NUMERIC:
			if (value.getClass().equals(Integer.class)) return ((Integer) value).doubleValue();
			if (value.getClass().equals(Double.class)) return ((Double) value).doubleValue();
			if (value.getClass().equals(Float.class)) return ((Float) value).doubleValue();
			// Dates convert to milliseconds since the epoch, not to the spreadsheet's own date
			// number.
			if (value.getClass().equals(Date.class)) return ((Date) value).getTime();
			if (value instanceof Calendar) return ((Calendar) value).getTimeInMillis();
			break;
		}
		throw new ClassCastException();
	}
	
	public float toFloat(){
		switch(this.valueType){
		case HSSFCell.CELL_TYPE_NUMERIC:
			if (value.getClass().equals(Integer.class)) return ((Integer) value).floatValue();
			if (value.getClass().equals(Double.class)) return ((Double) value).floatValue();
			if (value.getClass().equals(Float.class)) return ((Float) value).floatValue();
			break;
		}
		throw new ClassCastException();
	}
	
	public String toString(){
		// Blank values print as the empty BLANK_VALUE rather than the text null.
		if (this.getValue() == null) return BLANK_VALUE;
		return this.getValue().toString();
	}
	
	public boolean equals(Object other){
		if (!(other instanceof HSSFCellValue)) return false;
		HSSFCellValue v = (HSSFCellValue) other;
		if (this.getValueType() != v.getValueType())return false;
		// Two blanks are equal whatever objects they hold; otherwise the stored objects are
		// compared, so Integer 1 and Double 1.0 differ even though both are NUMERIC.
		if (this.getValueType() == HSSFCell.CELL_TYPE_BLANK) return true;
		return this.getValue().equals(v.getValue());
	}
	
}
