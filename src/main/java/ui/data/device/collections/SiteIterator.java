/*
 * Adapts a native site iterator from the devmodeli bindings to java.util.Iterator, wrapping each
 * returned pointer in a new Site.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.site.Site;

public class SiteIterator extends OwnedNativeObject implements Iterator {

	// Constructors
	public SiteIterator (long cPtr) {
		// The one-argument form passes true for ownIt, which the base receives as its third
		// argument.
		this(cPtr, true);
	}

	public SiteIterator (long cPtr, boolean ownIt) {
		super(cPtr, false, ownIt);
	}

	// Other
	public boolean hasNext () {
		return devmodeli.SiteIter_hasNext(m_cPtr);
	}

	public Object next () {
		return nextSite();
	}

	public void remove () {}

	public Site nextSite () {
		long cSite = devmodeli.SiteIter_next(m_cPtr);
		return new Site(cSite);
	}

	//
	// LifeCycle
	//

	public void deleteCObject () {
		devmodeli.delete_SiteIter(m_cPtr);
	}

}				// SiteIterator

// EOF
