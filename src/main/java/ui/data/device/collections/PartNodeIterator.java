/*
 * Walks the children of a PartNode through a native iterator from the part bindings, handing out
 * each child as a new PartNode wrapper while hasNextChild reports more.
 */
package ui.data.device.collections;

import ui.data.common.OwnedNativeObject;
import ui.data.device.PartNode;
import ui.data.device.part;

public class PartNodeIterator extends OwnedNativeObject {

	// Constructors
	public PartNodeIterator (long cPtr, boolean isOwned) {
		super(cPtr, isOwned);
	}

	public PartNodeIterator (PartNode parent) {
		// The implicit super() runs first, so the native pointer and the ownership flag are set
		// here by hand.
		m_cPtr = part.PartNode_createChildrenIter(parent.getCPtr());
		m_cMemOwn = true;
	}

	// Other
	public boolean hasNextChild() {
		return part.PartNodeIter_hasNext(m_cPtr);
	}

	public PartNode nextChild () {
		return new PartNode(part.PartNodeIter_next(m_cPtr));
	}

	//
	// LifeCycle
	//
	public void deleteCObject() {
		part.delete_PartNodeIter(m_cPtr);
	}

}			// PartNodeIterator

// EOF
