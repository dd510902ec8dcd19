/*
 * On a run type change, shows the implementation stage combo instead of the synthesis one, points
 * the shared label at it and clears the chosen reports.
 */
package ui.dlg.gadget;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ImplementationSelectListener implements ItemListener {

	final AddGadgetDialog dialog;
	ImplementationSelectListener(AddGadgetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		dialog.stagesBox.setVisible(true);
		dialog.stagesLabel.setLabelFor(dialog.stagesBox);
		dialog.synthStageBox.setVisible(false);
		dialog.reportsChooser.setReportText("");
		dialog.reportsGrid.revalidate();
	}
}
