/*
 * Steps through a native sequence of clock-region vectors via archi and wraps each result in a new
 * ClockRegionVector. The owning vector and a false flag go to AbstractIter along with the iterator
 * handle.
 */
package ui.data.device.collections;

import ui.data.common.AbstractIter;
import ui.data.device.archi;

public class ClockRegionVectorIter extends AbstractIter {

	public ClockRegionVectorIter(long clRgVecIterPtr, ClockRegionVector ownerContainer) {
		super(clRgVecIterPtr, ownerContainer, false);
	}

	@Override
	public void deleteCObject() {
		archi.delete_ClockRegionVectorIter(m_cPtr);
	}

	public boolean hasNext() {
		return archi.ClockRegionVectorIter_hasNext(m_cPtr);
	}

	public ClockRegionVector next() {
		return new ClockRegionVector(archi.ClockRegionVectorIter_next(m_cPtr));
	}

}
