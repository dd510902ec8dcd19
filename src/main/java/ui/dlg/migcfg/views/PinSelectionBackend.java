/*
 * Answers pin selection queries from native code: the full signal and bank lists, the pins for a
 * signal, bank or byte, and reverse lookups from a clicked pin to its bank and byte number. Each
 * list query converts a returned native string vector to a Java list, and the pin lookups return
 * strings as given.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;

public class PinSelectionBackend extends NativeObject {

	public PinSelectionBackend(long m_cPtr) {
		super(m_cPtr);
	}

	public List getTotalSignalList() {
		return new StringVector(
				mig7data.pinSelectionBackend_getTotalSignalList(m_cPtr))
				.toArrayList();

	}

	public List getCompleteBankList() {
		return new StringVector(
				mig7data.pinSelectionBackend_getCompleteBankList(m_cPtr))
				.toArrayList();
	}

	/**
	 * The pins of every bank that the signal can be placed on.
	 */
	public List getAllPins(String signal) {
		return new StringVector(
				mig7data.pinSelectionBackend_getAllPins(m_cPtr, signal))
				.toArrayList();
	}

	public List getCompletePinList(String bankNo) {
		return new StringVector(
				mig7data.pinSelectionBackend_getCompletePinList(m_cPtr, bankNo))
				.toArrayList();

	}

	/**
	 * toAppend is passed unchanged to the native call, which decides its effect.
	 */
	public List getCompleteByteList(String signal, String toAppend) {
		return new StringVector(
				mig7data.pinSelectionBackend_getCompleteByteList(m_cPtr,
						signal, toAppend)).toArrayList();

	}

	public List getPinListOfBank(String bank, String toAppend) {
		return new StringVector(mig7data.pinSelectionBackend_getPinlistofBank(
				m_cPtr, bank, toAppend)).toArrayList();
	}

	public String getBankNoFromPin(String clickedPin) {
		return mig7data
				.pinSelectionBackend_getBankNofromPin(m_cPtr, clickedPin);
	}

	public List getPinListOfByte(int byteNo, String bank, String sysCntrl) {
		return new StringVector(mig7data.pinSelectionBackend_getPinlistofByte(
				m_cPtr, byteNo, bank, sysCntrl)).toArrayList();
	}

	/**
	 * The byte number comes back as a string while getPinListOfByte takes an int, so callers must
	 * convert between them.
	 */
	public String getByteNoFromPin(String clickedPin) {
		return mig7data
				.pinSelectionBackend_getByteNoFromPin(m_cPtr, clickedPin);
	}

}
