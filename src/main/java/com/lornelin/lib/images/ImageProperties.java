/*
 * Builds a map from tag names to ImageProperties_ItemContent entries, each pairing a raw value
 * with a text description, for one image file. The File constructor first rejects files that
 * ImageUtilities.isReadable refuses, then extractPropertiesFromFile copies every readable Exif,
 * IPTC and JPEG tag from the metadata-extractor readers into the map under the library's tag name.
 * It then fills width, height and date when those are missing, using ImageIO or the file's
 * last-modified time. The typed getters read entries back by the TAG_ keys and turn missing ones
 * into defaults. getSearchableValue routes each SearchField class in SEARCH_FIELDS to one of those
 * getters.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.StringUtilities;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.drew.imaging.jpeg.JpegProcessingException;
import com.drew.lang.Rational;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.MetadataException;
import com.drew.metadata.Tag;
import com.drew.metadata.exif.ExifReader;
import com.drew.metadata.iptc.IptcReader;
import com.drew.metadata.jpeg.JpegReader;
import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.Searchable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Klasa zbierajaca wszystkie dostepne informacje na temat pliku graficznego
 * 
 */
public class ImageProperties extends Hashtable<String, ImageProperties_ItemContent> implements Searchable {

	private static final long serialVersionUID = 4720134748957070760L;

	/**
	 * The getters find a value only when a map key equals one of these strings exactly.
	 * getLocalisedTag also derives its message key from these strings.
	 */
	public static final String TAG_FILE 			= "File";
	public static final String TAG_WIDTH 			= "Image Width";
	public static final String TAG_HEIGHT 			= "Image Height";
	public static final String TAG_X_RESOLUTION 	= "X Resolution";
	public static final String TAG_Y_RESOLUTION 	= "Y Resolution";
	public static final String TAG_RESOLUTION_UNIT 	= "Resolution Unit";
	public static final String TAG_COMPRESSION 		= "Compression";
	public static final String TAG_DATE 			= "Date/Time";
	public static final String TAG_DATE_DIGITIZED	= "Date/Time Digitized";
	public static final String TAG_DATE_ORIGINAL 	= "Date/Time Original";
	public static final String TAG_MAKE 			= "Make";
	public static final String TAG_MODEL 			= "Model";
	public static final String TAG_ORIENTATION 		= "Orientation";
	public static final String TAG_SOFTWARE 		= "Software";

