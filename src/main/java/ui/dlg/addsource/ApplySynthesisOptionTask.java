/*
 * Applies the out-of-context synthesis choice made with the dialog's radio buttons to the project
 * sources, then records the applied selection back into the dialog. runTask writes the mode into
 * the model and, when generating, also saves preferences. endTask then copies every radio, host
 * and job-count control into the dialog's saved fields, disables Apply and refreshes the output
 * tree. The task cannot be cancelled and reports determinate progress.
 */
package ui.dlg.addsource;

import javax.swing.plaf.TreeUI;

import ui.cmd.DesignCommands;
import ui.data.design.Design;
import ui.frmwork.Task;

/**
 * Task applying the selected synthesis options.
 */
class ApplySynthesisOptionTask implements Task
{
	ApplySynthesisOptionTask(SimpleOutputProductDialog dialog)
	{
		this.dialog = dialog;
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.Task#getTaskTitle()
	 */
	@Override
	public String getTaskTitle() { return "Apply Synthesis Option"; }

	/* (non-Javadoc)
	 * @see ui.frmwork.Task#getTaskInitialMessage()
	 */
	@Override
	public String getTaskInitialMessage()
	{
		return "Applying synthesis option...";
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.Task#canCancelTask()
	 */
	@Override
	public boolean canCancelTask() { return false; }

	/* (non-Javadoc)
	 * @see ui.frmwork.Task#runTask()
	 */
	@Override
	public void runTask()
	{
		// Preferences and the job count are saved only when the dialog is generating.
		if (dialog.generating)
		{
			dialog.savePreferences();
			dialog.jobCountSelector.savePreference();
		}
		// The mode is left untouched when the mixed option is selected or a selective upgrade is
		// needed; a null mixed radio counts as not selected.
		if ((dialog.mixedRadio == null || !dialog.mixedRadio.isSelected()) &&
					!dialog.needsSelectiveUpgrade())
		{
			int oocMode;
			// The block-design radio wins over the IP radio; with neither selected the mode is
			// oocNone.
			if (dialog.outOfContextBdRadio.isSelected())
				oocMode = Design.oocSingular;
			else if (dialog.outOfContextIpRadio.isSelected())
				oocMode = Design.oocHierarchical;
			else
				oocMode = Design.oocNone;
			DesignCommands.setOutOfContextMode(dialog.projectTab.getProject(), dialog.sources, oocMode);
		}
	}

	/** Records the applied options and refreshes the tree.
	 * @see ui.frmwork.Task#endTask(int)
	 */
	@Override
	public void endTask(int taskResult)
	{
		// Each saved flag is false when its control is null, so options that are absent read as
		// unselected.
		dialog.savedGlobal = dialog.globalRadio != null && dialog.globalRadio.isSelected();
		dialog.savedOutOfContextBd = dialog.outOfContextBdRadio != null && dialog.outOfContextBdRadio.isSelected();
		dialog.savedOutOfContextIp = dialog.outOfContextIpRadio != null && dialog.outOfContextIpRadio.isSelected();
		dialog.savedMixed = dialog.mixedRadio != null && dialog.mixedRadio.isSelected();
		// After an apply the mixed option is hidden, and the layout is revalidated so the space it
		// used is reclaimed.
		if (dialog.mixedRadio != null)
		{
			dialog.mixedRadio.setVisible(false);
			dialog.revalidate();
		}
		dialog.savedLocalHost = dialog.localHostRadio != null && dialog.localHostRadio.isSelected();
		dialog.savedRemoteHosts = dialog.remoteHostsRadio != null && dialog.remoteHostsRadio.isSelected();
		dialog.savedLsf = dialog.lsfRadio != null && dialog.lsfRadio.isSelected();
		// -1 records that there is no job-count selector.
		dialog.savedJobCount = dialog.jobCountSelector != null ? dialog.jobCountSelector.getSelectedNumJobs().intValue() : -1;
		dialog.getApplyButton().setEnabled(false);
		// Removing and reinstalling the same UI delegate makes the tree lay out and repaint its
		// rows again.
		TreeUI ui = dialog.outputTree.getUI();
		dialog.outputTree.setUI(null);
		dialog.outputTree.setUI(ui);
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.Task#isIndeterminate()
	 */
	@Override
	public boolean isIndeterminate() { return false; }

	/* (non-Javadoc)
	 * @see ui.frmwork.Task#showProgressBarImmediately()
	 */
	@Override
	public boolean showProgressBarImmediately() { return false; }

	/** The outer dialog. */
	final SimpleOutputProductDialog dialog;
}
