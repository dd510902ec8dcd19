/*
 * Extends the option set with the memory parts flagged for a warning icon or as obsolete, plus
 * warning and info label text, all fetched from native code.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;

public class MemoryPartParam extends OptionStore {

	public MemoryPartParam(long m_cPtr) {
		super(m_cPtr);

	}

	public List getWarningIconParts() {
		// Each call wraps the returned native vector and converts it to a Java list.
		return (new StringVector(mig7data
				.MemoryPartParam_getWarningIconParts(m_cPtr))).toArrayList();
	}

	public List getObsoleteParts() {
		return (new StringVector(mig7data
				.MemoryPartParam_getObsoleteParts(m_cPtr))).toArrayList();
	}

	public String getWarningLabel() {
		return mig7data.MemoryPartParam_getWarningLabel(m_cPtr);
	}

	public String getInfoLabel() {
		return mig7data.MemoryPartParam_getInfoLabel(m_cPtr);
	}

}
