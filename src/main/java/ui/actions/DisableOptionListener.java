/*
 * Turns incremental synthesis off through the controller whenever an action event arrives; the
 * event itself is ignored.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisableOptionListener implements ActionListener {
		final NetlistMenu controller;
		DisableOptionListener(NetlistMenu controller){
			this.controller=controller;
		}
		@Override
    public void actionPerformed(ActionEvent e) {
			controller.setIncrementalSynthesis(false);
		}

	}
