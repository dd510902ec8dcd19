/*
 * Java handle on a native list of PLLs. The pointer constructor wraps an existing list with the
 * ownership flag false, while the others create a new empty list with it true and push the given
 * PLLs in order. createIterator hands out a PllIterator tied to this vector, or null.
 */
package ui.data.labtools.siolink;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class PllVector extends OwnedNativeObject {

	public PllVector(long cPtr) {
		super(cPtr, false);
	}

	//Initialize our C++ object as empty
	public PllVector() {
		super(ltsiodatai.new_HWSioPllVector(), true);
	}

	public PllVector(LinkState pll) {
		this();
		addPll(pll);
	}
	
	public PllVector(Collection pllList) {
		this();
		for (Iterator it = pllList.iterator(); it.hasNext();) {
			// Each element must be a LinkState, or a ClassCastException stops the fill after the
			// earlier ones were added.
			addPll((LinkState)it.next());
		}
	}

	@Override
	public void deleteCObject() {
		ltsiodatai.delete_HWSioPllVector(m_cPtr);
	}
	
	public int size() {
		return ltsiodatai.HWSioPllVector_size(m_cPtr);
	}

	public PllIterator createIterator() {
		long cPtr = ltsiodatai.HWSioPllVector_createIter(m_cPtr);
		if (cPtr == 0L) {
			return null;
		}
		return new PllIterator(cPtr, this);
	}

	public void addPll(LinkState pll) {
		// A null pll throws NullPointerException here, unlike RxVector.addRx.
		ltsiodatai.HWSioPllVector_push_back(m_cPtr, pll.getCPtr());
	}
}
