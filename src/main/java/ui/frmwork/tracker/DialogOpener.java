/*
 * Opens a progress dialog only when a task runs for a while. While the ProgressModel reports a
 * current value different from its maximum, the first change starts a one-shot 500 ms timer; if
 * the timer fires, the listener detaches and shows ProgressDialog2. Reaching the maximum first
 * stops the timer and detaches, so no dialog appears.
 */
package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;

class DialogOpener implements ActionListener, ChangeListener {
	
	private ProgressModel model;
	private Timer timer;
	
    final TrackerFrame tracker ;
	
	DialogOpener(TrackerFrame tracker_,ProgressModel model) {
		tracker = tracker_ ;
		this.model = model;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		ProgressModel pm = (ProgressModel)e.getSource() ;
		if (pm.getCurrent() != pm.getMaximum()) {
			// Only the first unfinished update creates the timer; later updates leave it running
			// without restarting it.
			if (null == timer) {
				timer = new Timer(500, this);
				timer.setRepeats(false);
				timer.start();
			}
		} else {
			if (timer != null && timer.isRunning()) {
				timer.stop();
			}
			pm.removeChangeListener(this);
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		model.removeChangeListener(this);
		ProgressDialog2 dialog = new ProgressDialog2(tracker,model);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		dialog.toFront();
		SwingUtils.bringWindowToFront(dialog, true, false) ;
	}
	
}
