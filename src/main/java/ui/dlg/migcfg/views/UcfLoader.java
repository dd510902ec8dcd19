/*
 * Drives native loading and verification of UCF pin constraints. It sets the project and UCF file
 * names, builds, sets or clears per-memory pin info, runs verification and reports log messages,
 * and can push the data to controllers, commit the pin out or write XDC info. The UCF file name is
 * native state that loadProvidedUCF swaps briefly.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;

// Wrapper for the native loaducf object
public class UcfLoader extends NativeObject {

	public UcfLoader(long m_cPtr) {
		super(m_cPtr);
	}

	public void setPrjFileName(String path) {
		mig7data.loaducf_setPrjFileName(m_cPtr, path);
	}

	public void setUCFFileName(String path) {
		mig7data.loaducf_setUCFFileName(m_cPtr, path);
	}

	public String getUCFFileName() {
		return mig7data.loaducf_getUCFFileName(m_cPtr);
	}

	public void clearUcfPinInfoFromMap(String memName) {
		mig7data.loaducf_clearUcfPinInfoFromMap(m_cPtr, memName);

	}

	public void clearSystemPinsInfoMap() {
		mig7data.loaducf_clearSystemPinsInfoMap(m_cPtr);

	}

	public void createUcfPinInfo(String memName, String cntrlName) {
		mig7data.loaducf_createUcfPinInfo(m_cPtr, memName, cntrlName);
	}

	public List getUcfPinInfo(String cntrlName) {
		// The returned native vector is wrapped and converted to a Java list of pin info strings.
		long ret = mig7data.loaducf_getUcfPinInfo(m_cPtr, cntrlName);
		StringVector v = new StringVector(ret);
		return v.toArrayList();

	}

	public void setInfoOnUcfPin(String memName, String cntrlName, String s) {
		mig7data.loaducf_setInfoOnUcfPin(m_cPtr, memName, cntrlName, s);

	}

	public List getLogMessages() {
		long ret = mig7data.loaducf_getLogMessages(m_cPtr);
		StringVector v = new StringVector(ret);
		return v.toArrayList();
	}

	public boolean runVerify() {
		return mig7data.loaducf_runVerify(m_cPtr);
	}

	public boolean setFpgaData() {
		return mig7data.loaducf_setFpgaData(m_cPtr);
	}

	// loads the given UCF, then restores the previous UCF file name
	public void loadProvidedUCF(String ucf) {
		// Saving the name first lets the swap leave the stored name as it was. There is no finally
		// block, so an exception from the native load would leave ucf as the stored name.
		String existing = getUCFFileName();
		setUCFFileName(ucf);
		mig7data.loaducf_loadProvidedUCF(m_cPtr);
		setUCFFileName(existing);
	}

	public void dumpXDCInfo(String xdcPath) {
		mig7data.loaducf_dumpXDCInfo(m_cPtr, xdcPath);

	}

	public boolean setUcfDataOnController() {
		return mig7data.loaducf_setUcfDataOnController(m_cPtr);
	}

	/**
	 * Keeps the validated pin out as the controllers' pin assignment.
	 */
	public void commitPinOut() {
		mig7data.loaducf_commitPinOut(m_cPtr);
	}

}
