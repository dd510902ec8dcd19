/*
 * Paste action for the single-line field that sends every paste through the field's
 * clipboardPaste, where multi-line clipboard text can be redirected.
 */
package ui.frmwork;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PasteAction extends AbstractAction
{
	final private TclCommandPanel owner;
	final private TclCommandField field;
	
	PasteAction(final TclCommandField field, final TclCommandPanel owner)
	{
		super();
		this.field = field;
		this.owner = owner;
	}
	

    @Override
    public void actionPerformed(final ActionEvent e) {
        field.clipboardPaste();
    }

}
