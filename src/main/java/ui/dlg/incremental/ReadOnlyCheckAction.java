/*
 * Strategy selection dialog that reacts when report configuration is enabled and a different
 * strategy with the same key as the dialog's current one is picked. It then applies the new
 * strategy to the dialog's run. A run that is not started and not stale is updated directly.
 * Otherwise a reset dialog is shown, and cancelling it restores the previous strategy in the
 * chooser.
 */
package ui.dlg.incremental;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.cmd.DesignLoader;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentUtils2;
import ui.data.experiment.Strategy;
import ui.dlg.options.SelectionDialog;
import ui.frmwork.resource.HResource;

class ReadOnlyCheckAction extends SelectionDialog {

	final ExperimentDialog dialog;

	ReadOnlyCheckAction(ExperimentDialog dialog, int i, HResource resource) {
		super(i, resource);
		this.dialog = dialog;
	}

	@Override
	public void onStrategyChanged(boolean flag) {
		if (!ProjectSettings.isEnableReportConfiguration())
			return;
		Strategy strategy = getSelectedStrategy();
		if (strategy == null || dialog.strategy.isSameAs(strategy)
				|| !ExperimentUtils2.haveSameKey(strategy, dialog.strategy))
			return;
		SwingUtilities.invokeLater(() -> {
			// This work runs later on the event queue and stops if the read-only project check
			// fails.
			if (!dialog.view.checkReadOnlyProject())
				return;
			ArrayList runs = new ArrayList();
			runs.add(dialog.run);
			if (dialog.run.isNotStarted() && !dialog.run.isStale()) {
				DesignLoader.applyChangesFull(dialog.m_project, dialog.run, null, null, null,
						strategy, null, null, null, null, false, false);
				return;
			}
			// A run that already has results must be reset first
			DeleteRunsDialog deleteRunsDialog = new DeleteRunsDialog(
					dialog.view, RunAction.RESET,
					runs, strategy.getName());
			deleteRunsDialog.showDialog();
			if (deleteRunsDialog.isCancel())
				dialog.reportStrategyChooser.selectStrategy(dialog.strategy);
		});
	}
}
