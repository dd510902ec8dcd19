/*
 * Edit panel for the system-wide jitter constraint. It supplies the info text and resource, builds
 * a SystemJitterPanel as its editor, and gives initial focus to that panel's spinner text field.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.views.ViewContext2;

public class SystemJitterDialog2 extends AbstractEditPanel {
	/**
	 * Static and not final, so SystemJitterPanel's reset and default checks use whatever value it
	 * holds.
	 */
	static float DEFAULT_JITTER = 0.0f;
	
	public SystemJitterDialog2(ViewContext2 viewContext, PanelContext context, boolean b) {
		super(viewContext, context, b);
	}

	@Override
	protected String getInfoText() {
		return "Set the system-wide jitter (in time units) to be used for timing analysis.";
	}
	
	@Override
	protected HResource getInfoResource() {
		return ResourceStrings2.SystemJitterCreationPanel_SET_SYSTEM_WIDE_JITTER;
	}

	@Override
	protected AbstractPanel createEditor() {
		return new SystemJitterPanel(this);
	}

	@Override
	protected JComponent getDefaultFocusComponent() {
		return ((SystemJitterPanel) editor).jitterSpinner.getTextField();
	}


}
