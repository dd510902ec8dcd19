package ui.flow.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.flow.model.BuildStep;

class BuildConfigSelectionListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {

		String name = FedCommands.configCombo.getSelectedValue();
		if (name != null) {
			// Entries whose label begins with "Settings" open a dialog instead of selecting a
			// build step.
			if (name.toString().startsWith("Settings")) {

				/* To keep the already selected build configuration shown in the
				 * combo box, set the combo selection to that of the active config. */

				SwingUtilities.invokeLater(new ShowBuildSettingsTask(this));
				String active = FedCommands.getProject().getCurrentEmulationSettings().getName();
				FedCommands.configCombo.setSelectedItem(active);
			} else {
				// Returns null for a name matching no step, and null is passed on as is.
				BuildStep step = BuildStep.fromDisplayOrName(name);
				FedCommands.getProject().setEmulationKind(step);
			}
		}
	}
}
