package ui.dlg.incremental;

import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.views.save.PlanAheadTab;

class RunFinishedDialog extends OptionsTablePanel {

	final ExperimentDialog dialog;

	RunFinishedDialog(ExperimentDialog dialog1, PlanAheadTab planaheadtab,
			ExperimentRun experimentrun, ExperimentStrategy experimentstrategy,
			boolean flag, boolean flag1, boolean flag2, boolean flag3) {
		super(planaheadtab, experimentrun, experimentstrategy, flag, flag1,
				flag2, flag3);
		dialog = dialog1;
	}

	@Override
	public void onOptionsChanged() {
		// The flag is set even when the options panel is inactive, so an inactive panel skips only
		// the refresh.
		dialog.runFinished = true;
		if (dialog.optionsPanel.isShowing())
			dialog.onPanelChange(2);
	}
}
