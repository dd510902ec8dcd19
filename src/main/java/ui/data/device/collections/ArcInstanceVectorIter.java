/*
 * Steps through a native sequence of arc-instance vectors via devmodeli, returning each as a new
 * ArcInstanceVector built from the handle the native next call gives back.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.devmodeli;

public class ArcInstanceVectorIter extends OwnedNativeObject {

	public ArcInstanceVectorIter(long nativeArcInstanceVectorIterPtr) {
		super(nativeArcInstanceVectorIterPtr, true);
	}

	@Override
	public void deleteCObject() {
		devmodeli.delete_ArcInstanceVectorIter(m_cPtr);
	}
	
	public boolean hasNext() {
		return devmodeli.ArcInstanceVectorIter_hasNext(m_cPtr);
	}

	public ArcInstanceVector next() {
		long nextArcListPtr = devmodeli.ArcInstanceVectorIter_next(m_cPtr);
		// The element vector is built through the handle-taking constructor with its flag set to
		// false.
		return new ArcInstanceVector(nextArcListPtr, false);
	}

}
