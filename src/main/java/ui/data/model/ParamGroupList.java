/*
 * Walks a block's native interface iterator, wrapping each element as a new ConnectedInterface
 * with no zero check. next and nextBif share one cursor, and remove does nothing.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class ParamGroupList extends ListBackedIter {

	public ParamGroupList(long cPtr, OwnedNativeObject container) {
		super(cPtr, container);
	}

	@Override
	public void deleteCObject() {
		rsbi.delete_RSBBlkBifIter(m_cPtr);
	}

	@Override
	public boolean hasNext() {
		return rsbi.RSBBlkBifIter_hasNext(m_cPtr);
	}

	public ConnectedInterface nextBif() {
		long cPtr = rsbi.RSBBlkBifIter_next(m_cPtr);
		return new ConnectedInterface(cPtr);
	}
	
	@Override
	public void remove() {
		//unsupported
	}
	
	@Override
	public Object next() {
		return nextBif();
	}
}
