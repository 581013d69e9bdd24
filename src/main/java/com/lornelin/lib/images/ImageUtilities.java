/*
 * Converts between Swing icons, AWT images and BufferedImages, scales them, reads and writes them
 * through ImageIO, and reduces colour depth. Most paths pass through toImageIcon and
 * toBufferedImage, so resize, write and the candidate picker all work on a BufferedImage drawn
 * from whatever the caller passes. Reading tries each ImageIO reader on each image index until one
 * decodes. The ImageInputStream is closed inside read(ImageInputStream), which is why the outer
 * read methods tolerate a failing second close. Format lists and MIME types come from the ImageIO
 * registry, lower-cased and de-duplicated by unique, with the localised description text attached.
 */
package com.lornelin.lib.images;

import com.lornelin.lib.file.FileUtilities;
import com.lornelin.lib.file.MimeType;
import com.lornelin.lib.images.filters.ResizeFilter;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.IIORegistry;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.spi.ImageReaderWriterSpi;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.FileImageOutputStream;
import javax.imageio.stream.ImageInputStream;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageUtilities
{
	/**
	 * Loaded once when the class initialises; it becomes the description of every MimeType built
	 * here and the prefix of each per-format label.
	 */
	private static final String txtImageDescription = Messages.getString("ImageUtilities.imageDescription"); //$NON-NLS-1$
	
	/**
	 * Name of the single combined MimeType that createFormatMimeType builds for all readable or
	 * all writable formats.
	 */
	public static final String IMAGE_MIME				= "image"; //$NON-NLS-1$
	
	public static Image toImage(ImageIcon imageIcon)
	{
		return imageIcon.getImage();
	}

	public static Image toImage(Icon icon)
	{
		return toImageIcon(icon).getImage();
	}

	/**
	 * An ImageIcon comes back as the same object; any other icon is painted at its own size onto a
	 * new ARGB image, so transparency survives the copy. An icon with zero width or height makes
	 * the BufferedImage constructor throw IllegalArgumentException.
	 */
	public static ImageIcon toImageIcon(Icon icon)
	{
		if (icon instanceof ImageIcon)
			return (ImageIcon)icon;
		else
		{
			BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
			icon.paintIcon(null, bi.createGraphics(), 0, 0);
			return new ImageIcon(bi);
		}
	}
	
	public static ImageIcon toImageIcon(Image image)
	{
		return new ImageIcon(image);
	}
	
	public static Icon toIcon(ImageIcon imageIcon)
	{
		return imageIcon;
	}

	public static Icon toIcon(Image image)
	{
		return toImageIcon(image);
	}

	/**
	 * Width and height are read with a null observer, so an image that is still loading reports -1
	 * and the BufferedImage constructor throws; a non-buffered image is redrawn as ARGB to keep
	 * its alpha.
	 */
	public static BufferedImage toBufferedImage(Image image) 
	{
		if (image instanceof BufferedImage)
			return (BufferedImage)image;
		else
		{
			BufferedImage buffImage = new BufferedImage(image.getWidth(null), 
					image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
			Graphics g = buffImage.getGraphics();
			g.drawImage(image, 0, 0, null);
			return buffImage;
		}
	}

	/**
	 * Builds a BufferedImage with the source's own colour model, premultiplication flag and
	 * properties, so the pixel layout is unchanged, then copies the pixels into a fresh compatible
	 * raster.
	 */
	public static BufferedImage toBufferedImage(RenderedImage img) 
	{
		if (img instanceof BufferedImage)
            return (BufferedImage)img;  
        ColorModel cm = img.getColorModel();
        int width = img.getWidth();
        int height = img.getHeight();
        WritableRaster raster = cm.createCompatibleWritableRaster(width, height);
        boolean isAlphaPremultiplied = cm.isAlphaPremultiplied();
        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        String [] keys = img.getPropertyNames();
        if (keys != null) 
        	for (String key : keys) 
        		properties.put(key, img.getProperty(key));
        BufferedImage result = new BufferedImage(cm, raster, isAlphaPremultiplied, properties);
        // The raster is already wrapped by result, so filling it after construction fills the
        // returned image.
        img.copyData(raster);
        return result;
	}
	
	/**
	 * size bounds both edges; the aspect ratio is kept and high quality is used.
	 */
	public static BufferedImage resize(Image img, int size)
	{
		return resize(img, size, true);
	}
	
	public static BufferedImage resize(Image img, int size, boolean quality) 
	{
		return resize(img, size, size, true, quality);
	}
	
	/**
	 * ResizeFilter does the scaling; quality picks RENDER_QUALITY or RENDER_FAST, and the input is
	 * first turned into a BufferedImage so any Image works.
	 */
	public static BufferedImage resize(Image img, int width, int height, boolean keepAspectRatio, boolean quality) 
	{
		ResizeFilter filter = new ResizeFilter();
		filter.setKeepAspectRatio(keepAspectRatio);
		filter.setNewHeight(height);
		filter.setNewWidth(width);
		
		if (quality)
			filter.setQuality(ResizeFilter.RENDER_QUALITY);
		else
			filter.setQuality(ResizeFilter.RENDER_FAST);

		return filter.filter(toBufferedImage(img));
	}

	public static ImageIcon resize(Icon icon, int size) 
	{
		return resize(icon, size, true);
	}

	public static ImageIcon resize(Icon icon, int size, boolean quality) 
	{
		return resize(icon, size, size, true, quality);
	}

	public static ImageIcon resize(Icon icon, int width, int height, boolean keepAspectRatio, boolean quality) 
	{
		// Chain: icon to ImageIcon to Image to BufferedImage, scaled, then wrapped back into an
		// ImageIcon.
		return toImageIcon(resize(toBufferedImage(toImageIcon(icon).getImage()), width, height, keepAspectRatio, quality));
	}
	
	/**
	 * Null icons stay null in the image array and are skipped by the Image[] overload; null comes
	 * back when no candidate is usable.
	 */
	public static ImageIcon resize(Icon[] candidates, int width, int height, boolean keepAspectRatio, boolean quality)
	{
		Image[] images = new Image[candidates.length];
		for (int i = 0; i < candidates.length; i++)
		{
			if (candidates[i] != null)
				images[i] = ImageUtilities.toImage(candidates[i]);
		}
		
		BufferedImage im = resize(images, width, height, keepAspectRatio, quality);
		if (im != null)
			return (toImageIcon(im));
		
		return null;
	}
	
	/**
	 * Picks the candidate nearest the target that needs no enlarging, and scales it down only if
	 * it exceeds the target on either edge; smaller images are never enlarged. Example, target
	 * 32x32 with 16x16, 48x48, 32x32: 16x16 is taken first, 48x48 replaces it because the best is
	 * smaller on both edges, then 32x32 matches exactly and ends the loop unscaled. With 48x48
	 * then 16x16 the 48x48 stays and is scaled to 32x32.
	 */
	public static BufferedImage resize(Image[] candidates, int width, int height, boolean keepAspectRatio, boolean quality)
	{
		if (candidates == null)
			return null;
		
		BufferedImage bestCandidate = null;
		for (Image candidate : candidates)
		{
			if (candidate != null)
			{
				BufferedImage bi = toBufferedImage(candidate);
				if (bestCandidate == null)
				{
					// The first non-null image is kept without any size test; later candidates are
					// only compared against it.
					bestCandidate = bi; // first valid candidate
				} else
				{
					if ((bi.getHeight() == height) && (bi.getWidth() == width))
					{
						bestCandidate = bi; // exact
						break; 
					} else
					{
						// One edge equal and the other smaller fits without scaling, so it
						// replaces the current best whatever that is.
						if (((bi.getHeight() == height) && (bi.getWidth() < width)) ||
								((bi.getWidth() == width) && (bi.getHeight() < height)))
							bestCandidate = bi;
						else
						{
							// we already have a smaller candidate
							if ((bestCandidate.getHeight() < height) && (bestCandidate.getWidth() < width))
							{
								// When the best is below the target on both edges, any taller or
								// wider candidate replaces it, even one over the target that will
								// later be scaled down.
								if ((bi.getHeight() > bestCandidate.getHeight()) || 
									(bi.getWidth() > bestCandidate.getWidth()))
									bestCandidate = bi;
							} else
							{
								// Otherwise only an oversized candidate can replace the best, and
								// only if the best exceeds it on some edge, which moves toward the
								// smallest image that still needs shrinking.
								if (((bi.getHeight() > height) || (bi.getWidth() > width)) && 
										((bestCandidate.getHeight() > bi.getHeight()) || (bestCandidate.getWidth() > bi.getWidth())))
									bestCandidate = bi;
							}
								
						}
					}
				}
			}
		}
		
		// DO we have to resize?
		if ((bestCandidate != null) && ((bestCandidate.getHeight() > height) || (bestCandidate.getWidth() > width)))
			bestCandidate = resize(bestCandidate, width, height, keepAspectRatio, quality);
		
		return bestCandidate;
	}

	/**
	 * A null stream from ImageIO means none could be opened: an existing file is reported as a
	 * format error, a missing one as IOException carrying the path.
	 */
	public static BufferedImage read(File file) throws InvalidImageFormatException, IOException 
	{
		ImageInputStream iis = ImageIO.createImageInputStream(file);
		if ((iis == null) && (file.exists()))
			throw new InvalidImageFormatException(file);
		else if (iis == null)
			throw new IOException(file.getPath());
		
		BufferedImage image = null;
		try
		{
			image = read(iis);
		} catch (InvalidImageFormatException e)
		{
			// read(ImageInputStream) has already closed the stream; closing it again would throw
			// an IOException in place of the format error.
			throw e;
		} 
		// The stream was already closed by read(ImageInputStream), so this close may throw; the
		// error is dropped whenever an image was decoded.
		try
		{
			iis.close();
		} catch (IOException e)
		{
			if (image == null)
				throw e;
		}
		return image;
	}
	
	/**
	 * Same flow as read(File) for an arbitrary stream; if ImageIO cannot wrap it, an IOException
	 * without message is thrown.
	 */
	public static BufferedImage read(InputStream io) throws InvalidImageFormatException, IOException
	{
		ImageInputStream iis = ImageIO.createImageInputStream(io);
		if (iis == null)
			throw new IOException();
		BufferedImage image = null;
		try
		{
			image = read(iis);
		} catch (InvalidImageFormatException e)
		{
			// read(ImageInputStream) has already closed the stream.
			throw e;
		} 
		try
		{
			iis.close();
		} catch (IOException e)
		{
			if (image == null)
				throw e;
		}
		return image;
	}

	/**
	 * For each reader ImageIO offers, reads indices upward from getMinIndex until one decodes.
	 * IndexOutOfBoundsException marks the end of a reader's images and moves on to the next
	 * reader, while any other failure skips just that index. The stream is closed before returning
	 * either way, and InvalidImageFormatException is thrown when nothing decoded.
	 */
	public static BufferedImage read(ImageInputStream iis) throws InvalidImageFormatException, IOException 
	{
		Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
		BufferedImage image = null;
		while ((image == null) && (readers.hasNext()))
		{
			ImageReader reader = readers.next();
			
			// Seeking backwards stays allowed, so the reader can return to earlier positions in
			// the shared stream.
			reader.setInput(iis, false);
			
			int count = reader.getMinIndex();
			while (image == null)
			{
				try
				{
					image = reader.read(count++);
				} catch (IndexOutOfBoundsException e) 
				{
					break;
				} catch (Exception e)
				{
					// unreadable index, try the next one
				}
			}
		}
		
		try
		{
			// A close failure is rethrown only when nothing was decoded; with an image in hand it
			// is ignored.
			iis.close();
		} catch (IOException e)
		{
			if (image == null)
				throw e;
		}
		
		if (image != null)
			return image;
		else
			throw new InvalidImageFormatException();
	}
	
    /**
     * The format is the file's extension as FileUtilities.getExtension returns it.
     */
    public static void write(Icon icon, File file) throws IOException 
    {
    	write(icon, FileUtilities.getExtension(file), file);
    }

    public static void write(Icon icon, String format, File file) throws IOException 
    {
    	write(toImage(icon), format, file);
    }

    public static void write(ImageIcon icon, String format, File file) throws IOException 
    {
    	write(toImage(icon), format, file);
    }

    public static void write(Image image, File file) throws IOException 
    {
    	write(image, FileUtilities.getExtension(file), file);
    }
    
    /**
     * Redraws the image into a type the format can hold, comparing names case-insensitively:
     * "jpg", "jpeg" or "bmp" give TYPE_INT_RGB, "wbmp" gives TYPE_BYTE_BINARY, anything else such
     * as "png" keeps TYPE_INT_ARGB. The image must report its dimensions.
     */
    public static void write(Image image, String format, File file) throws IOException 
    {
    	final String JPG_EXTENSION	= "JPG"; //$NON-NLS-1$
    	final String JPEG_EXTENSION	= "JPEG"; //$NON-NLS-1$
    	final String BMP_EXTENSION	= "BMP"; //$NON-NLS-1$
    	final String WBMP_EXTENSION	= "WBMP"; //$NON-NLS-1$
    	
    	// JPGs and BMPs can't handle ARGB images.  So, we build a new
    	// image in the RGB color space and draw the old ARGB stuff onto it.
    	int imageType = BufferedImage.TYPE_INT_ARGB;
    	if (format.equalsIgnoreCase(JPG_EXTENSION) || format.equalsIgnoreCase(JPEG_EXTENSION) || format.equalsIgnoreCase(BMP_EXTENSION))
    		imageType = BufferedImage.TYPE_INT_RGB;
    	if (format.equalsIgnoreCase(WBMP_EXTENSION))
    		imageType = BufferedImage.TYPE_BYTE_BINARY;
    	
        BufferedImage bi = new BufferedImage(image.getWidth(null), image.getHeight(null), imageType);
        Graphics2D g2 = bi.createGraphics();
        g2.drawImage(image, 0, 0, null);
        g2.dispose();    	
    	
        // Without a writer for the format nothing is written, which is reported as an error.
        if (!ImageIO.write(bi, format, file))
        	throw new IOException(file.getPath());
    }

    /**
     * Uses the first JPEG writer ImageIO lists; next() throws NoSuchElementException if there is
     * none. ImageWriteParam accepts a quality only from 0 to 1 and throws IllegalArgumentException
     * otherwise.
     */
    public static void writeJPEG(Image image, File file, float quality) throws FileNotFoundException, IOException 
    {
	    final String JPEG_EXTENSION = "JPEG";

		Iterator<ImageWriter> iter = ImageIO.getImageWritersByFormatName(JPEG_EXTENSION);
	    ImageWriter writer = iter.next();
	    
	    ImageWriteParam iwp = writer.getDefaultWriteParam();
	    iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
	    iwp.setCompressionQuality(quality);

	    // JPEGs can't handle ARGB images.  So, we build a new
	    // image in the RGB color space and draw the old ARGB stuff onto it.
        BufferedImage bi = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = bi.createGraphics();
        g2.drawImage(image, 0, 0, null);
        g2.dispose();
	    
	    // Opening the output stream creates or truncates the file; FileNotFoundException comes
	    // from here.
	    FileImageOutputStream output = new FileImageOutputStream(file);
	    try
	    {
		    writer.setOutput(output);
		    IIOImage result = new IIOImage(bi, null, null);
		    // No stream metadata is passed; iwp carries the explicit compression quality.
		    writer.write(null, result, iwp);
		    writer.dispose();
	    } finally
	    {
		    // Closing in finally releases the file even when writing fails.
		    output.close();
	    }
    }
    
    /**
     * Can this file be read?
     */
    public static boolean isReadable(File file)
    {
    	// The file must pass the combined reader filter and be a regular file, so a directory is
    	// rejected even if the filter would accept it.
    	if (getReaderFormatMimeType().getFileFilter().accept(file) && file.isFile())
    		return true;
    	else
    		return false;
    }
   
    /**
     * Can this file be written to, that is, is it just the right format?
     */
    public static boolean isWritable(File file)
    {
    	// Unlike isReadable, no isFile check is made; only the writer filter decides.
    	return getWriterFormatMimeType().getFileFilter().accept(file);
    }

	public static String [] getReaderFormatExtensions() 
	{
		// ImageIO lists names such as "jpg" and "JPG" separately; unique lower-cases and merges
		// them for use as extensions.
		String [] formatNames = ImageIO.getReaderFormatNames();
		return unique(formatNames);
	}
    
	public static String [] getWriterFormatExtensions()
	{
		String [] formatNames = ImageIO.getWriterFormatNames();
		return unique(formatNames);
	}
	
    public static MimeType [] getReaderFormatMimeTypes()
    {
		// true asks the registry for its provider ordering, which sets the order of the resulting
		// array.
		return createFormatMimeTypes(IIORegistry.getDefaultInstance().getServiceProviders(ImageReaderSpi.class, true));
    }
 
    public static MimeType [] getWriterFormatMimeTypes()
    {
		return createFormatMimeTypes(IIORegistry.getDefaultInstance().getServiceProviders(ImageWriterSpi.class, true));
    }
    
    public static MimeType getReaderFormatMimeType()
    {
    	// One MimeType named IMAGE_MIME covering every readable format.
    	return createFormatMimeType(getReaderFormatExtensions());
    }
 
    public static MimeType getWriterFormatMimeType()
    {
    	return createFormatMimeType(getWriterFormatExtensions());
    }
    
    /**
     * Get all the metadata associated with this image
     */
    public static IIOMetadata getImageMetadata(File imageFile) throws IOException
    {
		ImageInputStream iis = ImageIO.createImageInputStream(imageFile);
		Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
		if (readers.hasNext())
		{
			ImageReader reader = readers.next();
			// Forward-only input is enough, since only the first image's metadata is read from the
			// first reader found; null is returned when no reader recognises the file.
			reader.setInput(iis, true);
			IIOMetadata metadata;
			try
			{
				metadata = reader.getImageMetadata(0);
			} catch (IOException e)
			{
				throw e;
			} finally
			{
				iis.close();
			}
			
			return metadata;
		}
		
		return null;
    }
    
    public static BufferedImage toDepth1(BufferedImage src) 
    {
    	byte[] reds = {0, (byte)255};
    	byte[] greens = {0, (byte)255};
    	byte[] blues = {0, (byte)255};
    	// Two-entry palette, black and white, stored at 1 bit per pixel.
    	IndexColorModel icm = new IndexColorModel(1, 2, reds, greens, blues);
    	BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), 
				  						BufferedImage.TYPE_BYTE_BINARY, icm);
    	// The colour conversion maps the source into the palette's colour space with no rendering
    	// hints.
    	ColorConvertOp cco = new ColorConvertOp(src.getColorModel().getColorSpace(), 
    			dest.getColorModel().getColorSpace(), null);
    	cco.filter(src, dest);
    	return dest;
    }

    public static BufferedImage toDepth4(BufferedImage src) 
    {
     	// Sixteen RGB colours forming the default 4-bit palette.
     	int[] cmap = { 0x000000, 0x800000, 0x008000, 0x808000,
				   0x000080, 0x800080, 0x008080, 0x808080,
				   0xC0C0C0, 0xFF0000, 0x00FF00, 0xFFFF00,
				   0x0000FF, 0xFF00FF, 0x00FFFF, 0xFFFFFF };
    	return toDepth4(src, cmap);
    }
    
    public static BufferedImage toDepth4(BufferedImage src, int [] cmap) 
    {
    	// Each cmap int is an RGB colour with no alpha; at 4 bits per pixel only indices 0 to 15
    	// can be addressed.
    	IndexColorModel icm = new IndexColorModel(4, cmap.length, cmap, 0, false, 
    			Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
    	BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), 
    									BufferedImage.TYPE_BYTE_BINARY, icm);
    	ColorConvertOp cco = new ColorConvertOp(src.getColorModel().getColorSpace(), 
    			dest.getColorModel().getColorSpace(), null);
    	cco.filter(src, dest);
    	return dest;
    }

    public static BufferedImage toDepth8(BufferedImage src) 
    {
    	// TYPE_BYTE_INDEXED brings Java's own default 256-entry palette.
    	BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), 
				BufferedImage.TYPE_BYTE_INDEXED);
    	ColorConvertOp cco = new ColorConvertOp(src.getColorModel().getColorSpace(), 
    			dest.getColorModel().getColorSpace(), null);
    	cco.filter(src, dest);
    	return dest;
    }
    
    public static BufferedImage toDepth24(BufferedImage src) 
    {
    	// Packed RGB without alpha, so any source transparency is lost.
    	BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), 
												BufferedImage.TYPE_INT_RGB);
    	ColorConvertOp cco = new ColorConvertOp(src.getColorModel().getColorSpace(), 
    			dest.getColorModel().getColorSpace(), null);
    	cco.filter(src, dest);
    	return dest;
    }

    public static BufferedImage toDepth32(BufferedImage src) 
    {
    	// Packed ARGB, the only depth here that keeps an alpha channel.
    	BufferedImage dest = new BufferedImage(src.getWidth(), src.getHeight(), 
    						BufferedImage.TYPE_INT_ARGB);
    	ColorConvertOp cco = new ColorConvertOp(src.getColorModel().getColorSpace(), 
    			dest.getColorModel().getColorSpace(), null);
    	cco.filter(src, dest);
    	return dest;
    }
    
    /**
     * Pairs each format's extensions with its own MIME types, as the ImageIO service providers
     * give them: one MimeType for each MIME type of a provider, with all the provider's extensions.
     */
    protected static MimeType [] createFormatMimeTypes(Iterator<? extends ImageReaderWriterSpi> providers)
    {
    	// Providers lacking file suffixes or MIME types are skipped. Example: suffixes
    	// {"jpg","JPG","jpeg"} and MIME types {"image/jpeg","image/jpg"} give extensions
    	// {"jpg","jpeg"} shared by two MimeTypes, each labelled with the description and the
    	// provider's first format name.
    	Vector<MimeType> result = new Vector<MimeType>();
    	
    	while (providers.hasNext())
    	{
    		ImageReaderWriterSpi provider = providers.next();
    		if (provider.getFileSuffixes() != null && provider.getFileSuffixes().length > 0 && provider.getMIMETypes() != null)
    		{
    			String [] extensions = unique(provider.getFileSuffixes());
    			for (String name : unique(provider.getMIMETypes()))
    			{
    				result.add(new MimeType(name, extensions,
    						txtImageDescription + " " + provider.getFormatNames()[0])); //$NON-NLS-1$
    			}
    		}
    	}
    	
    	return result.toArray(new MimeType[result.size()]);
    }

    protected static MimeType createFormatMimeType(String [] extensions)
    {
    	return new MimeType(IMAGE_MIME, extensions, txtImageDescription);
    	
    }
    
    /**
     * Remove dups and lowercase, keeping the order
     */
    protected static String [] unique(String [] strings)
    {
    	Set<String> set = new LinkedHashSet<String>();
    	for (String string : strings)
    	{
    		String name = string.toLowerCase();
    		set.add(name);
    	}
    	// Order of first appearance is kept: {"JPG","jpg","png"} becomes {"jpg","png"}; a null
    	// array throws NullPointerException in the loop.
    	return set.toArray(new String[0]);
    }
}
