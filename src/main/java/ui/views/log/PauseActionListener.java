/*
 * Copies the pause toggle's selected state to the current log's run monitor. With no current log,
 * the click only changes the button.
 */
package ui.views.log;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PauseActionListener implements ActionListener {
	final LogPanel owner;

	PauseActionListener(LogPanel master) {
		this.owner = master;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean paused = owner.pauseButton.isSelected();
		RunLogView log = owner.getCurrentLog();
		if (log != null) {
			log.setPause(paused);
		}
	}
}
