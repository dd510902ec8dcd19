/*
 * Toggles the clock table between its two views. The control's selected state sets whether
 * clockTable is transposed, and the control's label resource switches to name the view that a
 * further press will show.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resource.PaResourceKeys;

class SwitchViewAction extends AbstractAction {
	final NocConnectivityWidget model;

	SwitchViewAction(NocConnectivityWidget model) {
		this.model = model;
		// Action command, tooltip and long description for the toggle control.
		this.putValue("ActionCommandKey", "Switch View");
		String txt = "Switch View";
		this.putValue("ShortDescription", txt);
		this.putValue("LongDescription", PaResourceKeys.NOCIPWidget_SWITCH_VIEW.getDescription());
	}

	public void actionPerformed(ActionEvent event) {
		String txt;
		if (this.model.switchViewControl.isSelected()) {
			txt = "Switch to Interfaces View";
			this.model.switchViewControl.setResource(PaResourceKeys.NOCIPWidget_SWITCH_TO_INTERFACES_VIEW);
		} else {
			txt = "Switch to Clocks View";
			this.model.switchViewControl.setResource(PaResourceKeys.NOCIPWidget_SWITCH_TO_CLOCKS_VIEW);
		}

		this.model.clockTable.setTransposed(this.model.switchViewControl.isSelected());
	}
}