	/**
	 * Jednostka rozdzielczosci: brak
	 */
	public static final int RESOLUTION_UNIT_NONE = 1;
	/**
	 * Jednostka rozdzielczosci: cal
	 */
	public static final int RESOLUTION_UNIT_INCH = 2;
	/**
	 * Jednostka rozdzielczosci: centymetr
	 */
	public static final int RESOLUTION_UNIT_CM = 3;
	/**
	 * Nieznana kompresja
	 */
	public static final int COMPRESSION_UNKNOWN = 0;
	/**
	 * Uncompressed
	 */
	public static final int COMPRESSION_UNCOMPRESSED = 1;
	/**
	 * CCITT 1D
	 */
	public static final int COMPRESSION_CCITT_1D = 2;
	/**
	 * T4/Group 3 Fax
	 */
	public static final int COMPRESSION_T4_GROUP_3_FAX = 3;
	/**
	 * T6/Group 4 Fax
	 */
	public static final int COMPRESSION_T6_GROUP_4_FAX = 4;
	/**
	 * LZW
	 */
	public static final int COMPRESSION_LZW = 5;
	/**
	 * JPEG (old-style)
	 */
	public static final int COMPRESSION_JPEG_OLD_STYLE = 6;
	/**
	 * JPEG
	 */
	public static final int COMPRESSION_JPEG = 7;
	/**
	 * Adobe Deflate
	 */
	public static final int COMPRESSION_ADOBE_DEFLATE = 8;
	/**
	 * JBIG B&amp;W
	 */
	public static final int COMPRESSION_JBIG_BW = 9;
	/**
	 * JBIG Color
	 */
	public static final int COMPRESSION_JBIG_COLOR = 10;
	/**
	 * JPEG
	 */
	public static final int COMPRESSION_JPEG_BIS = 99;
	/**
	 * Kodak 262
	 */
	public static final int COMPRESSION_KODAK_262 = 262;
	/**
	 * Next
	 */
	public static final int COMPRESSION_NEXT = 32766;
	/**
	 * Sony ARW Compressed
	 */
	public static final int COMPRESSION_SONY_ARW_COMPRESSED = 32767;
	/**
	 * Epson ERF Compressed
	 */
	public static final int COMPRESSION_EPSON_ERF_COMPRESSED = 32769;
	/**
	 * CCIRLEW
	 */
	public static final int COMPRESSION_CCIRLEW = 32771;
	/**
	 * PackBits
	 */
	public static final int COMPRESSION_PACKBITS = 32773;
	/**
	 * Thunderscan
	 */
	public static final int COMPRESSION_THUNDERSCAN = 32809;
	/**
	 * Kodak KDC Compressed
	 */
	public static final int COMPRESSION_KODAK_KDC_COMPRESSED = 32867;
	/**
	 * IT8CTPAD
	 */
	public static final int COMPRESSION_IT8CTPAD = 32895;
	/**
	 * IT8LW
	 */
	public static final int COMPRESSION_IT8LW = 32896;
	/**
	 * IT8MP
	 */
	public static final int COMPRESSION_IT8MP = 32897;
	/**
	 * IT8BL
	 */
	public static final int COMPRESSION_IT8BL = 32898;
	/**
	 * PixarFilm
	 */
	public static final int COMPRESSION_PIXARFILM = 32908;
	/**
	 * PixarLog
	 */
	public static final int COMPRESSION_PIXARLOG = 32909;
	/**
	 * Deflate
	 */
	public static final int COMPRESSION_DEFLATE = 32946;
	/**
	 * DCS
	 */
	public static final int COMPRESSION_DCS = 32947;
	/**
	 * JBIG
	 */
	public static final int COMPRESSION_JBIG = 34661;
	/**
	 * SGILog
	 */
	public static final int COMPRESSION_SGILOG = 34676;
	/**
	 * SGILog24
	 */
	public static final int COMPRESSION_SGILOG24 = 34677;
	/**
	 * JPEG 2000
	 */
	public static final int COMPRESSION_JPEG_2000 = 34712;
	/**
	 * Nikon NEF Compressed
	 */
	public static final int COMPRESSION_NIKON_NEF_COMPRESSED = 34713;
	/**
	 * Microsoft Document Imaging (MDI) Binary Level Codec
	 */
	public static final int COMPRESSION_MICROSOFT_DOCUMENT_IMAGING_MDI_BINARY_LEVEL_CODEC = 34718;
	/**
	 * Microsoft Document Imaging (MDI) Progressive Transform Codec
	 */
	public static final int COMPRESSION_MICROSOFT_DOCUMENT_IMAGING_MDI_PROGRESSIVE_TRANSFORM_CODEC = 34719;
	/**
	 * Microsoft Document Imaging (MDI) Vector
	 */
	public static final int COMPRESSION_MICROSOFT_DOCUMENT_IMAGING_MDI_VECTOR = 34720;
	/**
	 * Kodak DCR Compressed
	 */
	public static final int COMPRESSION_KODAK_DCR_COMPRESSED = 65000;
	/**
	 * Pentax PEF Compressed
	 */
	public static final int COMPRESSION_PENTAX_PEF_COMPRESSED = 65535;
	/**
	 * Orientacja obrazu (EXIF)
	 */
	public static final int ORIENTATION_UNKNOWN = 0;
	/**
	 * getOrientation is compared against codes 1 to 8. It returns 0 (ORIENTATION_UNKNOWN) when no
	 * orientation entry exists.
	 */
	public static final int ORIENTATION_NORMAL = 1;
	public static final int ORIENTATION_MIRROR_HORIZONTAL = 2;
	public static final int ORIENTATION_ROTATE_180 = 3;
	public static final int ORIENTATION_MIRROR_VERTICAL = 4;
	public static final int ORIENTATION_MIRROR_HORIZONTAL_ROTATE_270 = 5;
	public static final int ORIENTATION_ROTATE_90 = 6;
	public static final int ORIENTATION_MIRROR_HORIZONTAL_ROTATE_90 = 7;
	public static final int ORIENTATION_ROTATE_270 = 8;

