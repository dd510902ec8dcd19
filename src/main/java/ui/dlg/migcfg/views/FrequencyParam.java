/*
 * Adds two warning-label lookups to the option set, each read straight from the native frequency
 * parameter.
 */
package ui.dlg.migcfg.views;

import ui.data.mig7series.mig7data;

public class FrequencyParam extends OptionStore {

	public FrequencyParam(long m_cPtr) {
		super(m_cPtr);
	}

	public String getWarningLabel() {
		return mig7data.FrequencyParam_getWarningLabel(m_cPtr);
	}

	public String getWarningLabel2() {
		return mig7data.FrequencyParam_getWarningLabel2(m_cPtr);
	}

}
