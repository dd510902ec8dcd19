/*
 * Pushes jitter spinner changes into the panel's SystemJitterConstraint and asks the owning dialog
 * to refresh its command. Item events only trigger the refresh.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.data.timing.sdc.SystemJitterConstraint;

class SystemJitterListener implements ItemListener, ChangeListener {
	
	final SystemJitterPanel panel;
	
	SystemJitterListener(SystemJitterPanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		Object source = event.getSource();

		// Other change sources are ignored, and the cast requires panel.command to be a
		// SystemJitterConstraint.
		if (source == panel.jitterSpinner) {
			((SystemJitterConstraint) panel.command).setJitter(panel.jitterSpinner.getFloatValue());
			panel.owner.refreshCommand();
		}
	}

	@Override
	public void itemStateChanged(ItemEvent event) {
		panel.owner.refreshCommand();
	}

}
