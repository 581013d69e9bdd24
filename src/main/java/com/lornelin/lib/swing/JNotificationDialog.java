package com.lornelin.lib.swing;

import com.lornelin.lib.awt.AWTUtilities;
import com.lornelin.lib.swing.border.RoundedBorder;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Shape;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The Class JNotificationDialog.
 */
public class JNotificationDialog extends JTranslucentDialog {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -6286835963340886076L;
	
	/** The Constant DEFAULT_SHADING_EFFECT_DURATION. */
	private static final int DEFAULT_SHADING_EFFECT_DURATION = 500;
		
	/** The shading effect duration. */
	private int shadingEffectDuration;
	
	
	/**
	 * Instantiates a new notification dialog.
	 *
	 * @param owner the owner
	 */
	public JNotificationDialog(Frame owner) {
		super(owner, false);
		shadingEffectDuration = DEFAULT_SHADING_EFFECT_DURATION;
		init();
	}
	
	
	/**
	 * Instantiates a new notification dialog.
	 *
	 * @param owner the owner
	 */
	public JNotificationDialog(Dialog owner) {
		super(owner, false);
		shadingEffectDuration = DEFAULT_SHADING_EFFECT_DURATION;
		init();
	}
	
	
	/**
	 * Inits the.
	 */
	private void init() {
		setResizable(false);
		setUndecorated(true);
		setAlwaysOnTop(true);
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		contentPane.setOpaque(true);
				
		if (AWTUtilities.isTranslucencySupported(AWTUtilities.PERPIXEL_TRANSPARENT)) {
			// Per-pixel transparent windows are supported: use a rounded border
			contentPane.setBorder(new RoundedBorder(1, 15, SystemColor.windowBorder));
		} else {
			contentPane.setBorder(BorderFactory.createLineBorder(SystemColor.windowBorder));
		}
		
		setContentPane(contentPane);
		addComponentListener(new ComponentResizeListener());
	}		
	
		
	/**
	 * Sets the shading effect duration.
	 *
	 * @param shadingEffectDuration the new shading effect duration
	 */
	public void setShadingEffectDuration(int shadingEffectDuration) {
		this.shadingEffectDuration = shadingEffectDuration;
	}
	
	
	/**
	 * Gets the shading effect duration.
	 *
	 * @return the shading effect duration
	 */
	public int getShadingEffectDuration() {
		return shadingEffectDuration;
	}
	
	
	/**
	 * Shade.
	 *
	 * @param from the from
	 * @param to the to
	 */
	public void shade(float from, float to) {
		shade(from, to, getShadingEffectDuration());
	}

	
	/**
	 * Shade.
	 *
	 * @param from the from
	 * @param to the to
	 * @param durationInMillis the duration in millis
	 */
	protected void shade(float from, float to, int durationInMillis) {
		if (AWTUtilities.isTranslucencySupported(AWTUtilities.TRANSLUCENT)) {			
			// The step is the timer interval in milliseconds: the duration spread over one tick
			// per percentage point of opacity change. For example, 500 ms from 0 to 1 gives
			// 500/100 = 5 ms. When from equals to, the divisor is 0 and integer division throws
			// ArithmeticException. A step of 0, when the duration is shorter than the number of
			// points, skips the animation.
			int step = Math.abs(durationInMillis / (int) (to * 100 - from * 100));
			
			if (step > 0) {
				AWTUtilities.setWindowOpacity(this, from);
				// super.setVisible is used because this class's setVisible would start another
				// fade and never show the window.
				super.setVisible(true);
				Timer timer = new Timer(step, null);
				timer.setRepeats(true);
				timer.addActionListener(new ShadeActionListener(timer, from, to, durationInMillis));
				timer.start();
			} else {
				AWTUtilities.setWindowOpacity(this, to);
				// Without animation, the window is shown only if the target opacity is above zero.
				super.setVisible(to > 0);
			}
		}
	}

	
	/* (non-Javadoc)
	 * @see javax.swing.JDialog#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		// The fade runs only when visibility actually changes; otherwise, or without translucency
		// support, the plain show or hide is used.
		if (isVisible() != visible && AWTUtilities.isTranslucencySupported(AWTUtilities.TRANSLUCENT)) {
			float startOpacity = visible ? 0f : 1f;
			float endOpacity = visible ? 1f : 0f;
			shade(startOpacity, endOpacity, getShadingEffectDuration());
		} else {
			super.setVisible(visible);
		}
	}

	
	/* (non-Javadoc)
	 * @see java.awt.Dialog#dispose()
	 */
	@Override
	public void dispose() {
		// A showing window fades out instead of being disposed at once; the real dispose runs in
		// ShadeActionListener when a fade to 0 ends. Without a fade, it runs here.
		if (isVisible() && AWTUtilities.isTranslucencySupported(AWTUtilities.TRANSLUCENT) && getShadingEffectDuration() >= 100)
			setVisible(false);
		else
			super.dispose();
	}
	
	
	/**
	 * The Class ShadeActionListener.
	 */
	private class ShadeActionListener implements ActionListener {
		
		/** The start time. */
		private final long startTime;
		
		/** The from and to opacities. */
		private final float from, to;
		
		/** The duration in millis. */
		private final int durationInMillis;
		
		/** The timer. */
		private final Timer timer;

		
		/**
		 * Instantiates a new shade action listener.
		 *
		 * @param timer the timer
		 * @param from the from
		 * @param to the to
		 * @param durationInMillis the duration in millis
		 */
		public ShadeActionListener(Timer timer, float from, float to, int durationInMillis) {
			startTime = System.currentTimeMillis();
			this.timer = timer;
			this.from = from;
			this.to = to;
			this.durationInMillis = durationInMillis;
		}

		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			final long now = e.getWhen();
			SwingUtilities.invokeLater(new Thread() {
				@Override
				public void run() {
					
					// Progress comes from the event time, not from the tick count, so timer delays
					// do not stretch the fade. It is capped at 1 below so the final opacity is
					// exactly the target.
					float progress = (float) (now - startTime) / durationInMillis;
						
					if (progress > 1.0f) {
						timer.stop();
						progress = 1.0f;
						if (to == 0) {
							// The outer dispose is used because this class's dispose would start
							// another fade-out.
							JNotificationDialog.super.dispose();				
						}
					}
					
					float transparency = from + (to - from) * progress;
					AWTUtilities.setWindowOpacity(JNotificationDialog.this, transparency);
				}
			});											
		}
	}		

	
	/**
	 * Updates the window shape when the dialog is resized.
	 */
	private class ComponentResizeListener implements ComponentListener {
		
		/* (non-Javadoc)
		 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
		 */
		public void componentResized(ComponentEvent evt) {
			if (AWTUtilities.isTranslucencySupported(AWTUtilities.PERPIXEL_TRANSPARENT)) {
				// The window shape is rebuilt on every resize so the 15-pixel corners match the
				// rounded border set in init.
				Shape shape = new RoundRectangle2D.Float(0, 0, JNotificationDialog.this.getWidth(), JNotificationDialog.this.getHeight(), 15, 15);				
				AWTUtilities.setWindowShape(JNotificationDialog.this, shape);
			}
		}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
		 */
		public void componentHidden(ComponentEvent evt) {
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
		 */
		public void componentMoved(ComponentEvent evt) {
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
		 */
		public void componentShown(ComponentEvent evt) {
		}
    }
}
