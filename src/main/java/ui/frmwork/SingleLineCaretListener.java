/*
 * Caret listener for the single-line input field that passes every caret event to the panel's
 * bracket highlighting.
 */
package ui.frmwork;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class SingleLineCaretListener implements CaretListener
{
	final private TclCommandPanel owner;
	
	SingleLineCaretListener(final TclCommandPanel owner)
	{
		super();
		this.owner = owner;
	}
	
	
    @Override
    public void caretUpdate(final CaretEvent e) 
    {
    	owner.highlightBrackets(e);
    }
}