	/**
	 * getSearchableValue matches fields by class with instanceof, so any class added here needs a
	 * branch there, or its lookup yields null.
	 */
	protected static final SearchField<?>[] SEARCH_FIELDS = {
		new ImagePropertiesSearchFieldWidth(), 
		new ImagePropertiesSearchFieldHeight(), 
		new ImagePropertiesSearchFieldYResolutoin(), 
		new ImagePropertiesSearchFieldXResolution(),
		new ImagePropertiesSearchFieldCompression(), 
		new ImagePropertiesSearchFieldDate(), 
		new ImagePropertiesSearchFieldDateDigitized(), 
		new ImagePropertiesSearchFieldDateOriginal(),
		new ImagePropertiesSearchFieldMake(), 
		new ImagePropertiesSearchFieldModel(), 
		new ImagePropertiesSearchFieldOrientation(),
		new ImagePropertiesSearchFieldSoftware()
	};

	/**
	 * The same pattern writes the fallback TAG_DATE and parses all three date entries back, so the
	 * written and the parsed text always agree in form.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

	/**
	 * Metoda statyczna tworzaca nowa property na podstawie pliku
	 * 
	 * @param file
	 * @return
	 * @throws InvalidImageFormatException
	 * @throws IOException
	 */
	public static ImageProperties extractProperties(File file)
			throws InvalidImageFormatException, IOException {
		// Same as calling the File constructor, including the InvalidImageFormatException when the
		// file is not readable as an image.
		return new ImageProperties(file);
	}

	public static SearchField<?>[] getSearchFields() {
		// Returns the shared static array itself, so writes into it are seen by every caller.
		return SEARCH_FIELDS;
	}

	public static String getLocalisedTag(String tag){
		// Spaces and slashes are handed to StringUtilities.replaceAll with "_" as the replacement,
		// and the result becomes the suffix of the ImageProperties.tag. message key.
		String[] charToReplace = new String[]{" ","/"}; 
		String textTag = StringUtilities.replaceAll(tag, charToReplace, "_");
		return Messages.getString("ImageProperties.tag."+textTag);
	}

	public static String getLocalisedResolutionUnit(int resolutionUnit){
		// The numeric code is appended as it is, so RESOLUTION_UNIT_CM looks up
		// ImageProperties.resolutionUnit.3. The compression and orientation lookups build their
		// keys the same way.
		return Messages.getString("ImageProperties.resolutionUnit."+String.valueOf(resolutionUnit));
	}

	public static String getLocalisedCompression(int compression){
		return Messages.getString("ImageProperties.compression."+String.valueOf(compression));
	}

	public static String getLocalisedOrientation(int orientation){
		return Messages.getString("ImageProperties.orientation."+String.valueOf(orientation));
	}

	public ImageProperties() {
		super();
	}

	public ImageProperties(File file) throws InvalidImageFormatException, IOException {
		this();
		// The check runs before any entry is put, so a rejected file gives the caller the
		// exception instead of a partly filled map.
		if (!ImageUtilities.isReadable(file))
			throw new InvalidImageFormatException(file);
		extractPropertiesFromFile( file );
	}

	/**
	 * 
	 * @param file
	 */
	protected void extractPropertiesFromFile(File file) throws InvalidImageFormatException, IOException {
		// The File itself is stored as the value so getImageFile can cast it back; its path serves
		// as the description.
		put(TAG_FILE, new ImageProperties_ItemContent(file,file.getPath()));
		try {
			Metadata metadata = new Metadata();
			// All three readers add to one Metadata object. A JpegProcessingException from any
			// call in this block skips the rest of it, but the width, height and date fallbacks
			// below still run.
			new ExifReader(file).extract(metadata);
			new IptcReader(file).extract(metadata);
			new JpegReader(file).extract(metadata);

			Iterator<?> directories = metadata.getDirectoryIterator();
			while(directories.hasNext()){
				Directory directory = (Directory)directories.next();

				Iterator<?> tags = directory.getTagIterator();
				while(tags.hasNext()){
					Tag tag = (Tag)tags.next();

					ImageProperties_ItemContent content;
					try{
						// The value is the raw object from the directory and the description is
						// the library's text. A later directory with the same tag name overwrites
						// an earlier entry.
						content = new ImageProperties_ItemContent(directory.getObject(tag.getTagType()), tag.getDescription());
					}catch (MetadataException e) {
						content = null;
					}
					// A tag whose value cannot be read is left out.
					if(content != null)
						put(tag.getTagName(), content);
				}
			}
		}catch(JpegProcessingException e){
		}

		// The fallback runs when either dimension is missing and then overwrites both together. It
		// uses an ImageIO reader on image index 0 when one exists, else decodes the whole file
		// with ImageUtilities.read.
		if (getValue(TAG_WIDTH) == null || getValue(TAG_HEIGHT) == null) {
			int height = 0;
			int width = 0;

			ImageInputStream imageStream = ImageIO.createImageInputStream(file);
			Iterator<ImageReader> readers = ImageIO.getImageReaders(imageStream);

			ImageReader reader = null;

			if (readers.hasNext()) {
				reader = readers.next();
				// Both flags are true (seek forward only, ignore metadata), since only the size of
				// the first image is needed.
				reader.setInput(imageStream, true, true);

				width = reader.getWidth(0);
				height = reader.getHeight(0);
				reader.dispose();
			} else {
				BufferedImage img = ImageUtilities.read(file);
				width = img.getWidth();
				height = img.getHeight();
			}
			imageStream.close();

			// Stored as Integer so getWidth and getHeight can cast the value; the description is
			// the decimal text.
			put(TAG_WIDTH, new ImageProperties_ItemContent(new Integer(width), Integer.toString(width)));

			put(TAG_HEIGHT, new ImageProperties_ItemContent(new Integer(height), Integer.toString(height)));
		}
		if (getValue(TAG_DATE) == null) {
			// The last-modified time is written in the same pattern getDate parses, so getDate
			// returns it truncated to whole seconds.
			String date = dateFormat.format(new Date(file.lastModified()));
			put(TAG_DATE, new ImageProperties_ItemContent(date, date));
		}
	}

