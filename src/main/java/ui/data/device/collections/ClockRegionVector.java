/*
 * Wraps a native clock-region vector received as a handle and exposes its size and an iterator
 * through archi calls. toList walks that iterator until hasNext is false and collects each
 * ClockRegion into an ArrayList.
 */
package ui.data.device.collections;

import java.util.ArrayList;

import ui.data.common.OwnedNativeObject;
import ui.data.device.ClockRegion;
import ui.data.device.archi;

public class ClockRegionVector extends OwnedNativeObject {
	public ClockRegionVector(long ptr) {
		super(ptr, false);
	}

	@Override
	public void deleteCObject() {
		archi.delete_ClockRegionVector(m_cPtr);
	}

	public int size() {
		return archi.ClockRegionVector_size(m_cPtr);		
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public ClockRegionIter iterator() {
		// Defaults ownsCppObject to true for the returned iterator.
		return iterator(true);
	}
	
	public ClockRegionIter iterator(boolean ownsCppObject) {
		long iterPtr = archi.ClockRegionVector_createIter(m_cPtr);
		// The native handle is wrapped as returned, zero or not, so this method never yields null.
		return new ClockRegionIter(iterPtr, ownsCppObject);
	}
	
	public ArrayList toList() {
		ClockRegionIter i = iterator();
		if (i == null)
			return new ArrayList();
		
		// Starts at capacity 1 and grows as regions are added; the list length follows hasNext,
		// not size().
		ArrayList ret = new ArrayList(1); 
		while (i.hasNext()) {
			ClockRegion nCR = i.nextClockRegion();
			if (nCR == null)
				continue;
			ret.add(nCR);
		}
		return ret;
	}
}
