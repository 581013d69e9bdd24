/*
 * Tests the image package with small files written to a temporary folder. The tests cover EXIF
 * properties from a bundled JPEG and from a hand-built JPEG with odd resolution fields, and
 * searches over those properties. They also cover ImageUtilities reading, writing, resizing and
 * depth conversion, and thumbnails that are embedded, forced or built in the background. The last
 * test checks two photographic formulas and the type conversions of SmartCast. picture builds an
 * RGB image whose only set pixel is a red one at the top left, and later checks compare that pixel
 * after writes and conversions.
 */
package com.lornelin.lib.images;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.OpenFiles;
import com.lornelin.lib.file.MimeType;
import com.lornelin.lib.search.SearchCondition;
import com.lornelin.lib.search.SearchUtilities;
import com.lornelin.lib.search.Searchable;
import com.lornelin.lib.search.fields.DateSearchField;
import com.lornelin.lib.search.fields.LongSearchField;
import com.lornelin.lib.search.fields.StringSearchField;
import com.lornelin.lib.smartcast.SmartCast;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImagesTest {

	@TempDir
	File folder;

	/** A small JPEG with EXIF data: TestMake, TestModel, orientation 6, 300 dpi, dates. */
	private File exifJpeg() throws Exception {
		// The resource is copied out because extractProperties takes a File; REPLACE_EXISTING lets
		// the helper run again over an earlier copy.
		File file = new File(folder, "exif.jpg");
		Files.copy(getClass().getResourceAsStream("exif.jpg"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return file;
	}

	/**
	 * A JPEG whose EXIF data has an X resolution of 72 without a resolution unit, and a Y
	 * resolution written as text, which cannot be read as a resolution.
	 */
	private File oddExifJpeg() throws Exception {
		// A plain encoded JPEG is the base. The exif bytes are spliced in as a segment right after
		// its first two bytes.
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		ImageIO.write(picture(4, 4), "jpg", plain);
		byte[] jpeg = plain.toByteArray();
		byte[] exif = { 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8, 0, 2,
				1, 26, 0, 5, 0, 0, 0, 1, 0, 0, 0, 38, 1, 27, 0, 2, 0, 0, 0, 2, 'x', 0, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 72, 0, 0, 0, 1, 0, 0, 0, 0 };
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		file.write(jpeg, 0, 2);
		// The segment header is the marker followed by a two-byte length whose high byte is always
		// zero. The length counts its own two bytes plus the payload: 56 exif bytes give 58. This
		// only holds while the array stays under 254 bytes.
		file.write(new byte[] { (byte) 0xFF, (byte) 0xE1, 0, (byte) (exif.length + 2) });
		file.write(exif);
		// The rest of the JPEG follows unchanged, so the image still decodes at 4 by 4.
		file.write(jpeg, 2, jpeg.length - 2);
		return Files.write(new File(folder, "odd.jpg").toPath(), file.toByteArray()).toFile();
	}

	private BufferedImage picture(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, Color.RED.getRGB());
		return image;
	}

	@Test
	void propertiesOfAJpegWithExifAndOfAPng() throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
		ImageProperties jpeg = ImageProperties.extractProperties(exifJpeg());
		assertEquals(24, jpeg.getWidth());
		assertEquals(16, jpeg.getHeight());
		assertEquals(300, jpeg.getXResolutionInInches());
		assertEquals(300, jpeg.getYResolutionInInches());
		assertEquals("TestMake", jpeg.getMake());
		assertEquals("TestModel", jpeg.getModel());
		assertEquals("TestSoft 1.0", jpeg.getSoftware());
		assertEquals(ImageProperties.ORIENTATION_ROTATE_90, jpeg.getOrientation());
		assertEquals(format.parse("2020:01:02 03:04:05"), jpeg.getDate());
		assertEquals(format.parse("2019:05:06 07:08:09"), jpeg.getDateOriginal());
		assertEquals(format.parse("2019:05:06 07:08:10"), jpeg.getDateDigitized());
		assertEquals("Camera make", ImageProperties.getLocalisedTag(ImageProperties.TAG_MAKE));
		assertEquals("Date taken", ImageProperties.getLocalisedTag(ImageProperties.TAG_DATE_ORIGINAL));
		assertEquals("Rotated 90\u00b0", ImageProperties.getLocalisedOrientation(jpeg.getOrientation()));
		assertEquals("JPEG", ImageProperties.getLocalisedCompression(ImageProperties.COMPRESSION_JPEG));
		assertEquals("Inch", ImageProperties.getLocalisedResolutionUnit(ImageProperties.RESOLUTION_UNIT_INCH));

		// Unreadable resolution fields are expected to come back as zero instead of throwing,
		// while the width still comes from the image data.
		ImageProperties odd = new ImageProperties(oddExifJpeg());
		assertEquals(0, odd.getXResolutionInInches());
		assertEquals(0, odd.getYResolutionInInches());
		assertEquals(4, odd.getWidth());

		File pngFile = new File(folder, "plain.png");
		ImageIO.write(picture(7, 5), "png", pngFile);
		ImageProperties png = new ImageProperties(pngFile);
		assertEquals(7, png.getWidth());
		assertEquals(5, png.getHeight());
		// A PNG without EXIF data returns an empty make, not null.
		assertEquals("", png.getMake());
		assertEquals(pngFile, png.getImageFile());
		// none.txt is never written, and the constructor is expected to report it as
		// InvalidImageFormatException.
		assertThrows(InvalidImageFormatException.class, () -> new ImageProperties(new File(folder, "none.txt")));

		Searchable[] images = { jpeg, png };
		// The make field is cast through Object to fit SearchCondition<Object>. Lower-case
		// testmake still matches TestMake, so IS ignores case here.
		assertArrayEquals(new Searchable[] { jpeg }, SearchUtilities.search(new SearchCondition<Object>(
				(com.lornelin.lib.search.SearchField<Object>) (Object) new ImagePropertiesSearchFieldMake(), StringSearchField.IS, "testmake"), images));
		// A width of 7 is below 10 and 24 is not, so only the PNG matches.
		assertArrayEquals(new Searchable[] { png }, SearchUtilities.search(new SearchCondition<Long>(
				new ImagePropertiesSearchFieldWidth(), LongSearchField.LESS, 10L), images));
		// The JPEG's original date in 2019 is before the limit; the PNG, which has no such date,
		// is expected not to match.
		assertArrayEquals(new Searchable[] { jpeg }, SearchUtilities.search(new SearchCondition<Date>(
				new ImagePropertiesSearchFieldDateOriginal(), DateSearchField.BEFORE, format.parse("2020:01:01 00:00:00")), images));
		assertArrayEquals(new Searchable[] { jpeg }, SearchUtilities.search(new SearchCondition<Object>(
				new ImagePropertiesSearchFieldOrientation(), ImagePropertiesSearchFieldOrientation.IS, ImageProperties.ORIENTATION_ROTATE_90), images));
	}

	@Test
	void utilitiesReadWriteResizeAndConvert() throws Exception {
		File png = new File(folder, "a.png");
		// The .png name is enough to pick a format here; with a.unknown, further down, write
		// throws IOException.
		ImageUtilities.write(picture(40, 20), png);
		BufferedImage read = ImageUtilities.read(png);
		assertEquals(Color.RED.getRGB(), read.getRGB(0, 0));
		File jpg = new File(folder, "a.jpg");
		ImageUtilities.writeJPEG(read, jpg, 0.8f);
		assertEquals(40, ImageUtilities.read(jpg).getWidth());
		// Text saved under a .png name must be rejected as an invalid image.
		assertThrows(InvalidImageFormatException.class, () -> ImageUtilities.read(Files.write(new File(folder, "b.png").toPath(), "text".getBytes()).toFile()));

		// Resizing the 40 by 20 image to 10 keeps the ratio: width 10, height 5.
		BufferedImage resized = ImageUtilities.resize(read, 10);
		assertEquals(10, resized.getWidth());
		assertEquals(5, resized.getHeight());
		// With both flags false the height comes out as 16, where keeping the 2:1 ratio at width
		// 16 would give 8.
		assertEquals(16, ImageUtilities.resize(read, 16, 16, false, false).getHeight());
		// The null entry in the icon array is accepted, and the result is 10 wide.
		assertEquals(10, ImageUtilities.resize(new Icon[] { null, new ImageIcon(png.getPath()) }, 10, 10, true, false).getIconWidth());
		assertThrows(IOException.class, () -> ImageUtilities.write(read, new File(folder, "a.unknown")));
		ImageIcon icon = ImageUtilities.toImageIcon((Image) read);
		Icon plainIcon = ImageUtilities.toIcon(read);
		assertEquals(40, ImageUtilities.toBufferedImage(ImageUtilities.toImage(plainIcon)).getWidth());
		assertEquals(Color.RED.getRGB(), ImageUtilities.toBufferedImage(icon.getImage()).getRGB(0, 0));

		MimeType[] readers = ImageUtilities.getReaderFormatMimeTypes();
		MimeType jpegType = Arrays.stream(readers).filter(m -> m.getMimeType().equals("image/jpeg")).findFirst().get();
		assertTrue(Arrays.asList(jpegType.getExtensions()).contains("jpg"));
		assertTrue(Arrays.stream(ImageUtilities.getWriterFormatMimeTypes()).anyMatch(m -> m.getMimeType().equals("image/png")
				&& Arrays.asList(m.getExtensions()).contains("png")));
		assertTrue(ImageUtilities.isReadable(png));
		// a.txt was never written, and isReadable returns false for it.
		assertFalse(ImageUtilities.isReadable(new File(folder, "a.txt")));

		// Each depth conversion is checked only through the pixel size of its colour model: 1, 4,
		// 8, 24 and 32 bits.
		assertEquals(1, ImageUtilities.toDepth1(read).getColorModel().getPixelSize());
		assertEquals(4, ImageUtilities.toDepth4(read).getColorModel().getPixelSize());
		assertEquals(8, ImageUtilities.toDepth8(read).getColorModel().getPixelSize());
		assertEquals(24, ImageUtilities.toDepth24(read).getColorModel().getPixelSize());
		assertEquals(32, ImageUtilities.toDepth32(read).getColorModel().getPixelSize());
	}

	@Test
	void thumbsEmbeddedBuiltAndInTheBackground() throws Exception {
		File embedded = new File(folder, "thumb.jpg");
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		try (ImageOutputStream output = ImageIO.createImageOutputStream(embedded)) {
			writer.setOutput(output);
			// The 60 by 30 picture is handed to IIOImage as the embedded thumbnail of the 200 by
			// 100 image.
			writer.write(new IIOImage(picture(200, 100), Arrays.asList(picture(60, 30)), null));
		}
		assertEquals(60, ImageThumb.getThumb(embedded).getWidth());
		// getThumb is expected to leave no handle open on the file once it returns.
		assertEquals(0, OpenFiles.count(embedded));

		File large = new File(folder, "large.png");
		ImageIO.write(picture(300, 150), "png", large);
		// Forcing a thumb of the 300 by 150 image at size 64 scales the longer side to 64 and the
		// other side to 32.
		BufferedImage forced = ImageThumb.getThumb(large, ImageThumb.ThumbMode.FORCE_THUMB_IF_NO_THUMB_AVAILABLE, 64, null);
		assertEquals(64, forced.getWidth());
		assertEquals(32, forced.getHeight());
		// The PNG carries no thumbnail and none exists yet at size 48, so this mode returns null.
		assertNull(ImageThumb.getThumb(large, ImageThumb.ThumbMode.NULL_IF_NO_THUMB_AVAILABLE, 48, null));

		CompletableFuture<BufferedImage> background = new CompletableFuture<>();
		// The future carries the listener's result or failure back to this thread, which waits up
		// to ten seconds for it.
		ImageThumb.getThumb(large, ImageThumb.ThumbMode.TEMP_IMAGE_IF_NO_THUMB_AVAILABLE, 32, new ThumbListener() {
			public void thumbAvailable(BufferedImage thumb) {
				background.complete(thumb);
			}

			public void thumbCreationFailed() {
				background.completeExceptionally(new AssertionError("failed"));
			}
		});
		assertEquals(32, background.get(10, TimeUnit.SECONDS).getWidth());
		// The test expects the thumb built in the background to be kept, so NULL mode now returns
		// it at size 32.
		assertEquals(32, ImageThumb.getThumb(large, ImageThumb.ThumbMode.NULL_IF_NO_THUMB_AVAILABLE, 32, null).getWidth());
	}

	@Test
	void photographicConversionsAndSmartCasts() throws Exception {
		// An aperture value of 2 gives f/2.0, since the f-number is the square root of 2 raised to
		// that value. A shutter speed value of 3 gives 2^-3 = 1/8 second.
		assertEquals(2.0, PhotographicConversions.apertureToFStop(2), 1e-9);
		assertEquals(1.0 / 8, PhotographicConversions.shutterSpeedToExposureTime(3), 1e-6);

		assertEquals("http://example.com", SmartCast.smartCast(new URL("http://example.com"), String.class));
		assertEquals(new URL("http://example.com"), SmartCast.smartCast("http://example.com", URL.class));
		assertThrows(ClassCastException.class, () -> SmartCast.smartCast("not a url", URL.class));
		// Date formatting depends on the default locale and time zone, so only a non-empty result
		// is checked.
		assertTrue(SmartCast.smartCast(new Date(0), String.class).length() > 0);
		// A string array becomes its items, each followed by the line separator, the last one
		// included.
		assertEquals("a" + System.lineSeparator() + "b" + System.lineSeparator(), SmartCast.smartCast(new String[] { "a", "b" }, String.class));
		BufferedImage image = picture(6, 4);
		ImageIcon icon = SmartCast.smartCast(image, ImageIcon.class);
		assertEquals(6, icon.getIconWidth());
		// The icon is turned into a file that ImageIO reads back with the same 4-pixel height.
		File file = SmartCast.smartCast(icon, File.class);
		assertEquals(4, ImageIO.read(file).getHeight());
		assertEquals(6, SmartCast.smartCast(file, BufferedImage.class).getWidth());
		URL[] urls = SmartCast.smartCast(new String[] { "http://a.org", "http://b.org" }, URL[].class);
		assertEquals(new URL("http://b.org"), urls[1]);
		// A single string is wrapped in a one-element array.
		assertArrayEquals(new String[] { "single" }, SmartCast.smartCast("single", String[].class));
		assertTrue(SmartCast.isAssignableFrom(File.class, BufferedImage.class));
		assertTrue(SmartCast.isAssignableFrom(URL[].class, String.class));
		// No conversion from String to Date is expected, which matches the ClassCastException
		// below.
		assertFalse(SmartCast.isAssignableFrom(Date.class, String.class));
		assertThrows(ClassCastException.class, () -> SmartCast.smartCast("text", Date.class));
		assertNotNull(SmartCast.smartCast(icon, Image.class));
	}
}
