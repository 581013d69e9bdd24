package com.lornelin.lib.swing;

import com.lornelin.lib.event.ProgressEvent;
import com.lornelin.lib.event.ProgressListener;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

/**
 * Extends the default implementation to enrich it.<br>
 * Implements an easy almost complete update of the progress bar from a <code>ProgressEvent</code>.
 */

public class JXProgressBar extends JProgressBar implements ProgressListener 
{
	/********************/
	/*  Static Fields   */
	/********************/
	
	private static final long serialVersionUID = 5513092679696435941L;

	/********************/
	/*   Constructors   */
	/********************/
	
	/**
	 * Same as the superclass one.
	 * @see JProgressBar#JProgressBar()
	 */
	public JXProgressBar() {
		super();
	}

	/**
	 * Same as the superclass one.
	 * @see JProgressBar#JProgressBar(int)
	 */
	public JXProgressBar(int orient) {
		super(orient);
	}

	/**
	 * Same as the superclass one.
	 * @see JProgressBar#JProgressBar(int, int)
	 */
	public JXProgressBar(int min, int max) {
		super(min, max);
	}

	/**
	 * Same as the superclass one.
	 * @see JProgressBar#JProgressBar(int, int, int)
	 */
	public JXProgressBar(int orient, int min, int max) {
		super(orient, min, max);
	}

	/**
	 * Same as the superclass one.
	 * @see JProgressBar#JProgressBar(BoundedRangeModel)
	 */
	public JXProgressBar(BoundedRangeModel newModel) {
		super(newModel);
	}

	/**
	 * Updates the progress bar to reflect the end of the operation: the progress is then 100%.<br>
	 * Calls <code>progressUpdate</code> first!.
	 */
	public void progressFinish(ProgressEvent evt) {
		 progressUpdate(evt);
		 // Applies progressUpdate first, then forces the bar to full and determinate, whatever
		 // value the event carried.
		 setValue(getMaximum());
		 setIndeterminate(false);
	}

	/**
	 * Updates the progress bar from the starting event.
	 * @see com.lornelin.lib.event.ProgressListener#progressStart(com.lornelin.lib.event.ProgressEvent)
	 */
	public void progressStart(ProgressEvent evt) {
		 progressUpdate(evt);
	}

	/**
	 * Sets progress bar limits and value from the given event message.
	 * Sets the proper string (text) to be appended to the progress bar.
	 */
	public void progressUpdate(ProgressEvent evt) {
	     setMinimum(evt.getMinimum());
	     // Minimum, maximum and value are set one after another, and the model clamps each one
	     // against the bounds already in place.
	     setMaximum(evt.getMaximum());
	     setValue(evt.getValue());
	     setIndeterminate(evt.isIndeterminate());
	     setString(evt.getProgressText()) ;
	}

}
