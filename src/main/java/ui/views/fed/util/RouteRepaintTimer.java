/*
 * A timer that stops itself when it fires and then queues one full repaint of its FedEditor.
 */
package ui.views.fed.util;

import javax.swing.SwingUtilities;

import ui.utils.HTimer;
import ui.views.fededitor.FedEditor;

class RouteRepaintTimer extends HTimer
{
	final FedEditor designView;

	RouteRepaintTimer(int delayMillis, boolean startTimer, String actionCommand, FedEditor designView)
	{
		super(delayMillis, startTimer, actionCommand);
		this.designView = designView;
	}

	@Override
	public void timerActionPerformed()
	{
		stop();
		FedEditor designView = this.designView;
		// invokeLater keeps repaintAll on the Swing event thread, whatever thread runs the timer
		// callback.
		SwingUtilities.invokeLater(() -> designView.repaintAll());
	}
}
