package com.lornelin.lib.actions.elements;

public interface ElementService { 
	// Any element has a service associated with itself
	// This service is what actually implements the functionalities
	// of the element, whereas the element itself is just a graphic
	// component used to trigger the actual functionality of the service.
}
