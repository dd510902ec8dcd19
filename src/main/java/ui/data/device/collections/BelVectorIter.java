/*
 * Walks a native sequence of Bel vectors. Each next call wraps the handle devmodeli returns in a
 * new BelVector through its handle-taking constructor.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;

public class BelVectorIter extends OwnedNativeObject {
	public BelVectorIter(long nativeBelVectorIterPtr) {
		// Passes the flags true and false to the three-argument OwnedNativeObject constructor.
		super(nativeBelVectorIterPtr, true, false);
	}
	
	@Override
	public void deleteCObject() {
		devmodeli.delete_BelVectorIter(m_cPtr);
	}
	
	public boolean hasNext() {
		return devmodeli.BelVectorIter_hasNext(m_cPtr);
	} 
	
	public BelVector next() {
		long nextBelVectorPtr = devmodeli.BelVectorIter_next(m_cPtr);
		return new BelVector(nextBelVectorPtr);
	}

}
