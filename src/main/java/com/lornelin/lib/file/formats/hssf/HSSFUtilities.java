/*
 * Static helpers for POI spreadsheets. They match AWT colours to palette colours, build fill
 * styles and draw borders around a cell range. They also read cell values through HSSFCellValue,
 * turn indexes into A1-style references and copy a sheet into DataRow objects. The methods share
 * no state, and each value reader builds a fresh HSSFCellValue from the cell and returns its value
 * or text.
 */
package com.lornelin.lib.file.formats.hssf;

import com.infomata.data.DataRow;
import com.lornelin.lib.IntUtilities;
import com.lornelin.lib.Style;

import java.awt.Color;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.collections.map.ReferenceMap;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class HSSFUtilities {
	
	
	public static HSSFColor getNearestColor(Color awtColor) {
		Map<Color, HSSFColor> hssfColorsCache = new ReferenceMap();
		HSSFColor color = hssfColorsCache.get(awtColor);
		if (color == null)
		{
			Map<?,?> triplets = HSSFColor.getTripletHash();
			if (triplets != null) {
				Collection<?> keys = triplets.keySet();
				if (keys != null && keys.size() > 0) {
					Object key = null;
					HSSFColor crtColor = null;
					short[] rgb = null;
					int diff = 0;
					// Distance is the sum of absolute red, green and blue differences, for example
					// (255,0,0) against (250,10,0) gives 5+10+0 = 15. Any distance is at most
					// 3*255 = 765, so the first palette entry always beats 999, and ties keep the
					// colour met first in iteration order.
					int minDiff = 999;
					Iterator<?> it = keys.iterator();
					while (it.hasNext())
					  {
					    key = it.next();
					    crtColor = (HSSFColor)triplets.get(key);
					    rgb = crtColor.getTriplet();
					    diff = Math.abs(rgb[0] - awtColor.getRed()) + Math.abs(rgb[1] - awtColor.getGreen()) + Math.abs(rgb[2] - awtColor.getBlue());
					    if (diff < minDiff)
					    {
					      minDiff = diff;
					      color = crtColor;
					    }
					  }
				}
			}
			hssfColorsCache.put(awtColor, color);
		}
		// Null when the palette map is missing or empty.
		return color;
	}
	
	public static HSSFCellStyle createHSSFCellStyle(HSSFWorkbook wb, Style originStyle){
		HSSFCellStyle cellStyle = wb.createCellStyle();
		// A solid fill makes the foreground colour show as the background.
		cellStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		// The fill uses the palette colour nearest to the style's background, not the exact
		// colour.
		cellStyle.setFillForegroundColor(HSSFUtilities.getNearestColor(originStyle.getBackground()).getIndex());
		return cellStyle;
	}
	
	public static void addBorder(HSSFWorkbook wb, HSSFCell fromCell, HSSFCell toCell, short outterBorderStyle, short outterBorderColorIndex, short innerBorderStyle, short innerBorderColorIndex){

    	// Each edge has its own prime, and a cell's position is the product of the edges it lies
    	// on, so a divisibility test tells whether the cell touches that edge. For example, the
    	// top-left cell of a range with several rows and columns gets 1*2*7 = 14, which TOP and
    	// LEFT divide but BOTTOM and RIGHT do not.
    	final int NONE = 1;
    	final int TOP = 2;
    	final int BOTTOM = 3;
    	final int RIGHT = 5;
    	final int LEFT = 7;
		HSSFSheet sheet = fromCell.getSheet();
    	// The two cells may be given in either order; the range runs from the smaller to the
    	// larger row and column.
    	int firstRow = IntUtilities.minimum(new int[]{fromCell.getRowIndex(), toCell.getRowIndex()});
    	int lastRow = IntUtilities.maximum(new int[]{fromCell.getRowIndex(), toCell.getRowIndex()});
    	int firstCol = IntUtilities.minimum(new int[]{fromCell.getColumnIndex(), toCell.getColumnIndex()});
    	int lastCol = IntUtilities.maximum(new int[]{fromCell.getColumnIndex(), toCell.getColumnIndex()});
    	Hashtable<Integer, HSSFCellStyle> defaultStyle = new Hashtable<Integer, HSSFCellStyle>();
    	// Appends a new row after the sheet's last row and reads the style of its new first cell
    	// as the workbook default; that row stays in the sheet.
    	HSSFCellStyle wbDefaultStyle = sheet.createRow(sheet.getLastRowNum()+1).createCell(0).getCellStyle();
    	// Nothing below runs when the two cells lie on different sheets, though the extra row
    	// above has already been added.
    	if (sheet == toCell.getSheet()) {
    		for(int i = firstRow; i <= lastRow; i++){
    			HSSFRow row = sheet.getRow(i);
    			if (row == null) row = sheet.createRow(i); 
    			for(int j = firstCol; j <= lastCol; j++){
    				int position = NONE;
    				if (i == firstRow) position*=TOP;
    				if (i == lastRow) position*=BOTTOM;
    				if (j == firstCol) position*=LEFT;
    				if (j == lastCol) position*=RIGHT;
    				HSSFCell cell = row.getCell(j);
    				if (cell == null) cell = row.createCell(j);
    		    	HSSFCellStyle style;
    		    	// A cell with its own style, or else a row with its own style, gets a fresh
    		    	// copy so the shared original is not altered. Cells without a style share one
    		    	// new style per position, cached in defaultStyle.
    		    	if (!cell.getCellStyle().equals(wbDefaultStyle)){
    		    		style = wb.createCellStyle();
    		    		style.cloneStyleFrom(cell.getCellStyle());
    		    	}else if(row.getRowStyle() != null && !row.getRowStyle().equals(wbDefaultStyle))
    		    	{
    		    		style = wb.createCellStyle();
    		    		style.cloneStyleFrom(row.getRowStyle());
    		    	}else{
        				style = defaultStyle.get(new Integer(position));  
    		    	}
    				if (style == null){
    	    			style = wb.createCellStyle();
    	        		defaultStyle.put(new Integer(position), style);
    				}
    				// Sides on the range edge get the outer settings and the rest get the inner
    				// ones, so a one-cell range has 2*3*5*7 = 210 and gets outer borders on all
    				// four sides.
    				if (position%TOP == 0) {
    					style.setBorderTop(outterBorderStyle);
    					style.setTopBorderColor(outterBorderColorIndex);
    				}else{
    					style.setBorderTop(innerBorderStyle);
    					style.setTopBorderColor(innerBorderColorIndex);
    				}
    				if (position%BOTTOM == 0){
    					style.setBorderBottom(outterBorderStyle);
    					style.setBottomBorderColor(outterBorderColorIndex);
    				}else{
    					style.setBorderBottom(innerBorderStyle);
    					style.setBottomBorderColor(innerBorderColorIndex);
    				}
    				if (position%RIGHT == 0){
    					style.setBorderRight(outterBorderStyle);
    					style.setRightBorderColor(outterBorderColorIndex);
    				}else{
    					style.setBorderRight(innerBorderStyle);
    					style.setRightBorderColor(innerBorderColorIndex);
    				}
    				if (position%LEFT == 0){
    					style.setBorderLeft(outterBorderStyle);
    					style.setLeftBorderColor(outterBorderColorIndex);
    				}else{
    					style.setBorderLeft(innerBorderStyle);
    					style.setLeftBorderColor(innerBorderColorIndex);
    				}
    				cell.setCellStyle(style);
    			}
    		}
    	}
	}

	public static void addBorder(HSSFWorkbook wb, HSSFCell fromCell, HSSFCell toCell, short outterBorderStyle, short outterBorderColorIndex){
    	// Inner edges default to no border, with white as their colour index.
    	addBorder(wb, fromCell, toCell, outterBorderStyle, outterBorderColorIndex, HSSFCellStyle.BORDER_NONE, HSSFColor.WHITE.index);
	}
    
	public static Object getCellValue(HSSFCell cell){
		return getCellValue(cell, false);
	}
	
	public static Object getCellValue(HSSFCell cell, boolean formula){
		// The constructor sees an HSSFCell and parses it, so a blank cell gives null and, without
		// the flag, a formula gives its cached result.
		HSSFCellValue cellValue = new HSSFCellValue(cell, formula);
		return cellValue.getValue();
	}
	
	public static String getStringCellValue(HSSFCell cell){
		return getStringCellValue(cell, false);
	}
	
	public static String getStringCellValue(HSSFCell cell, boolean formula){
		HSSFCellValue cellValue = new HSSFCellValue(cell, formula);
		// Blank cells give the empty BLANK_VALUE; other values use toString, so a numeric cell
		// holding 5 reads as 5.0 because numbers come back as Double.
		return cellValue.toString();
	}
	
	public static String getColumnReference(int column){
		// builds the letters from the last one to the first (0 -> A, 25 -> Z, 26 -> AA)
		int v = column;
		StringBuffer tmp = new StringBuffer();
		do {
			tmp.insert(0, (char) ('A' + v % 26));
			v = v / 26 - 1;
		} while (v >= 0);
		return tmp.toString();
	}
	
	public static String getCellReference(int row, int column){
		// Rows are zero-based in POI but one-based in references, so row 0, column 0 gives A1.
		return new StringBuilder(getColumnReference(column)).append(Integer.toString(row + 1)).toString();
	}
	
	public static DataRow[] convertToDataRow(HSSFSheet sheet){
		// There is one entry per row index up to the last row, so missing rows become empty
		// DataRow objects and indexes stay aligned with the sheet.
		DataRow[] result = new DataRow[sheet.getLastRowNum() + 1];
		for(int i = 0; i<result.length; i++){
			HSSFRow row = sheet.getRow(i);
			result[i] = new DataRow();
			if (row != null){
				// getLastCellNum is one past the last cell index, and missing cells in between
				// become empty entries so that columns stay aligned.
				for(int j = 0; j < row.getLastCellNum(); j++){
					HSSFCell cell = row.getCell(j);
					if (cell != null){
						HSSFCellValue value = new HSSFCellValue(cell);
						// Error and blank cells become empty entries; every other cell is added as
						// text, with formulas read as their cached result.
						if (value.getValueType() == HSSFCell.CELL_TYPE_ERROR || value.getValueType() == HSSFCell.CELL_TYPE_BLANK) result[i].addEmpty();
						else result[i].add(value.toString());
					}else{
						result[i].addEmpty();
					}
					
				}
			}
		}
		return result;
	}
}
