/*
 * Wraps a native vector of Bel2 placement locations, filled by pushBack and read through a
 * PlaceLocIterator from createIterator5. sitesOn, locsOn and packagePinsOn each walk a fresh
 * iterator and build every location against a given device. They then keep the location itself,
 * its site or its resolved package pin.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.common.LabelSelectable;
import ui.data.common.collections.IterableBase;
import ui.data.device.DeviceInfo2;
import ui.data.device.DevicePackage;
import ui.data.device.PackagePin;
import ui.data.device.bel.Bel2;
import ui.data.device.site.Site;
import ui.data.floorplan.dplacei;

public class PlaceLocVector extends IterableBase {

	// Constructors

	public PlaceLocVector () {
		super(dplacei.new_PlaceLocVector(), false);
	}

	public PlaceLocVector (long cPtr, boolean isOwner) {
		super(cPtr, isOwner);
	}
	
	public PlaceLocVector (Bel2 loc) {
		this();
		this.pushBack(loc);
	}

	/**
	 * A lone site becomes a new Bel2 on that site, marked site-fixed, before it is pushed.
	 */
	public PlaceLocVector (Site site) {
		this();
		Bel2 loc = new Bel2(site);
		loc.setSiteFixed(true);
		this.pushBack(loc);
	}

	public PlaceLocVector (Collection c) {
		this();
		Iterator it = c.iterator();
		while (it.hasNext()) {
			this.pushBack((Bel2) it.next());
		}
	}

	public LabelSelectable createIterator() {
		return createIterator5();
	}

	public PlaceLocIterator createIterator5 () {
		long cPtr = dplacei.PlaceLocVector_createIter(m_cPtr);
		if (cPtr == 0)
			return null;
		return new PlaceLocIterator(cPtr, this);
	}

	//
	// LifeCycle
	//
	public void deleteCObject() {
		dplacei.delete_PlaceLocVector(m_cPtr);
	}

	public void pushBack (Bel2 elem) {
		dplacei.PlaceLocVector_push_back(m_cPtr, elem.getCPtr());
	}

	public int size () {
		return dplacei.PlaceLocVector_size(m_cPtr);
	}
	
	public boolean isEmpty () {
		return this.size() == 0;
	}

// ----- "internal" methods

	public List sitesOn (DeviceInfo2 dev) {
		// Each location is built for dev before its site is read, giving one site entry per
		// location in vector order.
		int numLocs = this.size();
		List retval = new ArrayList(numLocs);
		PlaceLocIterator iter = this.createIterator5();
		while (iter.hasNext()) {
			Bel2 loc = iter.nextLocFor(dev);
			retval.add(loc.getSite());
		}
		return retval;
	}

	public List locsOn (DeviceInfo2 dev) {
		int numLocs = this.size();
		List retval = new ArrayList(numLocs);
		PlaceLocIterator iter = this.createIterator5();
		while (iter.hasNext()) {
			Bel2 loc = iter.nextLocFor(dev);
			retval.add(loc);
		}
		return retval;
	}

	public List packagePinsOn (DeviceInfo2 dev) {
		// dev must be non-null because its package is read first. Locations whose
		// resolveDeviceInstance returns null are left out, so the list can be shorter than size().
		DevicePackage pkg = dev.getDevicePackage();
		int numLocs = this.size();
		List retval = new ArrayList(numLocs);
		PlaceLocIterator iter = this.createIterator5();
		while (iter.hasNext()) {
			Bel2 loc = iter.nextLocFor(dev);
			PackagePin pin = loc.resolveDeviceInstance(pkg);
			if (pin != null)
				retval.add(pin);
		}
		return retval;
	}

	public String toString () {
		// Builds every location with a null device and relies on List.toString for the bracketed,
		// comma-separated form.
		List locs = this.locsOn(null);
		return locs.toString();
	}

}			// PlaceLocVector

// EOF
