/*
 * Exposes per-bank pin-out data held by a native object: bank entries looked up by bank number,
 * the signal usage of one byte lane in a bank, and the bank and byte the native side reports as
 * invalid.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;

// Wrapper for the native FujiPinOut object
public class BankSignalMap extends NativeObject {

	public BankSignalMap(long m_cPtr) {
		super(m_cPtr);
	}

	public BankEntry getBankInfoByBankNo(String bank) {
		long bankInfoPtr = mig7data.FujiPinOut_getBankInfoByBankNo(m_cPtr,
				bank);
		// A non-positive pointer means no bank matched, so callers get null and must check for it.
		if (bankInfoPtr > 0) {
			BankEntry bankEntry = new BankEntry(bankInfoPtr);
			return bankEntry;
		}
		return null;
	}

	public List getUsageListInByte(String bank, int byteNo) {
		long usageListPtr = mig7data.FujiPinOut_getUsageListInByte(m_cPtr,
				bank, byteNo);
		StringVector usage = new StringVector(usageListPtr);
		return usage.toArrayList();
	}

	public String getInvalidBank() {
		return mig7data.FujiPinOut_getInvalidBank(m_cPtr);
	}

	public int getInvalidByte() {
		return mig7data.FujiPinOut_getInvalidByte(m_cPtr);
	}

}
