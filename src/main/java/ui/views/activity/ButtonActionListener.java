/*
 * Handles clicks on the 50, 100, 500 and 1000 sample-count buttons of a PlotSettingsPanel. It
 * parks the panel's activity and monitor data in static pending fields of
 * SetHbmMaxDisplaySampleCountAction and runs the matching command. When a long task is running or
 * confirmSettingsChange returns true, it instead restores the panel's current selection and clears
 * those fields.
 */
package ui.views.activity;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;
import ui.views.targetactions.hbm.SetHbmMaxDisplaySampleCountAction;

class ButtonActionListener implements ActionListener {
	
	final PlotSettingsPanel panel;

	ButtonActionListener(PlotSettingsPanel pl) {
		panel = pl;
	}
	
	/**
	 * Button listeners are detached while the current count is reselected, so the restored
	 * selection is not handled as a fresh click.
	 */
	private void resetAndClear() {
		panel.removeButtonListeners();
		panel.selectCurrentCount();
		panel.addButtonListeners();
		SetHbmMaxDisplaySampleCountAction.pendingHbmCore = null;
		SetHbmMaxDisplaySampleCountAction.pendingDisplayTask = null;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(HSystem.isLongTaskRunning()) {
			resetAndClear();
		} 
		else {
			SetHbmMaxDisplaySampleCountAction.pendingHbmCore = panel.activity;
			SetHbmMaxDisplaySampleCountAction.pendingDisplayTask = panel.monitorData;
			Object o = e.getSource();
			if(o.equals(panel.button50)) {
				// A true result abandons the change: the selection is restored and the command is
				// not run.
				if(panel.confirmSettingsChange(50)) {
					resetAndClear();
				}
				else {
	            	panel.command50.runCommand();
				}
			}
			else if(o.equals(panel.button100)) {
				if(panel.confirmSettingsChange(100)) {
					resetAndClear();
				}
				else {
		            panel.command100.runCommand();
				}
			}
			else if(o.equals(panel.button500)) {
				if(panel.confirmSettingsChange(500)) {
					resetAndClear();
				}
				else {
		            panel.command500.runCommand();
				}
			}
			else if(o.equals(panel.button1000)) {
				if(panel.confirmSettingsChange(1000)) {
					resetAndClear();
				}
				else {
		            panel.command1000.runCommand();
				}
			}
			else {
				SetHbmMaxDisplaySampleCountAction.pendingHbmCore = null;
				SetHbmMaxDisplaySampleCountAction.pendingDisplayTask = null;
			}
		}

	}
	
	
}
