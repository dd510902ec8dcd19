package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Launches the selected runs through the controller (Launch Runs), always passing false for the
 * message flag.
 */
class ClearOptionListener implements ActionListener {
		final NetlistMenu controller;
		ClearOptionListener(NetlistMenu controller){
			this.controller=controller;
		}

		@Override
    public void actionPerformed(ActionEvent e) {
			controller.regenerateOrLaunch(false);
		}

	}
