/*
 * Wraps a native vector of system monitors. It can be built empty, from one LabConfig or from a
 * collection; entries are appended by their native pointer and read back through HwSysMonIter.
 */
package ui.data.labtools.sysmon;

import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class HwSysMonVector extends OwnedNativeObject {

	public HwSysMonVector(long cPtr) {
		super(cPtr, false);
	}

	/**
	 * Allocates a fresh native vector and passes true to the superclass, whereas the
	 * pointer-wrapping constructor above passes false.
	 */
	public HwSysMonVector() {
		super(lthwdatai.new_HWSysMonVector(), true);
	}

	public HwSysMonVector(LabConfig hwSysMon) {
		this();
		addHwSysMon(hwSysMon);
	}

	public HwSysMonVector(Collection hwSysMons) {
		this();
		Iterator it = hwSysMons.iterator();
		while(it.hasNext()) {
			LabConfig hw = (LabConfig)it.next();
			addHwSysMon(hw);
		}
	}

	public void deleteCObject() {
		lthwdatai.delete_HWSysMonVector(m_cPtr);
	}

	public int size() {
		return lthwdatai.HWSysMonVector_size(m_cPtr);
	}

	public HwSysMonIter createIterator() {
		long iterCptr = lthwdatai.HWSysMonVector_createIter(m_cPtr);
		if (iterCptr == 0)
			return null;
		return new HwSysMonIter(iterCptr, this);
	}

	public void addHwSysMon(LabConfig hwSysMon) {
		lthwdatai.HWSysMonVector_push_back(m_cPtr, hwSysMon.getCPtr());
	}
}
