/*
 * Java handle on a native list of receivers, created empty with the ownership flag true or wrapped
 * from an existing pointer with it false. Receivers are appended in the order given, and
 * createIterator returns an RxIterator bound to this vector, or null when the native side gives no
 * iterator.
 */
package ui.data.labtools.siolink;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class RxVector extends OwnedNativeObject {

	public RxVector(long cPtr) {
		super(cPtr, false);
	}

	//Initialize our C++ object as empty
	public RxVector() {
		super(ltsiodatai.new_HWSioRxVector(), true);
	}

	public RxVector(DeviceRef rx) {
		this();
		addRx(rx);
	}
	
	public RxVector(Collection rxList) {
		this();
		for (Iterator it = rxList.iterator(); it.hasNext();) {
			addRx((DeviceRef)it.next());
		}
	}

	@Override
	public void deleteCObject() {
		ltsiodatai.delete_HWSioRxVector(m_cPtr);
	}
	
	public int size() {
		return ltsiodatai.HWSioRxVector_size(m_cPtr);
	}

	public RxIterator createIterator() {
		long cPtr = ltsiodatai.HWSioRxVector_createIter(m_cPtr);
		if (cPtr == 0L) {
			return null;
		}
		return new RxIterator(cPtr, this);
	}

	public void addRx(DeviceRef rx) {
		// A null receiver is not rejected; it is pushed as a zero pointer, so the list can hold
		// empty entries.
		ltsiodatai.HWSioRxVector_push_back(m_cPtr, (rx != null) ? rx.getCPtr() : 0L);
	}
}
