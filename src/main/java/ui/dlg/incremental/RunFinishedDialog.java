/*
 * Options table panel that marks the dialog's run as finished on every options change. It reports
 * a change of panel index 2 only while the options panel is showing.
 */
package ui.dlg.incremental;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.views.save.PlanAheadTab;

class RunFinishedDialog extends OptionsTablePanel {

	final ExperimentDialog dialog;

	RunFinishedDialog(ExperimentDialog experimentDialog, PlanAheadTab planAheadTab,
			ExperimentRun run, ExperimentStrategy strategy,
			boolean readOnly, boolean showStatus, boolean showHeader, boolean showToolbar) {
		super(planAheadTab, run, strategy, readOnly, showStatus,
				showHeader, showToolbar);
		dialog = experimentDialog;
	}

	@Override
	public void onOptionsChanged() {
		// The flag is set even when the options panel is hidden.
		dialog.runFinished = true;
		if (dialog.optionsPanel.isShowing())
			dialog.onPanelChange(2);
	}
}