	/**
	 * Fields exposes below are related to image file
	 */

	/**
	 * 
	 * @param tagName
	 * @return
	 */
	public String getStringValue(String tagName) {
		// Returns the description text, not the raw value, and null for a tag that was never
		// stored.
		if (containsKey(tagName))
			return get(tagName).description;
		return null;
	}

	/**
	 * 
	 * @param tagName
	 * @return
	 */
	public Object getValue(String tagName) {
		// Checking containsKey first keeps a missing tag from reaching .value on a null entry; the
		// caller gets null instead.
		if (containsKey(tagName))
			return get(tagName).value;
		return null;
	}

	/**
	 * 
	 * @return
	 */
	public String[] getTags(){
		// Keys come out in the Hashtable's enumeration order, which does not follow insertion
		// order.
		Vector<String> keys = new Vector<>();
		for (Enumeration<String> enumKey = keys(); enumKey.hasMoreElements();) 
			keys.add(enumKey.nextElement());
		return keys.toArray(new String[keys.size()]);
	}

	/**
	 * General access to (some of the) properties
	 */

	/**
	 * 
	 * @return the actual image
	 */
	public File getImageFile(){
		// The cast holds because extractPropertiesFromFile stores a File under TAG_FILE. An
		// instance made with the no-argument constructor returns null here.
		return (File)getValue(TAG_FILE);
	}

	/**
	 * 
	 * @return image width
	 */
	public int getWidth() {
		// The cast expects an Integer value; a missing width gives 0.
		Integer i = (Integer) getValue(TAG_WIDTH);
		if(i != null) return i;
		return 0;
	}

	/**
	 * 
	 * @return image height
	 */
	public int getHeight() {
		Integer i = (Integer) getValue(TAG_HEIGHT);
		if(i != null) return i;
		return 0;
	}

	/**
	 * Method returns x resolution expressed in dots per inch.
	 * @return x resolution
	 */
	public int getXResolutionInInches() {	
		// The resolution is a Rational. The unit entry is shared with getYResolutionInInches.
		Rational resolution = (Rational)getValue(TAG_X_RESOLUTION);
		if (resolution == null) return 0;
		// Only inch and centimetre are converted; any other unit, or none, gives 0.
		Integer unit = (Integer)getValue(TAG_RESOLUTION_UNIT);
		if (unit == null) return 0;
		// Example: X Resolution 118 with unit 3 gives (int)(118 * 2.54) = 299. With unit 2, the
		// integer part of the rational is returned without scaling.
		if (unit == RESOLUTION_UNIT_INCH) return resolution.intValue();
		else  
			if (unit == RESOLUTION_UNIT_CM) return (int)(resolution.floatValue()*2.54);
		return 0;
	}

