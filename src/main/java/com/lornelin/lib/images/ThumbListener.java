/*
 * Callback receiving a finished thumbnail, or notice that creating it failed.
 */
package com.lornelin.lib.images;

import java.awt.image.BufferedImage;

public interface ThumbListener
{
	public void thumbAvailable(BufferedImage thumb);
	
	public void thumbCreationFailed();
}
