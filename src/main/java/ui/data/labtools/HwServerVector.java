/*
 * Java handle on a native vector of hardware servers. The pointer constructor wraps an existing
 * vector with the owned flag false. The no-argument constructor creates a new native vector with
 * the owned flag true.
 */
package ui.data.labtools;

import java.util.ArrayList;

import ui.data.common.OwnedNativeObject;

public class HwServerVector extends OwnedNativeObject {
	public HwServerVector(long cPtr) { super(cPtr, false); }

	public HwServerVector() {
		super(lthwdatai.new_HWServerVector(), true);
	}

	@Override
	public void deleteCObject() { lthwdatai.delete_HWServerVector(m_cPtr); }

    //// Delegated methods ///////////////////////////////////////////////////////

	public int size() { return lthwdatai.HWServerVector_size(m_cPtr); }

	public HwServerIterator createIterator() {
		long iterCPtr = lthwdatai.HWServerVector_createIter(m_cPtr);
		// A zero native iterator pointer is reported as null instead of being wrapped.
		if (iterCPtr == 0)
			return null;
		else
			return new HwServerIterator(iterCPtr, this);
	}

	public ArrayList getItems(){
		ArrayList list= new ArrayList();
		// Walks a new iterator to its end, and each list entry is a fresh LinkKey around a native
		// server pointer.
		for (HwServerIterator iter = createIterator(); iter.hasNext();) {
			list.add(iter.nextServer());
		}

		return list;
	}

	public void pushBack(LinkKey server) {
		// Appends by the server's native pointer.
		lthwdatai.HWServerVector_push_back(m_cPtr, server.getCPtr());
	}

}
