/*
 * Generates or resets output products for the dialog's sources as a background task, choosing by
 * the dialog's generating flag. While it runs it listens for Tcl events: it collects launched runs
 * and counts uses of the IP cache, and both feed the summary shown at the end. runTask first
 * writes a changed out-of-context mode into the model. It then polls until any running Tcl command
 * finishes before issuing the generate or reset command. endTask unregisters the listener, reports
 * results, runs the dialog's completion callback and cleans the dialog up.
 */
package ui.dlg.addsource;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands;
import ui.data.common.TaskStatus;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/**
 * Task for the generation or reset of output products.
 * It first waits for any running Tcl command to finish.
 */
class GenerateOutputProductsTask extends BackgroundTask implements HTclEventListener
{
	/**
	 * The listeners are added at construction, so events that arrive before runTask starts are
	 * also counted; endTask removes them.
	 */
	GenerateOutputProductsTask(SimpleOutputProductDialog dialog, PlanAheadTab tab)
	{
		super(tab);
		this.dialog = dialog;
		addMsgListener(true);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.RUN_LAUNCH,
				dialog.projectTab.getProject(), this);
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.OOC_IP_CACHE_USED,
				null, this, false);
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.event.HTclEventListener#handleTclEvent(ui.frmwork.event.HTclEvent)
	 */
	@Override
	public void handleTclEvent(HTclEvent evt)
	{
		RDITclEventType evtType = (RDITclEventType)evt.getType();
		switch (evtType)
		{
			case RUN_LAUNCH:
				// A launch already in the list is not added again, so the "run was"/"runs were"
				// wording counts distinct runs by ExperimentRun equality.
				ExperimentRun run = new ExperimentRun(evt.getDataCPtr());
				// Collect launched runs and display them if any once all the generation finishes
				if (!launchedRuns.contains(run))
					launchedRuns.add(new ExperimentRun(evt.getDataCPtr()));
				break;
			// Each cache-use event adds one; for example, three events report "Cached synthesis
			// data was used for 3 IP." Other event types are ignored.
			case OOC_IP_CACHE_USED:
				cacheUsedCount++;
		}
	}

	/* (non-Javadoc)
	 * @see ui.views.messages.BackgroundTask#getUserPreference()
	 */
	@Override
	public String getUserPreference()
	{
		return "SHOW_CW_MSG_DIALOG_GENERATE";
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.Task#getTaskTitle()
	 */
	@Override
	public String getTaskTitle()
	{
		return "Managing Output Products";
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.Task#getTaskInitialMessage()
	 */
	@Override
	public String getTaskInitialMessage()
	{
		// While another Tcl command runs, the initial message shows that command's status instead
		// of announcing generation.
		if (HSystem.isCommandRunning())
			return CommandsProcessor.getTaskStatus().getStatusMessage();
		return String.format("%s output products...", dialog.generating ? "Generating" : "Resetting");
	}

	/* (non-Javadoc)
	 * @see ui.frmwork.Task#runTask()
	 */
	@Override
	public void runTask()
	{
		// Set the modes into the model
		if (dialog.isModified() && dialog.generating &&
					(dialog.mixedRadio == null || !dialog.mixedRadio.isSelected()) &&
					!dialog.needsSelectiveUpgrade())
		{
			// The mode is written only when the dialog is modified, generating, not in mixed mode
			// and not needing a selective upgrade; the block-design radio takes precedence over
			// the IP radio, and otherwise the mode is oocNone.
			int oocMode;
			if (dialog.outOfContextBdRadio.isSelected())
				oocMode = ui.data.design.Design.oocSingular;
			else if (dialog.outOfContextIpRadio.isSelected())
				oocMode = ui.data.design.Design.oocHierarchical;
			else
				oocMode = ui.data.design.Design.oocNone;
			DesignCommands.setOutOfContextMode(dialog.projectTab.getProject(), dialog.sources, oocMode);
		}
		TaskStatus status = CommandsProcessor.getTaskStatus();
		// Polls every 500 ms. The prefix check adds the waiting marker only once: "Running"
		// becomes "(Waiting for Tcl Command) Running" and stays that way on later polls.
		while (HSystem.isCommandRunning())
		{
			String msg = status.getStatusMessage();
			if (!msg.startsWith(WAITING_MESSAGE))
				status.changeStatus(WAITING_MESSAGE + ' ' + msg);
			HSystem.sleep(500);
		}
		// Generate and reset act on the same sources; only the command differs.
		if (dialog.generating)
			DesignCommands.generateAllTargets(dialog.getProjectTab().getProject(), dialog.sources);
		else
			DesignCommands.resetAllTargets(dialog.getProjectTab().getProject(), dialog.sources);
	}

	/* (non-Javadoc)
	 * @see ui.views.messages.BackgroundTask#endTask(int)
	 */
	@Override
	public void endTask(int taskResult)
	{
		// Unregistering first stops further events from changing the counts while the results are
		// reported.
		HTclEventBroker.sharedInstance().removeListener(this);
		super.endTask(taskResult);
		// No summary is shown for a reset, or when errors or critical warnings were logged.
		if (dialog.generating && !m_msgListener.hasErrorMessages() && !m_msgListener.hasCriticalWarningMessages())
		{
			// Launched runs take priority. With two runs the text reads "Out-of-context module
			// runs were launched…", and the cache line is added only when the count is non-zero.
			if (launchedRuns.size() > 0)
			{
				String msg = "Out-of-context module run" + (launchedRuns.size() > 1 ? "s were" : " was") +
						" launched for generating output products.\n" + (cacheUsedCount == 0 ? "" :
									"Cached synthesis data was used for " + cacheUsedCount + " IP." +
									" See the Messages window for details");
				MessageDialogs.showTypedMessage(m_planAheadTab.getTopLevelFrame(), msg,
													"Generate Output Products", JOptionPane.INFORMATION_MESSAGE);
			}
			else if (!dialog.projectTab.getProject().getDesignMgr().hasFailedTargets(dialog.sources, dialog.generatedNames))
			{
				// Reached only when no runs were launched and no target among the generated names
				// failed.
				String msg = "Generation of output products completed successfully.\n" + (cacheUsedCount == 0 ? "" :
											"Cached synthesis data was used for " + cacheUsedCount + " IP." +
											" See the Messages window for details");
				MessageDialogs.showTypedMessage(m_planAheadTab.getTopLevelFrame(), msg,
								"Generate Output Products", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		// The callback is cleared after it runs, so a later end does not run it again; it runs
		// before cleanup.
		if (dialog.onComplete != null)
		{
			dialog.onComplete.run();
			dialog.onComplete = null;
		}
		dialog.cleanup();
	}

	/* (non-Javadoc)
	 * @see ui.views.messages.BackgroundTask#showProgressBarImmediately()
	 */
	@Override
	public boolean showProgressBarImmediately() { return true; }

	private static final String WAITING_MESSAGE = "(Waiting for Tcl Command)";

	private final SimpleOutputProductDialog dialog;
	private ArrayList launchedRuns = new ArrayList();
	private int cacheUsedCount = 0;
}
