/*
 * Mirror of the implementation listener: shows the synthesis stage combo, hides the implementation
 * one, relabels the shared stage label and clears the chosen reports.
 */
package ui.dlg.gadget;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SynthesisSelectListener implements ItemListener {
	final AddGadgetDialog dialog;
	SynthesisSelectListener(AddGadgetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		dialog.stagesBox.setVisible(false);
		dialog.synthStageBox.setVisible(true);
		dialog.stagesLabel.setLabelFor(dialog.synthStageBox);
		dialog.reportsChooser.setReportText("");
		dialog.reportsGrid.revalidate();
	}
}
