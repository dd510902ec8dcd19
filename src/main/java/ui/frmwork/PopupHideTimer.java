/*
 * Timer for the panel's message popup: when it fires, it hides the popup from getPopup and then
 * stops itself.
 */
package ui.frmwork;

import ui.utils.HTimer;

class PopupHideTimer extends HTimer
{
	final private TclCommandPanel owner;
	
	PopupHideTimer( final TclCommandPanel owner, final int amt, final boolean enableSet, final boolean bool, final String initStr)
	{
		super(amt, enableSet, bool, initStr);
		this.owner = owner;
	}
	

    @Override
public void timerActionPerformed()
    {
    	owner.getPopup().hide();
    	stop();
    }	
}
