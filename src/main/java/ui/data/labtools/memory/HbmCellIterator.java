/*
 * Walks the HBM cells of a native collection through a native iterator and wraps each pointer it
 * yields in a new HbmCell. deleteCObject releases the native iterator through delete_HWHbmIter.
 */
package ui.data.labtools.memory;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.lthwdatai;

public class HbmCellIterator extends AbstractIter implements Iterator {
	public HbmCellIterator(long cPtr, OwnedNativeObject parent) {
		super(cPtr, parent);
	}

	@Override
	public boolean hasNext() {
		return lthwdatai.HWHbmIter_hasNext(this.m_cPtr);
	}

	/** Wraps the next native pointer in a new HbmCell. Call this only after hasNext returns true. */
	public HbmCell nextCell() {
		return new HbmCell(lthwdatai.HWHbmIter_next(this.m_cPtr));
	}

	@Override
	public void deleteCObject() {
		lthwdatai.delete_HWHbmIter(this.m_cPtr);
	}

	/**
	 * Serves the raw Iterator interface by returning the same HbmCell as nextCell, typed as
	 * Object.
	 */
	@Override
	public Object next() {
		return nextCell();
	}
}
