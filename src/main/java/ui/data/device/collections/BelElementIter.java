/*
 * Pulls BelElement entries one at a time from a native iterator handle via devmodeli. Each next
 * call wraps the returned handle in a fresh BelElement and does not test for the end itself, so
 * callers check hasNext first.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;
import ui.data.device.bel.BelElement;

public class BelElementIter extends OwnedNativeObject {
	public BelElementIter(long nativeBelElementIterPtr) {
		super(nativeBelElementIterPtr, true);
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_BelElementIter(m_cPtr);
	}
	
	public BelElement next() {
		long nextBelElementPtr = devmodeli.BelElementIter_next(m_cPtr);
		return new BelElement(nextBelElementPtr);
	}
	
	public boolean hasNext() {
		return devmodeli.BelElementIter_hasNext(m_cPtr);
	}

}
