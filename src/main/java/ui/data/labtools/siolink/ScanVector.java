/*
 * Java handle on a native list of scans. The pointer constructor wraps an existing list with the
 * ownership flag false, and the others create an empty list with it true and append the given
 * scans in order. createIterator returns a ScanIterator bound to this vector, or null.
 */
package ui.data.labtools.siolink;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class ScanVector extends OwnedNativeObject {

	public ScanVector(long cPtr) {
		super(cPtr, false);
	}

	//Initialize our C++ object as empty
	public ScanVector() {
		super(ltsiodatai.new_HWSioScanVector(), true);
	}

	public ScanVector(HwSioScan scan) {
		this();
		addScan(scan);
	}

	public ScanVector(Collection scanList) {
		this();
		for (Iterator it = scanList.iterator(); it.hasNext();) {
			// A non-HwSioScan element throws ClassCastException after the earlier ones were
			// already added.
			addScan((HwSioScan)it.next());
		}
	}

	@Override
	public void deleteCObject() {
		ltsiodatai.delete_HWSioScanVector(m_cPtr);
	}
	
	public int size() {
		return ltsiodatai.HWSioScanVector_size(m_cPtr);
	}

	public ScanIterator createIterator() {
		long cPtr = ltsiodatai.HWSioScanVector_createIter(m_cPtr);
		if (cPtr == 0L) {
			return null;
		}
		return new ScanIterator(cPtr, this);
	}

	public void addScan(HwSioScan scan) {
		// A null scan throws NullPointerException here.
		ltsiodatai.HWSioScanVector_push_back(m_cPtr, scan.getCPtr());
	}
}
