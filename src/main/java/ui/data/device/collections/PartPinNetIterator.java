/*
 * Adapts a native iterator of part pin nets to java.util.Iterator; next and nextNet each advance
 * it once and wrap the returned pointer in a new PartPinNet, and the base is given false as its
 * second argument.
 */
package ui.data.device.collections;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.hdpart.PartPinNet;
import ui.data.hd.hdi;

public class PartPinNetIterator extends OwnedNativeObject implements Iterator {

	// Constructors
	public PartPinNetIterator (long cPtr) {
		super(cPtr, false);
	}


	// Other
	public boolean hasNext() {
		return hdi.PartPinNetIter_hasNext(m_cPtr);
	}

	public Object next() {
		return nextNet();
	}

	public void remove () {}
	
	public PartPinNet nextNet () {
		long cPtr = hdi.PartPinNetIter_next(m_cPtr);
		return new PartPinNet(cPtr);
	}

	//
	// LifeCycle
	//
	public void deleteCObject() {
		hdi.delete_PartPinNetIter(m_cPtr);
	}

}			// PartPinNetIterator

// EOF
