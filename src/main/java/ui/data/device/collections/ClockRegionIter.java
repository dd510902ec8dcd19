/*
 * Iterates native clock regions through archi, wrapping each returned handle in a new ClockRegion.
 * The one-argument constructor defaults ownsCppObject to true. Both constructors pass true as the
 * first flag to OwnedNativeObject, with the caller's flag second.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.device.ClockRegion;
import ui.data.device.archi;

public class ClockRegionIter extends OwnedNativeObject implements Iterator {

	public ClockRegionIter(long ptr) {
		this(ptr, true);
	}

	public ClockRegionIter(long ptr, boolean ownsCppObject) {
		super(ptr, true, ownsCppObject);
	}

	@Override
	public void deleteCObject() {
		archi.delete_ClockRegionIter(m_cPtr);		
	}

	@Override
	public boolean hasNext() {
		return archi.ClockRegionIter_hasNext(m_cPtr);
	}

	public ClockRegion nextClockRegion() {
		return new ClockRegion(archi.ClockRegionIter_next(m_cPtr));
	}

	public void remove() {
		;
	}

	@Override
	public Object next() {
		// Raw Iterator entry point that delegates to nextClockRegion.
		return nextClockRegion();
	}

}
