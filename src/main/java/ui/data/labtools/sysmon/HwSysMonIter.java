/*
 * Walks a native system-monitor vector through lthwdatai calls and returns a new LabConfig wrapper
 * for each native element. It works both as a typed iterator and as a raw java.util.Iterator.
 */
package ui.data.labtools.sysmon;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class HwSysMonIter extends AbstractIter implements Iterator {

	public HwSysMonIter(long cPtr, OwnedNativeObject owner) {
		super(cPtr, owner);
	}

	public void deleteCObject() {
		lthwdatai.delete_HWSysMonIter(m_cPtr);
	}

	public boolean hasNext() {
		return lthwdatai.HWSysMonIter_hasNext(m_cPtr);
	}

	public LabConfig nextHwSysMon() {
		return new LabConfig(lthwdatai.HWSysMonIter_next(m_cPtr));
	}

	/**
    * Not supported
    */
   public void remove() {
   }

   public Object next() {
      return nextHwSysMon();
   }
}
