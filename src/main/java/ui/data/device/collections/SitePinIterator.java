/*
 * Adapts a native site-pin iterator to java.util.Iterator, wrapping each returned pointer in a
 * SitePin.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.site.SitePin;

public class SitePinIterator extends OwnedNativeObject implements Iterator {

	// Constructors
	public SitePinIterator (long cPtr) {
		super(cPtr, false);
	}

	// Other
	public boolean hasNext () {
		return devmodeli.SitePinIter_hasNext(m_cPtr);
	}

	public Object next() {
		return nextSitePin();
	}

	public void remove () {}
	
	public SitePin nextSitePin () {
		long cPin = devmodeli.SitePinIter_next(m_cPtr);
		SitePin sp = new SitePin(cPin);
		// Bad and test pins still consume an element but come back as null, so callers of next or
		// nextSitePin must skip nulls.
		return (sp.isBad() || sp.isTest())? null : sp;
	}

	//
	// LifeCycle
	//

	public void deleteCObject () {
		devmodeli.delete_SitePinIter(m_cPtr);
	}

}			// SitePinIterator

// EOF
