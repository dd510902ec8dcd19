/*
 * Passes every change of an IntegerCriteria spinner to the owning criterion's Finder as a
 * FrameworkEvent whose source is the spinner.
 */
package ui.dlg.criteria;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.frmwork.event.FrameworkEvent;

class SpinnerChangeListener implements ChangeListener
{
	final IntegerCriteria owner;
	
	SpinnerChangeListener( IntegerCriteria owner )
	{
		this.owner = owner;
	}
	
	@Override public void stateChanged ( ChangeEvent eventObject )
	{
		this.owner.dialog.fireEvent( new FrameworkEvent(270, eventObject.getSource()));
	}
}
