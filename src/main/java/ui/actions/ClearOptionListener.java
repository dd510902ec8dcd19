package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the controller's option, always passing false to the controller's clear call.
 */
class ClearOptionListener implements ActionListener {
		final NetlistMenu controller;
		ClearOptionListener(NetlistMenu controller){
			this.controller=controller;
		}

		@Override
    public void actionPerformed(ActionEvent e) {
			controller.clearOption(false);
		}

	}
