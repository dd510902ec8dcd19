/*
 * Cursor over native pairs of a board interface and its attribute. next only moves the cursor and
 * returns nothing, while getKey and getValue read the entry at the cursor, each call wrapping a
 * new Java object.
 */
package ui.data.model;

import ui.data.common.AbstractIter;
import ui.data.rsb.rsbenginei;

public class BoardAttrIter extends AbstractIter {

	public BoardAttrIter(long cPtr) {
		super(cPtr, null);
	}

	@Override
	public void deleteCObject() {
		rsbenginei.delete_RSBBoardIntfAttrIter(m_cPtr);
	}

	public boolean hasNext() {
		return rsbenginei.RSBBoardIntfAttrIter_hasNext(m_cPtr);
	} 
	
	/**
	 * Advances the iteration to the next element.
	 */
	public void next() { 
		rsbenginei.RSBBoardIntfAttrIter_next(m_cPtr);
	}
	
	/**
	 * @return the current key 
	 */
	public BITabInterface getKey() {
		return new BITabInterface(rsbenginei.RSBBoardIntfAttrIter_getKey(m_cPtr));
	}
	
	/**
	 * @return the current value
	 */
	public BiTabInterfaceAttr getValue() {
		return new BiTabInterfaceAttr(rsbenginei.RSBBoardIntfAttrIter_getVal(m_cPtr));
	}

}
