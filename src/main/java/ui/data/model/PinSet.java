/*
 * Wraps a native vector of block ports. The no-argument constructor allocates a new vector it
 * owns, and iterators receive the set as their container. A zero native iterator makes
 * createIterator return null.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.BaseIter;
import ui.data.common.collections.IterableBase;

public class PinSet extends IterableBase {

	public PinSet(long cPtr, boolean memOwn) {
		super(cPtr, memOwn);
	}
	
	public PinSet() {
		super(rsbi.new_RSBBlockPortVector(), true);
	}
	
	@Override
	public void deleteCObject() {
		rsbi.delete_RSBBlockPortVector(m_cPtr);
	}

	public int size() {
		return rsbi.RSBBlockPortVector_size(m_cPtr);
	}
	
	public PinIter createIterator() {
		long iter = rsbi.RSBBlockPortVector_createIter(m_cPtr);
		if (iter == 0)
			return null;
		return new PinIter(iter, this);
	}
	
	public void pushBack(Pin pin) {
		// Unlike CellList.pushBack, the pin is passed by its own handle from getCPtr.
		rsbi.RSBBlockPortVector_push_back(m_cPtr, pin.getCPtr());
	}

	/** Same as pushBack(pin) */
	public void add(Pin pin) {
		pushBack(pin);
	}

	public BaseIter createBaseIter() {
		return createIterator();
	}

}
