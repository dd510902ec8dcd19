/*
 * Timer callback that saves a ParameterDefinitionView's owner. It does nothing outside GUI mode,
 * during shutdown, once the application is finished, or while timers are disabled. Otherwise it
 * schedules a write when the view's tabs are modified, IpPackagerView reports no dialog visible
 * and the owner is writable.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.coregen.AbstractionParameterOwner;
import ui.utils.HSystem;
import ui.utils.HTimer;

class SaveTimerListener implements ActionListener
{
	final ParameterDefinitionView view;

	SaveTimerListener(ParameterDefinitionView view)
	{
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		if(!HSystem.isGuiMode() ||
			HSystem.isShutdown() ||
			PlanAhead.sharedInstance().isFinished() ||
			HTimer.isDisableAllTimers())
		{
			// Abort timer
			return;
		}

		final AbstractionParameterOwner aParameterOwner =
			view.getParameterOwner();
		// The owner is null once viewClosing, closeEditor or cleanup has dropped it.
		if(aParameterOwner == null)
		{
			return;
		}

		if(view.tabPanel.isModified() &&
			!IpPackagerView.isDialogVisible() &&
			!aParameterOwner.isReadOnly())
		{
			// The write is deferred with invokeLater and captures the owner read now, so it runs
			// even if the view clears its field before then.
			SwingUtilities.invokeLater((Runnable) () -> aParameterOwner.write(false));
		}
	}
}
