/*
 * Holds the native pin list of one placement location together with that location, so pins read
 * back through its PlaceLocPinIterator carry loc. toList and toSiteList each drain a fresh
 * iterator into a Java list and differ only in how each BelPin is built.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.floorplan.dplacei;

public class PlaceLocPinVector extends OwnedNativeObject {

	/**
	 * PlaceLocPinIterator reads this for every pin it builds, so replacing it changes the location
	 * given to pins read afterwards.
	 */
	public Bel2 loc;			// parent

	// Constructors
	public PlaceLocPinVector (Bel2 loc) {
		super(dplacei.new_PlaceLocPinVector(), false);
		this.loc = loc;
	}

	/**
	 * loc is set before the pins are pushed; each element must be a BelPin, or ClassCastException
	 * is thrown.
	 */
	public PlaceLocPinVector (Collection c, Bel2 loc) {
		this(loc);
		Iterator it = c.iterator();
		while (it.hasNext()) {
			this.pushBack((BelPin) it.next());
		}
	}

	// Other
	public boolean isEmpty() {
		return this.size() == 0;
	}

	public int size () {
		return dplacei.PlaceLocPinVector_size(m_cPtr);
	}

	public PlaceLocPinIterator createIterator() {
		long cPtr = dplacei.PlaceLocPinVector_createIter(m_cPtr);
		if (cPtr == 0)
			return null;
		return new PlaceLocPinIterator(cPtr, this);
	}

	public void pushBack (BelPin elem) {
		dplacei.PlaceLocPinVector_push_back(m_cPtr, elem.getCPtr());
	}

	public ArrayList toList() {
		PlaceLocPinIterator iter = this.createIterator();
		if (iter == null)
			return new ArrayList();
		// Starts small and grows as pins are added.
		ArrayList al = new ArrayList(1);
		while (iter.hasNext()) {
			al.add(iter.nextPin());
		}
		return al;
	}

	public ArrayList toSiteList(boolean includeSite) {
		PlaceLocPinIterator iter = this.createIterator();
		if (iter == null)
			return new ArrayList();
		ArrayList al = new ArrayList(1);
		while (iter.hasNext()) {
			al.add(iter.nextPinWithSite(includeSite));
		}
		return al;
	}

	//
	// LifeCycle
	//
	public void deleteCObject() {
		dplacei.delete_PlaceLocPinVector(m_cPtr);
	}

}			// PlaceLocPinVector

// EOF
