/*
 * Iterator over a native hardware-target list. next and nextTarget wrap each native pointer in a
 * new HwTarget, hasNext asks the native iterator, and remove does nothing.
 */
package ui.data.labtools;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class HwTargetIterator extends ListBackedIter {
	HwTargetIterator(long cPtr, OwnedNativeObject owner) { super(cPtr, owner); }

	@Override public void deleteCObject() { lthwdatai.delete_HWTargetIter(m_cPtr); }

	@Override public boolean hasNext() { return lthwdatai.HWTargetIter_hasNext(m_cPtr); }
	
	public HwTarget nextTarget() { return new HwTarget(lthwdatai.HWTargetIter_next(m_cPtr)); }
	
	@Override public void remove() {}
	
	@Override public Object next() {					
		return nextTarget();
	}
}
