/*
 * Read-only view of one native memory timing parameter: its minimum, maximum, default, range, unit
 * map and description, each returned as a string with no parsing or checking here.
 */
package ui.dlg.migcfg.views;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

public class MemoryTimingParam extends NativeObject {

	public MemoryTimingParam(long m_cPtr) {
		super(m_cPtr);
	}

	public String getMinVal() {
		return mig7data.MemoryTimingParam_getMinVal(m_cPtr);
	}

	public String getMaxVal() {
		return mig7data.MemoryTimingParam_getMaxVal(m_cPtr);
	}

	public String getRange() {
		return mig7data.MemoryTimingParam_getRange(m_cPtr);
	}

	public String getUnitMap() {
		return mig7data.MemoryTimingParam_getUnitMap(m_cPtr);
	}

	public String getDescription() {
		return mig7data.MemoryTimingParam_getDescription(m_cPtr);
	}

	public String getDefVal() {
		return mig7data.MemoryTimingParam_getDefVal(m_cPtr);
	}

	

}
