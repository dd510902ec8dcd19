/*
 * Wraps a native HBM cell handle and exposes its status, configuration tables, calibration state,
 * activity-monitor controls and live read, write and temperature figures. Each value is fetched
 * from the native bridge on every call. Native getters that return object pointers are wrapped in
 * Java vectors or a device object, and a zero pointer becomes null. The only Java-side state is a
 * map from sample counter to the native current-time string, filled by recordTime so that a
 * sample's time can be looked up later.
 */
package ui.data.labtools.buffer;

import java.util.HashMap;
import java.util.Map;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.NativeObject;
import ui.data.common.collections.FloatVector;
import ui.data.common.collections.IntVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.lthwdatai;
import ui.data.vector.StringVector;

public class HbmCell extends NativeObject implements Selectable, TclAnyAccessor {
	
	/**
	 * Maps an Integer sample counter to the time string recorded for it. Recording the same
	 * counter again overwrites the earlier time.
	 */
	private Map timestamps = new HashMap();
	
	public HbmCell(long cPtr) {
		super(cPtr);
	}

	public String getDisplayName() {
		return lthwdatai.HWHBM_getDisplayName(this.m_cPtr);
	}
	
	public String getCellName() {
		return lthwdatai.HWHBM_getCellName(this.m_cPtr);
	}

	public String getUserLabel() {
		return lthwdatai.HWHBM_getUserLabel(this.m_cPtr);
	}

	public String getHandle() {
		return lthwdatai.HWHBM_getHandle(this.m_cPtr);
	}
	
	public String getCoreId() {
		return lthwdatai.HWHBM_getCoreID(this.m_cPtr);
	}
	public boolean isRunning() { return lthwdatai.HWHBM_isRunning(this.m_cPtr); }
	public boolean isLocalSource() { return lthwdatai.HWHBM_isLocalSource(this.m_cPtr); }
	public boolean isAtBreakpoint() { return lthwdatai.HWHBM_isAtBreakpoint(this.m_cPtr); }
	
	public LabDevice getDevice() {
		long cPtr = lthwdatai.HWHBM_getDevice(this.m_cPtr);
		// A zero native pointer means there is no device and returns null; otherwise a new wrapper
		// is built on each call.
		return cPtr != 0 ? new LabDevice(cPtr) : null;
	}

	public String getCalibrationStatus() {
		return lthwdatai.HWHBM_getCalStatus(this.m_cPtr);
	}

	/**
	 * Works with getConfigInfoProperty and getConfigInfoValue, which each take a row index into
	 * this uncategorized table.
	 */
	public int getConfigInfoNumRows() {
		return lthwdatai.HWHBM_getConfigInfoNumRows(this.m_cPtr);
	}
	
	public String getConfigInfoProperty(int index) {
		return lthwdatai.HWHBM_getConfigInfoProperty(this.m_cPtr, index);
	}

	public int getNumConfigCategories() {
		return lthwdatai.HWHBM_getNumConfigCategory(this.m_cPtr);
	}

	public String getConfigCategoryName(int index) {
		return lthwdatai.HWHBM_getConfigCategoryName(this.m_cPtr, index);
	}

	/**
	 * Rows are counted per category, and each row is then read with both the category index and
	 * the property index.
	 */
	public int getCategorizedConfigInfoNumRows(int categoryIndex) {
		return lthwdatai.HWHBM_getCategorizedConfigInfoNumRows(this.m_cPtr, categoryIndex);
	}
	
	public String getCategorizedConfigInfoProperty(int categoryIndex, int propertyIndex) {
		return lthwdatai.HWHBM_getCategorizedConfigInfoProperty(this.m_cPtr, categoryIndex, propertyIndex);
	}
	
	public String getCategorizedConfigInfoValue(int categoryIndex, int propertyIndex) {
		return lthwdatai.HWHBM_getCategorizedConfigInfoValue(this.m_cPtr, categoryIndex, propertyIndex);
	}
	
	public String getConfigInfoValue(int index) {
		return lthwdatai.HWHBM_getConfigInfoValue(this.m_cPtr, index);
	}

	public IntVector getListPcSelStatus() {
		long cPtr = lthwdatai.HWHBM_getListPCSelStatus(this.m_cPtr);
		return cPtr != 0 ? new IntVector(cPtr) : null;
	}

	/** The state values of the cell's addressable IO ports, one per valid port. */
	public IntVector getIoPortValues() {
		long cPtr = lthwdatai.HWHBM_getIoPortValues(this.m_cPtr);
		return cPtr != 0 ? new IntVector(cPtr) : null;
	}
	
	public void recordTime(int counter) {
		// Stores the cell's current native time under the given counter. MonitorData calls this
		// once per sample, passing its newly incremented counter.
		timestamps.put(counter, getCurTime());
	}
	
	public String getTime(int counter) {
		// Returns null for a counter that was never recorded or that clearTimes has removed.
		return (String) timestamps.get(counter);
	}
	
	public void clearTimes() {
		timestamps.clear();
	}
	