	/**
	 * Method returns y resolution expressed in dots per inch.
	 * @return y resolution
	 */
	public int getYResolutionInInches() {	
		// Same conversion as getXResolutionInInches, applied to the Y value with the same unit
		// entry.
		Rational resolution = (Rational)getValue(TAG_Y_RESOLUTION);
		if (resolution == null) return 0;
		Integer unit = (Integer)getValue(TAG_RESOLUTION_UNIT);
		if (unit == null) return 0;
		if (unit == RESOLUTION_UNIT_INCH) return resolution.intValue();
		else  
			if (unit == RESOLUTION_UNIT_CM) return (int)(resolution.floatValue()*2.54);
		return 0;
	}

	/**
	 * Method express compression used for the image 
	 * @return compresssion
	 */
	public int getCompression() {	
		// The default 0 equals COMPRESSION_UNKNOWN, which getLocalisedCompression can then look
		// up.
		Integer i = (Integer) getValue(TAG_COMPRESSION);
		if(i != null) return i;
		return 0;
	}

	/**
	 * Method express
	 * @return date
	 */
	public Date getDate() {
		String date = (String)getValue(TAG_DATE);
		// A missing or unparsable date gives the current time, never null. A parse failure is also
		// reported through PrintError.
		if(date == null) return new Date();
		try {
			return dateFormat.parse(date);
		} catch (ParseException e) {
			PrintError.print(e);
			return new Date();
		}
	}

	/**
	 * Method express
	 * @return date
	 */
	public Date getDateDigitized() {
		String date = (String)getValue(TAG_DATE_DIGITIZED);
		// Falls back to getDate, so the order of use is this tag, then TAG_DATE, then the file's
		// last-modified time set during extraction, then the current time.
		if(date == null) return getDate();
		try {
			return dateFormat.parse(date);
		} catch (ParseException e) {
			PrintError.print(e);
			return getDate();
		}
	}

	/**
	 * Method express
	 * @return date
	 */
	public Date getDateOriginal() {
		String date = (String)getValue(TAG_DATE_ORIGINAL);
		// Uses the same fallback chain as getDateDigitized.
		if(date == null) return getDate();
		try {
			return dateFormat.parse(date);
		} catch (ParseException e) {
			PrintError.print(e);
			return getDate();
		}
	}

	/**
	 * Method express
	 * @return make
	 */
	public String getMake() {
		String make = (String)getValue(TAG_MAKE);
		// A missing make gives an empty string, never null; getModel and getSoftware do the same.
		if(make == null) return new String();
		return make;
	}

	/**
	 * Method express
	 * @return model
	 */
	public String getModel() {
		String model = (String)getValue(TAG_MODEL);
		if(model == null) return new String();
		return model;
	}

	/**
	 * Method express
	 * @return orientation
	 */
	public int getOrientation() {
		Integer i = (Integer) getValue(TAG_ORIENTATION);
		if(i != null) return i;
		return 0;
	}

	/**
	 * Method express
	 * @return software
	 */
	public String getSoftware() {
		String software = (String)getValue(TAG_SOFTWARE);
		if(software == null) return new String();
		return software;
	}

	/**
	 * Width, height and both resolutions are boxed as Long, while compression and orientation are
	 * autoboxed as Integer. A field of any other class reaches the final null.
	 */
	@Override
	public Object getSearchableValue(SearchField<?> field){
		if (field instanceof ImagePropertiesSearchFieldWidth){
			return new Long(getWidth());
		}else
			if (field instanceof ImagePropertiesSearchFieldHeight){
				return new Long(getHeight());
			}else
				if (field instanceof ImagePropertiesSearchFieldXResolution){
					return new Long(getXResolutionInInches());
				}else
					if (field instanceof ImagePropertiesSearchFieldYResolutoin){
						return new Long(getYResolutionInInches());
					}else
						if (field instanceof ImagePropertiesSearchFieldCompression){
							return getCompression();
						}else
							if (field instanceof ImagePropertiesSearchFieldDate){
								return getDate();
							}else 
								if (field instanceof ImagePropertiesSearchFieldDateDigitized){
									return getDateDigitized();
								}else
									if (field instanceof ImagePropertiesSearchFieldDateOriginal){
										return getDateOriginal();
									}else
										if (field instanceof ImagePropertiesSearchFieldMake){
											return getMake();
										}else
											if (field instanceof ImagePropertiesSearchFieldModel){
												return getModel();
											}else
												if (field instanceof ImagePropertiesSearchFieldOrientation){
													return getOrientation();
												}else
													if (field instanceof ImagePropertiesSearchFieldSoftware){
														return getSoftware();
													}
		return null;
	}
	
}
