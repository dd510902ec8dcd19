/*
 * Walks a native block iterator and wraps each element through ObjectFactory.wrapBlock. next and
 * nextBlock advance the same cursor, remove does nothing, and deleteCObject frees the native
 * iterator.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class BlockIter extends ListBackedIter {
	public BlockIter(long cPtr, OwnedNativeObject container) {
		super(cPtr, container);
	}

	@Override
	public void deleteCObject() {
		rsbi.delete_RSBBlkIter(m_cPtr);
	}

	@Override
	public boolean hasNext() {
		return rsbi.RSBBlkIter_hasNext(m_cPtr);
	}

	public Block nextBlock() {
		return ObjectFactory.wrapBlock(rsbi.RSBBlkIter_next(m_cPtr));
	}
	
	@Override
	public void remove() {
		//unsupported
	}
	
	@Override
	public Object next() {
			return nextBlock();
	}

}
