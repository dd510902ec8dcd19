/*
 * Walks the native HBM cell list through a native iterator handle and wraps each element in a new
 * HbmCell. deleteCObject frees the native iterator.
 */
package ui.data.labtools.buffer;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.common.AbstractIter;
import ui.data.labtools.lthwdatai;

public class HbmIterator extends AbstractIter implements Iterator {
	public HbmIterator(long cPtr, OwnedNativeObject parent) {
		super(cPtr, parent);
	}

	@Override
	public boolean hasNext() {
		return lthwdatai.HWHbmIter_hasNext(this.m_cPtr);
	}

	public HbmCell nextHbm() {
		return new HbmCell(lthwdatai.HWHbmIter_next(this.m_cPtr));
	}

	@Override
	public void deleteCObject() {
		lthwdatai.delete_HWHbmIter(this.m_cPtr);
	}

	@Override
	public Object next() {
		// Delegates to nextHbm so that plain Iterator users also receive HbmCell objects.
		return nextHbm();
	}
}
