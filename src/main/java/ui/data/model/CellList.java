/*
 * Wraps a native vector of blocks. The no-argument constructor allocates a new vector and marks it
 * as owned, and iterators made from the list receive it as their container.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.rsbi;
import ui.data.common.BaseIter;
import ui.data.common.collections.IterableBase;

public class CellList extends IterableBase {

	public CellList(long cPtr, boolean memOwn) {
		super(cPtr, memOwn);
	}
	
	public CellList() {
		super(rsbi.new_RSBBlkVector(), true);
	}
	
	@Override
	public void deleteCObject() {
		rsbi.delete_RSBBlkVector(m_cPtr);
	}

	public int size() {
		return rsbi.RSBBlkVector_size(m_cPtr);
	}
	
	public BlockIter createIterator() {
		long iter = rsbi.RSBBlkVector_createIter(m_cPtr);
		// A zero native iterator gives null here rather than an empty iterator.
		if (iter == 0)
			return null;
		return new BlockIter(iter, this);
	}

	public ArrayList toList(){
		ArrayList a = new ArrayList();
		BlockIter iter = createIterator();
		while(iter.hasNext()) {
			a.add(iter.nextBlock());
		}
		return a;
	}
	
	public void pushBack(Block blk) {
		// The block is passed by its abstract handle from getAbstrCPtr, not by getCPtr.
		rsbi.RSBBlkVector_push_back(m_cPtr, blk.getAbstrCPtr());
	}

	/** Same as pushBack(Block). */
	public void add(Block blk) {
		pushBack(blk);
	}

	public BaseIter createBaseIter() {
		return createIterator();
	}
}
