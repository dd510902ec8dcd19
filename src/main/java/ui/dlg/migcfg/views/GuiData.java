/*
 * Reads the display name and the detailed help text of one native GUI entry; getDetails returns
 * the help text.
 */
package ui.dlg.migcfg.views;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7enginei;

// Wrapper for the native GuiData object
public class GuiData extends NativeObject {

	public GuiData(long m_cPtr) {
		super(m_cPtr);
	}

	public String getDisplayName() {
		return mig7enginei.get_GuiData_m_displayName(m_cPtr);
	}
	
	public String getDetails() {
		return mig7enginei.get_GuiData_m_detailedHelp(m_cPtr);
	}


}
