/*
 * Steps through a native sequence of wire-instance vectors via devmodeli, returning each as a new
 * WireInstanceVector.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;

public class WireInstanceVectorIter extends OwnedNativeObject {
	public WireInstanceVectorIter(long nativeWireInstanceVectorIterPtr) {
		super(nativeWireInstanceVectorIterPtr, true);
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_WireInstanceVectorIter(m_cPtr);
	}

	public boolean hasNext() {
		return devmodeli.WireInstanceVectorIter_hasNext(m_cPtr);
	}
	
	public WireInstanceVector next() {
		long nextWireListPtr = devmodeli.WireInstanceVectorIter_next(m_cPtr);
		// Each element vector is built through the two-argument constructor with its flag set to
		// false.
		return new WireInstanceVector(nextWireListPtr, false);
	}

}
