/*
 * Report strategy selector that runs on each confirmed selection, and only with report
 * configuration enabled. It sets the owning dialog's strategyChanged flag when the chosen strategy
 * differs from the run's current report strategy.
 */
package ui.dlg.strategy.listeners;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.Strategy;
import ui.dlg.options.SelectionDialog;
import ui.frmwork.resource.HResource;

class StrategyChangeListener extends SelectionDialog {

	StrategyChangeListener(DesignRunSettingsDialog owner, int type, HResource pgm_report_strategy) {
		super(type, pgm_report_strategy);
		this.owner = owner;
	}

	final DesignRunSettingsDialog owner;

	public void onSelectionConfirmed(boolean isDoubleClicked) {

		if (ProjectSettings.isEnableReportConfiguration()) {
			ExperimentRun run = owner.settingsPanel.getRun();
			Strategy s = owner.reportStrategyCombo.getSelectedStrategy();

			owner.strategyChanged = !s.isSameAs(run.getReportStrategy());
		}
	}
}
