/*
 * Builds one message that lists each alerted run with its new part and/or design, followed by the
 * out-of-date designs, and shows it with Reload and Close choices. Only Reload does anything: it
 * refreshes every listed design through DesignCommands.refreshDesign, one at a time in list order.
 * Both lists are copied at construction, so the caller can reuse or clear its own lists
 * afterwards.
 */
package ui.dlg.export;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.project.Design;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;
import ui.views.save.PlanAheadTab;

/**
 * Tells the user which runs finished with another part or design than the open result designs
 * were loaded with, lists those designs and offers to reload them.
 */
public class ResultsDialog {
	private final PlanAheadTab tab;
	private final Project project;
	private final ArrayList alerts;
	private final ArrayList designs;

	public ResultsDialog(PlanAheadTab tab, Project project, ArrayList alerts, ArrayList designs) {
		this.tab = tab;
		this.project = project;
		this.alerts = new ArrayList(alerts);
		this.designs = new ArrayList(designs);
	}

	public void showDialog() {
		StringBuilder text = new StringBuilder("Runs finished with new settings:");
		for (Object o : alerts) {
			// Every alert must be an ExperimentSettings or the cast throws; a run with neither
			// config set still gets its own line, ending at the colon.
			ExperimentSettings settings = (ExperimentSettings) o;
			text.append("\n    ").append(settings.getExperiment().getName()).append(':');
			if (settings.getDeviceConfig() != null) {
				text.append(" part ").append(settings.getDeviceConfig().getName());
			}
			if (settings.getDesignConfig() != null) {
				text.append(" design ").append(settings.getDesignConfig().getName());
			}
		}
		text.append("\n\nThese open designs are out of date:");
		for (Object o : designs) {
			text.append("\n    ").append(((Design) o).getName());
		}
		Object[] choices = {"Reload", "Close"};
		int option = MessageDialogs.showOptionDialog(tab.getTopLevelFrame(), text.toString(), "Results Out of Date",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, choices, choices[0]);
		// Reload is choices[0], so index 0 means reload; Close or any other result leaves the
		// designs as they are.
		if (option != 0) {
			return;
		}
		for (Object o : designs) {
			Design design = (Design) o;
			DesignCommands.refreshDesign(project, design);
		}
	}
}
