/*
 * Supplies the edit panel for clock uncertainty (skew): it provides the info text and resource,
 * creates a ClockUncertaintyPanel2 editor with itself as parent, and gives first focus to that
 * editor's uncertainty spinner text field. Static fields hold the defaults: skew 1.0, SETUP_HOLD
 * check type, enabled, and not hidden.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.data.timing.sdc.PathType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

public class ClockUncertaintyPanel extends AbstractEditPanel {
	
	/* default values for the panel. */
	static float defaultSkew = 1.0f;
	static PathType defaultCheckType = PathType.SETUP_HOLD;
	static boolean enabledByDefault = true;
	static boolean hiddenByDefault = false;
        
        public ClockUncertaintyPanel(ViewContext2 context, PanelContext panelContext,
            boolean addMode) {
            super(context, panelContext, addMode);
        }

	@Override
	protected String getInfoText() {
		return "Specify clock network uncertainty (skew).";
	}

	@Override
	protected HResource getInfoResource() {
		return ResourceStrings.ClockUncertaintyCreationPanel_SPECIFY_CLOCK_NETWORK_UNCERTAINTY;
	}

	@Override
	protected AbstractPanel createEditor() {
                ClockUncertaintyPanel2 panel = new ClockUncertaintyPanel2(this);
		return panel;
	}

        @Override
        protected JComponent getDefaultFocusComponent() {
            // The cast relies on createEditor having produced a ClockUncertaintyPanel2.
            return ((ClockUncertaintyPanel2)editor).uncertaintySpinner.getTextField();
        }
}
