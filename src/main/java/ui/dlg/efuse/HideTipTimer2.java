/*
 * Hides the owning wizard's tip popup when the timer fires, then stops, so each timer hides the
 * tip once.
 */
package ui.dlg.efuse;

import ui.utils.HTimer;

class HideTipTimer2 extends HTimer {

	HideTipTimer2(EFuseWizard wizard, int interval, boolean startTimer, boolean allowModify,String actionName) {
		super(interval, startTimer, allowModify, actionName);
		owner=wizard;
	}

	final EFuseWizard owner;

	@Override
	public void timerActionPerformed() {
	  owner.getTipPopup().hide();
	  stop();
	}
}
