package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.ListBackedIter;
import ui.data.device.bel.BelPin;
import ui.data.device.site.Site;
import ui.data.floorplan.dplacei;

/**
 * Steps through the native pins of a PlaceLocPinVector and builds a BelPin for each one, taking
 * the owning location from the parent vector's loc field.
 */
public class PlaceLocPinIterator extends ListBackedIter implements Iterator {

	// Constructors
	public PlaceLocPinIterator (long cPtr, PlaceLocPinVector parent) {
		super(cPtr, parent);
	}

	// Other
	public boolean hasNext() {
		return dplacei.PlaceLocPinIter_hasNext(m_cPtr);
	}

	public Object next() {
		return nextPin();
	}

	public BelPin nextPin () {
		long cChild = dplacei.PlaceLocPinIter_next(m_cPtr);
		// The constructor accepts only a PlaceLocPinVector as parent, which is what makes this
		// cast hold.
		PlaceLocPinVector pv = (PlaceLocPinVector) parent;
		return new BelPin(cChild, pv.loc);
	}

	public BelPin nextPinWithSite (boolean withSite) {
		if (!withSite)
			return this.nextPin();
		PlaceLocPinVector pv = (PlaceLocPinVector) parent;
		// When withSite is true, the pin is tied to the location's site instead of the location,
		// or is built from the pointer alone when the location has no site; every branch advances
		// the iterator once.
		Site site = pv.loc.getSite();
		if (site == null)
			return new BelPin(dplacei.PlaceLocPinIter_next(m_cPtr));
		else
			return new BelPin(dplacei.PlaceLocPinIter_next(m_cPtr), site);
	}

	public void remove () {}
	
	//
	// LifeCycle
	//
	public void deleteCObject() {
		dplacei.delete_PlaceLocPinIter(m_cPtr);
	}

}			// PlaceLocPinIterator

// EOF
