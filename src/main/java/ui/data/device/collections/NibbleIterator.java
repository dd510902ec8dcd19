/*
 * Steps through a native nibble iterator and wraps each pointer it returns in a new PinNibble;
 * callers test hasNext before each advance, as the loops in HDARPinNibbleVector do.
 */
package ui.data.device.collections;

import ui.data.common.LabelSelectable;
import ui.data.device.PinNibble;
import ui.data.device.pkg;

public class NibbleIterator extends LabelSelectable {

	public NibbleIterator (long cPtr) {
		super(cPtr, true);
	}

	public Object next() {
		return nextNibble();
	}

	public PinNibble nextNibble () {
		long cPtr = pkg.NibbleIter_next(m_cPtr);
		return new PinNibble(cPtr);
	}

	public boolean hasNext () {
		return pkg.NibbleIter_hasNext(m_cPtr);
	}

	public void remove () {}
	
	//
	// Lifecycle
	//
	public void deleteCObject() {
		pkg.delete_NibbleIter(m_cPtr);
	}

}			// NibbleIterator

// EOF
