/*
 * Walks a native port iterator, wrapping each element as a new Pin. next and nextPort share one
 * cursor, remove does nothing, and deleteCObject frees the native iterator.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class PinIter extends ListBackedIter {
	public PinIter(long cPtr, OwnedNativeObject container) {
		super(cPtr, container);
	}

	@Override
	public void deleteCObject() {
		rsbi.delete_RSBBlkPortIter(m_cPtr);
	}

	@Override
	public boolean hasNext() {
		return rsbi.RSBBlkPortIter_hasNext(m_cPtr);
	}

	public Pin nextPort() {
		return new Pin(rsbi.RSBBlkPortIter_next(m_cPtr));
	}

	@Override
	public void remove() {
		//unsupported
	}
	
	@Override
	public Object next() {
			return nextPort();
	}
}
