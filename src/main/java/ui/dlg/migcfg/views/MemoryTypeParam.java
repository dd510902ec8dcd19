/*
 * Extends the option set with the memory parts that draw a warning and the warning label text,
 * both read from native code.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7data;

public class MemoryTypeParam extends OptionStore {

	public MemoryTypeParam(long m_cPtr) {
		super(m_cPtr);
	}

	public List getWarningParts() {
		return (new StringVector(mig7data
				.MemoryTypeParam_getWarningParts(m_cPtr))).toArrayList();

	}

	public String getWarningLabel() {
		return mig7data.MemoryTypeParam_getWarningLabel(m_cPtr);
	}

}
