/*
 * Wraps a native vector of PartPinNet elements from the hdi bindings; it is filled by pushBack and
 * copied out through a PartPinNetIterator by toList.
 */
package ui.data.device.collections;

import java.util.ArrayList;

import ui.data.common.OwnedNativeObject;
import ui.data.hdpart.PartPinNet;
import ui.data.hd.hdi;

public class PartPinNetVector extends OwnedNativeObject {

	// Constructors
	public PartPinNetVector () {
		super(hdi.new_PartPinNetVector(), false);
	}

	// Other
	public boolean isEmpty() {
		return this.size() == 0;
	}

	public int size () {
		return hdi.PartPinNetVector_size(m_cPtr);
	}

	public PartPinNetIterator createIterator () {
		long cPtr = hdi.PartPinNetVector_createIter(m_cPtr);
		// A zero native pointer means no iterator was made, so null is returned instead of a
		// wrapper.
		if (cPtr == 0)
			return null;
		return new PartPinNetIterator(cPtr);
	}

	public void pushBack (PartPinNet elem) {
		hdi.PartPinNetVector_push_back(m_cPtr, elem.getCPtr());
	}

	public ArrayList toList() {
		int numNets = this.size();
		// Returning early for an empty vector keeps a possible null from createIterator from being
		// used below.
		if (numNets == 0)
			return new ArrayList();
		PartPinNetIterator cIter = this.createIterator();
		ArrayList al = new ArrayList(numNets);
		// Advances exactly size() times rather than polling hasNext.
		for (int i=0; i<numNets; i++) {
			PartPinNet net = cIter.nextNet();
			if (net != null)
				al.add(net);
		}
		return al;
	}

	//
	// LifeCycle
	//
	public void deleteCObject() {
		hdi.delete_PartPinNetVector(m_cPtr);
	}

}			// PartPinNetVector

// EOF
