/*
 * Handles the edit-strategy command. Once the dialog's canEditStrategy guard passes, it shows a
 * save-report-strategy dialog. If a strategy was saved under a different name from the current
 * one, it applies that strategy to the dialog's run.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.SwingUtilities;

import ui.cmd.DesignLoader;
import ui.data.experiment.Strategy;

class EditExperimentAction implements ActionListener {

	final ExperimentDialog dialog;

	EditExperimentAction(ExperimentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!dialog.canEditStrategy())
			return;
		SaveReportStrategyDialog saveReportStrategyDialog = new SaveReportStrategyDialog(
				dialog.view, dialog.run, dialog.strategy);
		saveReportStrategyDialog.showDialog();
		Strategy strategy = saveReportStrategyDialog
				.getSavedStrategy();
		// A null result means nothing was saved, so the run is left as it is.
		if (strategy == null)
			return;
		// Deferred to the event queue, so the run and strategy are checked again at that point,
		// and a strategy with the same name skips the reload.
		SwingUtilities.invokeLater(() -> {
			if (dialog.run == null || dialog.strategy == null
					|| Objects.equals(strategy.getName(), dialog.strategy.getName()))
				return;
			DesignLoader.applyChangesFull(dialog.m_project, dialog.run, null, null, null,
					strategy, null, null, null, null, false, false);
		});
	}
}
