/*
 * Steps through a native placement-location iterator held under a parent object and produces Bel2
 * locations. nextLoc builds each location without a device, while nextLocFor attaches the given
 * DeviceInfo2.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.device.DeviceInfo2;
import ui.data.device.bel.Bel2;
import ui.data.floorplan.dplacei;

public class PlaceLocIterator extends ListBackedIter implements Iterator {

	// Constructors
	public PlaceLocIterator (long cPtr, OwnedNativeObject parent) {
		super(cPtr, parent);
	}


	// Other
	public boolean hasNext() {
		return dplacei.PlaceLocIter_hasNext(m_cPtr);
	}

	public Object next() {
		return nextLoc();
	}

	public Bel2 nextLoc () {
		long cChild = dplacei.PlaceLocIter_next(m_cPtr);
		return new Bel2(cChild, null, true);
	}

	/**
	 * Advances the same native iterator as nextLoc, so each call consumes one location whichever
	 * method is used.
	 */
	public Bel2 nextLocFor (DeviceInfo2 device) {
		long cChild = dplacei.PlaceLocIter_next(m_cPtr);
		return new Bel2(cChild, device, true);
	}

	//
	// LifeCycle
	//
	public void deleteCObject() {
		dplacei.delete_PlaceLocIter(m_cPtr);
	}

} 			// PlaceLocIterator

// EOF
