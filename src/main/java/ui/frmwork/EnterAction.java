/*
 * Swing action that submits the console input when triggered, by calling the owning panel's
 * submitInput and ignoring the event.
 */
package ui.frmwork;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnterAction extends AbstractAction
{
	final private TclCommandArea 	field; 
	final private TclCommandPanel	owner;
	
	EnterAction(final TclCommandArea field, final TclCommandPanel owner)
	{
		super();
		this.field = field;
		this.owner = owner;
	}
	

	@Override
	public void actionPerformed(final ActionEvent e)
	{
		owner.submitInput();
	}
}