	@Override
	public String formatName(Object widget) {
		return getName();
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.HW_HBM;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getDescription2(boolean longer) {
		return getTypeName();
	}

	public String getCalStatus() {
		return lthwdatai.HWHBM_getCalStatus(this.m_cPtr);
	}

	public String getCalErrorMsg() {
		return lthwdatai.HWHBM_getCalErrorMsg(this.m_cPtr);
	}
	
	public boolean isCalStatusUnknown() {
		// The status is unknown when it is neither COMPLETE nor INCOMPLETE (ignoring case) and
		// does not contain "error". For example, "RUNNING" is unknown but "Cal error" is not.
		String status = getCalStatus();
		return (!status.toLowerCase().equalsIgnoreCase("COMPLETE") && 
				!status.toLowerCase().equalsIgnoreCase("INCOMPLETE") && 
				!status.toLowerCase().contains("error"));
	}

	public boolean isCalComplete() {
		// Whitespace is trimmed first, so " complete " counts as complete. "INCOMPLETE" does not
		// match, because the comparison is exact apart from case.
		return getCalStatus().trim().toLowerCase().equalsIgnoreCase("COMPLETE");
	}
	
	public boolean isCalIncomplete() {
		String status = getCalStatus().trim();
		// Any status that contains "error" in any case also counts as incomplete, so failures land
		// here rather than under unknown.
		return (status.toLowerCase().equalsIgnoreCase("INCOMPLETE") || 
				status.toLowerCase().contains("error"));
	}
	
	public boolean isAMonOn() {
		return lthwdatai.HWHBM_isAMonOn(this.m_cPtr);
	}
	
	public void setAMonOn(boolean onOff) {
		lthwdatai.HWHBM_turnAMonOnOff(this.m_cPtr, onOff);
	}

	public void addPcToAMon(int mcIdx, int pcIdx) {
		// The pair names a memory controller and a pseudo-channel, the same indices that
		// ActivityChannel carries.
		lthwdatai.HWHBM_addPCtoAMon(this.m_cPtr, mcIdx, pcIdx);
	}
	
	public void deletePcFromAMon(int mcIdx, int pcIdx) {
		lthwdatai.HWHBM_deletePCfromAMon(this.m_cPtr, mcIdx, pcIdx);
	}
	
	public StringVector getListMcEnabled() {
		long cPtr = lthwdatai.HWHBM_getListMCEnabled(this.m_cPtr);
		// A zero pointer returns null. MonitorData iterates the result as strings and parses a
		// controller index from each one.
		return cPtr != 0 ? new StringVector(cPtr) : null;
	}
	
	public String getCurTemp() {
		return lthwdatai.HWHBM_getCurTemp(this.m_cPtr);
	}

	public String getMinTemp() {
		return lthwdatai.HWHBM_getMinTemp(this.m_cPtr);
	}

	public String getMaxTemp() {
		return lthwdatai.HWHBM_getMaxTemp(this.m_cPtr);
	}

	public String getAvgTemp() {
		return lthwdatai.HWHBM_getAvgTemp(this.m_cPtr);
	}

	public String getCurAggRead() {
		return lthwdatai.HWHBM_getCurAggRead(this.m_cPtr);
	}

	public String getMinAggRead() {
		return lthwdatai.HWHBM_getMinAggRead(this.m_cPtr);
	}

	public String getMaxAggRead() {
		return lthwdatai.HWHBM_getMaxAggRead(this.m_cPtr);
	}

	public String getAvgAggRead() {
		return lthwdatai.HWHBM_getAvgAggRead(this.m_cPtr);
	}

	public String getCurAggWrite() {
		return lthwdatai.HWHBM_getCurAggWrite(this.m_cPtr);
	}

	public String getMinAggWrite() {
		return lthwdatai.HWHBM_getMinAggWrite(this.m_cPtr);
	}

	public String getMaxAggWrite() {
		return lthwdatai.HWHBM_getMaxAggWrite(this.m_cPtr);
	}

	public String getAvgAggWrite() {
		return lthwdatai.HWHBM_getAvgAggWrite(this.m_cPtr);
	}
	
	public float getSelAvgRead() {
		return lthwdatai.HWHBM_getSelAvgRead(this.m_cPtr);
	}
	
	public float getSelAvgWrite() {
		return lthwdatai.HWHBM_getSelAvgWrite(this.m_cPtr);
	}
	
	public FloatVector getListCurrentReads() {
		long cPtr = lthwdatai.HWHBM_getListCurrentReads(this.m_cPtr);
		// Each call wraps a new native vector. MonitorData pairs these read values, element by
		// element, with those from getListCurrentWrites.
		return cPtr != 0 ? new FloatVector(cPtr, false) : null;
	}
	
	public FloatVector getListCurrentWrites() {
		long cPtr = lthwdatai.HWHBM_getListCurrentWrites(this.m_cPtr);
		return cPtr != 0 ? new FloatVector(cPtr, false) : null;
	}
	
	public String getLogFilePath() {
		return lthwdatai.HWHBM_getLogFilePath(this.m_cPtr);
	}
	
	public String getCurTime() {
		return lthwdatai.HWHBM_getCurTime(this.m_cPtr);
	}
	
	@Override
	public TclAny getSelf() {
		// An empty TclAny is created, and the native side fills it in through its pointer.
		TclAny t = new TclAny();
		lthwdatai.getTclAnyForHWHBM(getCPtr(), t.getCPtr());
		return t;
	}

	@Override
	public String getName() {
		return getDisplayName();
	}

	@Override
	public String toString() {
		return getName();
	}
}
