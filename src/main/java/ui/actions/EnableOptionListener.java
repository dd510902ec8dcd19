/*
 * Turns incremental synthesis on through the controller whenever an action event arrives; the
 * event itself is ignored.
 */
package ui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableOptionListener implements ActionListener {
		final NetlistMenu controller;
		EnableOptionListener(NetlistMenu controller){
			this.controller=controller;
		}
		@Override
    public void actionPerformed(ActionEvent e) {
			controller.setIncrementalSynthesis(true);
		}

	}
