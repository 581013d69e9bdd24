package com.lornelin.lib.images;

public class PhotographicConversions
{
	public static final double ROOT_TWO = Math.sqrt(2);
	
	private PhotographicConversions() {}
	
	/**
	 * convert from the integer APEX aperture form to the square root of two based fStop form
	 * @param aperture APEX aperture value
	 * @return square root of two based aperture
	 */
	public static double apertureToFStop(double aperture)
	{
		// convert aperture value from APEX int source to float f stop
	    double fStop = Math.pow(ROOT_TWO, aperture);
	    return fStop;
	}

	public static double shutterSpeedToExposureTime(double shutterSpeed) 
	{
		// convert shutter speed value from APEX int source to float exposure time
	    float exposureTime = (float)(1/Math.exp(shutterSpeed * Math.log(2)));
	    return exposureTime;
	}
}
