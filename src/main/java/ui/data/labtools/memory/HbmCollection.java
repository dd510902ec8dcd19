/*
 * Hands out iterators over the collection's HBM cells; each getCells call creates a separate
 * native iterator and passes null as its parent.
 */
package ui.data.labtools.memory;

import ui.data.common.NativeObject;
import ui.data.labtools.lthwdatai;

/**
 * The HBM cells of one device, as the native layer holds them.
 */
public class HbmCollection extends NativeObject {
	public HbmCollection(long cPtr) {
		super(cPtr);
	}

	/** Creates a new native iterator over the cells of this collection. */
	public HbmCellIterator getCells() {
		return new HbmCellIterator(lthwdatai.HWHbmCollection_createCellIter(this.m_cPtr), null);
	}
}
