/*
 * Caret listener for the multiline input area that passes every caret event to the panel's bracket
 * highlighting.
 */
package ui.frmwork;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class MultilineCaretListener implements CaretListener
{
	final private TclCommandPanel owner;
	
	MultilineCaretListener(final TclCommandPanel owner)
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
