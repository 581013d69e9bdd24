package com.lornelin.lib.images;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.file.FileUtilities;
import com.lornelin.lib.images.filters.ResizeFilter;
import com.lornelin.resources.IconFactory;

import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class ImageThumb {
	public static final Object QUALITY_FAST =RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
	public static final Object QUALITY_QUALITY = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
	/**
	 * Same hint as QUALITY_QUALITY, so choosing it changes nothing.
	 */
	public static final Object QUALITY_HIGH_QUALITY = RenderingHints.VALUE_INTERPOLATION_BILINEAR;
	public static final Object QUALITY_DEFAULT = QUALITY_FAST;
	
	private static final String THUMB_PREFIX = "thumbs";
	private static final String THUMB_FILE_FORMAT= "png";
	private static final int DEFAULT_THUMB_SIZE = 128;
	
	/**
	 * Shared between callers and the background thread, so it must be a concurrent queue.
	 */
	private static ConcurrentLinkedQueue<FileAndListener> waitingForThumbs = new ConcurrentLinkedQueue<FileAndListener>();
	
	private static Thread thread;
	private static File thumbRootFolder;
	
	//	##################################################
	//	#######################				  			 #######################
	//	#######################				 Classes 		 #######################
	//	#######################		  				 #######################
	//	##################################################	
	
	public static enum ThumbMode{NULL_IF_NO_THUMB_AVAILABLE,TEMP_IMAGE_IF_NO_THUMB_AVAILABLE,FORCE_THUMB_IF_NO_THUMB_AVAILABLE;}

	private static class FileAndListener{
		public File file;
		public int thumbSize;
		public Object quality;
		public ThumbListener listener;
		
		public FileAndListener(File f,int s,Object q,ThumbListener l) {
			this.file = f;
			this.thumbSize = s;
			this.quality = q;
			this.listener = l;
		}
	}

	//Generates the queued thumbs in the background and notifies their listeners
	private static class ThumbFactory implements Runnable{
		@Override
		public void run() {
			// The thread exits once nextRequest finds the queue empty and forgets it, under the
			// lock that generateTemporaryThumbsInQueue starts a new thread with, so every queued
			// request is taken.
			FileAndListener fnl;
			while((fnl = nextRequest()) != null){
				try {
					BufferedImage bi = null;
					// The cache may already hold the file when the same image was queued twice, so
					// it is read back instead of regenerated.
					File tempFile = getTemporaryThumbFile(fnl.file, fnl.thumbSize); 
					if(!tempFile.exists()){
						try {
							bi = createTemporaryThumb(fnl.file, fnl.thumbSize, fnl.quality);
							ImageUtilities.write(bi, tempFile);
						} catch (Exception e) {
							// A failure leaves bi null, so the listener is told
							// thumbCreationFailed instead of receiving an image.
							PrintError.print(e, false);
						}
					}else{
						bi = ImageUtilities.read(tempFile);
					}
					if(fnl.listener != null){
						if(bi != null){
							fnl.listener.thumbAvailable(bi);
						}else{
							fnl.listener.thumbCreationFailed();
						}
					}
				} catch (IOException e) {
					PrintError.print(e, false);
				} catch (InvalidImageFormatException e) {
					PrintError.print(e);
				}
			}
		}
	}
	
	//	##################################################
	//	#######################				  			 #######################
	//	#######################		Public methods 	 #######################
	//	#######################		  				 #######################
	//	##################################################		
	
	/**
	 * Returns the thumb of the given image. If none is available, an empty icon is returned
	 * while the thumb is generated in the background.
	 * @param file Image file
	 * @throws InvalidImageFormatException if the file is not a readable image
	 */
	public static BufferedImage getThumb(File file)throws InvalidImageFormatException{
		return getThumb(file, ThumbMode.TEMP_IMAGE_IF_NO_THUMB_AVAILABLE);
	}
	
	/**
	 * @param file Image file
	 * @param listener Listener which receives feedback asynchronously (if any is available)
	 * @throws InvalidImageFormatException if the file is not a readable image
	 */
	public static BufferedImage getThumb(File file,ThumbListener listener)throws InvalidImageFormatException{
		return getThumb(file, ThumbMode.TEMP_IMAGE_IF_NO_THUMB_AVAILABLE,listener);
	}
	
	/**
	 * @param file Image file
	 * @param mode ThumbMode to define behaviour when no thumb is available
	 * @throws InvalidImageFormatException if the file is not a readable image
	 */
	public static BufferedImage getThumb(File file,ThumbMode mode)throws InvalidImageFormatException{
		return getThumb(file,mode,null);
	}
	
	/**
	 * @param file Image file
	 * @param mode ThumbMode to define behaviour when no thumb is available
	 * @param listener Listener which receives feedback asynchronously (if any is available)
	 * @throws InvalidImageFormatException if the file is not a readable image
	 */
	public static BufferedImage getThumb(File file,ThumbMode mode,ThumbListener listener)throws InvalidImageFormatException{
		return getThumb(file,mode,DEFAULT_THUMB_SIZE,listener);
	}
	
	/**
	 * @param file Image file
	 * @param mode ThumbMode to define behaviour when no thumb is available
	 * @param thumbSize size of Thumbnail (square)
	 * @param listener Listener which receives feedback asynchronously (if any is available)
	 * @throws InvalidImageFormatException if the file is not a readable image
	 */
	public static BufferedImage getThumb(File file,ThumbMode mode,int thumbSize,ThumbListener listener)throws InvalidImageFormatException{
		return getThumb(file,mode,thumbSize,QUALITY_DEFAULT,listener);
	}
	
	/**
	 * @param file Image file
	 * @param mode ThumbMode to define behaviour when no thumb is available
	 * @param thumbSize size of Thumbnail (square)
	 * @param thumbQuality interpolation hint used when resizing
	 * @param listener Listener which receives feedback asynchronously (if any is available)
	 * @throws InvalidImageFormatException if the file is not a readable image
	 */
	public static BufferedImage getThumb(File file,ThumbMode mode,int thumbSize,Object thumbQuality,ThumbListener listener)throws InvalidImageFormatException{
		//Check if file is readable
		if(!ImageUtilities.isReadable(file)) throw(new InvalidImageFormatException(file));
		//Check if thumb is incorporated
		try {
			// An embedded header thumbnail skips decoding the full image; an IO failure here only
			// falls through to the cache.
			BufferedImage incorporatedThumb = getIncorporatedThumb(file,thumbSize);
			if(incorporatedThumb != null) return(incorporatedThumb);
		} catch (IOException e1) {
			PrintError.print(e1, false);
		}
		//Use the temporary thumb or create it
		return(getTemporaryThumb(file,mode,thumbSize,thumbQuality,listener));
	}
	
	//	##################################################
	//	#######################				  			 #######################
	//	#######################		Private methods  #######################
	//	#######################		  				 #######################
	//	##################################################			
	
	//Returns the cached temp thumb, or handles its absence according to the mode
	private static BufferedImage getTemporaryThumb(File file,ThumbMode type,int thumbSize,Object quality,ThumbListener listener)throws InvalidImageFormatException{
		File result = getTemporaryThumbFile(file, thumbSize);
		if(!result.exists()){
			BufferedImage tempThumb = null;
			switch(type){
			case TEMP_IMAGE_IF_NO_THUMB_AVAILABLE:
				tempThumb = ImageUtilities.toBufferedImage(ImageUtilities.toImage(IconFactory.createIcon(IconFactory.ICON_MIMETYPES_EMPTY,thumbSize)));
				waitingForThumbs.add(new FileAndListener(file, thumbSize, quality, listener));
				generateTemporaryThumbsInQueue();
				break;
			case FORCE_THUMB_IF_NO_THUMB_AVAILABLE:
				try {
					tempThumb = createTemporaryThumb(file, thumbSize,quality);
				} catch (IOException e) {
					PrintError.print(e, false);
				}
				break;
			default:
				tempThumb = null;
				break;
			}
			return(tempThumb);
		}else{
			// Touching the cached file marks it as recently used.
			result.setLastModified(System.currentTimeMillis());
			try {
				return (ImageUtilities.read(result));
			} catch (Exception e) {//Reading the cached thumb failed - return the empty icon
				return(ImageUtilities.toBufferedImage(ImageUtilities.toImage(IconFactory.createIcon(IconFactory.ICON_MIMETYPES_EMPTY,thumbSize))));
			}
		}
	}
	
	//Returns the best thumb of an image which is stored in the image header or null if none
	private static BufferedImage getIncorporatedThumb(File f,int thumbSize) throws IOException{
		// The stream and the reader are released whatever the outcome.
		try(ImageInputStream iis = ImageIO.createImageInputStream(f)){
	        Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
	        if(readers.hasNext()){
	        	ImageReader reader = readers.next();
	        	try{
		        	// The second argument seeks forward only, so the stream is read once.
		        	reader.setInput(iis,true);
		            if(reader.readerSupportsThumbnails() && reader.hasThumbnails(0)){
		            	int bestThumbNum=0;
		            	int bestThumbSize=0;
		            	for(int i=0;i<reader.getNumThumbnails(0);i++){
		            		int h = reader.getThumbnailHeight(0, i);
		            		int w = reader.getThumbnailWidth(0, i);
		            		// Keeps the largest thumbnail fitting inside thumbSize on both sides. If none
		            		// fits, index 0 is still returned even when it is larger than requested.
		            		if(h<=thumbSize && w<=thumbSize && (h>bestThumbSize || w>bestThumbSize)){
		            			bestThumbNum = i;
		            			bestThumbSize = Math.max(h, w);
		            		}
		            	}
		                return(reader.readThumbnail(0,bestThumbNum));
		            }
	        	}finally{
	        		reader.dispose();
	        	}
	        }
			return(null);
		}
	}

	private static BufferedImage createTemporaryThumb(File image,int thumbSize,Object quality)throws IOException, InvalidImageFormatException{
		BufferedImage src = ImageUtilities.read(image);
		return(new ResizeFilter(thumbSize,thumbSize,true,quality).filter(src));
	}
	
	//Takes the next queued request, and forgets the background thread when there is none
	private static synchronized FileAndListener nextRequest(){
		FileAndListener fnl = waitingForThumbs.poll();
		if(fnl == null){
			thread = null;
		}
		return fnl;
	}
	
	//Starts the background thread unless it is already running
	private static synchronized void generateTemporaryThumbsInQueue(){
		ThumbFactory thumbFactory = new ThumbFactory();
		// Only one worker runs at a time; a new thread starts only when none exists or the
		// previous one has finished.
		if(thread==null || !thread.isAlive()){
			thread = new Thread(thumbFactory);
			thread.start();
		}
	}
	
	//Returns the temp folder for thumbs of the given size
	public static File getTemporaryThumbFolder(int thumbSize){
		// The root folder is created lazily once and then shared by all sizes, for example
		// thumbs/128 for the default size.
		if(thumbRootFolder == null){
			thumbRootFolder = FileUtilities.createTemporaryDirectory(THUMB_PREFIX);
		}
		File tempThumbFolder = new File(thumbRootFolder,Integer.toString(thumbSize));
		if(!tempThumbFolder.exists()){
			tempThumbFolder.mkdirs();
			FileUtilities.deleteDirectoryOnExit(tempThumbFolder);
		}
		return(tempThumbFolder);
	}
	
	private static File getTemporaryThumbFile(File image,int thumbSize){
		// The name combines the source's modification time, the size and its name, so an edited
		// image gets a new cache entry. For example an image modified at 1000 called a.jpg gives
		// "1000_128a.jpg.png" at size 128.
		return(new File(getTemporaryThumbFolder(thumbSize),Long.toString(image.lastModified())+"_"+Integer.toString(thumbSize)+image.getName()+"."+THUMB_FILE_FORMAT));
	}
}
