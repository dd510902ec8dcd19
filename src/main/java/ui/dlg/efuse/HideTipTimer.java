/*
 * Timer whose tick hides the owning panel's tip, if one exists, and then stops itself, so it acts
 * once.
 */
package ui.dlg.efuse;

import ui.utils.HTimer;

class HideTipTimer 
	extends HTimer 
{
final KeyEntryPanel owner;

HideTipTimer(KeyEntryPanel owner, int delay, boolean repeat, boolean coalesce, String name) {
	super(delay, repeat, coalesce, name);
	this.owner = owner;
}

@Override
public void timerActionPerformed() {
	if (owner.tip != null) {
		owner.tip.hide();
	}

	this.stop();
}
}
