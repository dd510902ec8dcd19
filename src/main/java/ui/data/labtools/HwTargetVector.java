/*
 * Iterable handle on a native hardware-target vector. The pointer-only constructor wraps with
 * owned false, and the no-argument one creates a native vector with owned true. newIterator
 * returns iterators created with this vector as their owner.
 */
package ui.data.labtools;

import ui.data.common.Iterable;
import ui.data.common.collections.IterableBase;

public class HwTargetVector extends IterableBase {
	public HwTargetVector(long cPtr) { this(cPtr, false); }

	public HwTargetVector() {
		super(lthwdatai.new_HardwareTargetVector(), true);
	}

	public HwTargetVector(long cPtr, boolean owned) {
		super(cPtr, owned);
	}

    //// Delegated methods ///////////////////////////////////////////////////////

	public HwTargetIterator createIterator() {
		long iterCPtr = lthwdatai.HardwareTargetVector_createIter(m_cPtr);
		// A zero native iterator pointer gives null.
		return iterCPtr != 0 ? new HwTargetIterator(iterCPtr, this) : null;
	}

	@Override
	public void deleteCObject() { }

	public Iterable newIterator() {
		return createIterator();
	}
}
