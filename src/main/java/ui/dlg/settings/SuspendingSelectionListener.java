/*
 * Wraps a list selection listener so that while the delegate runs, the page's style listener
 * refreshes the preview without enabling Apply. The flag is set back to true afterwards.
 */
package ui.dlg.settings;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SuspendingSelectionListener implements ListSelectionListener {
	final ListSelectionListener delegate;
	final ToolPage owner;
	
    SuspendingSelectionListener(ToolPage owner, ListSelectionListener delegate) {
		this.owner = owner;
    	this.delegate = delegate;
	}
    
    public void valueChanged( ListSelectionEvent e )
	{
		owner.listener.setUpdateEnabled(false);
		delegate.valueChanged(e);
		owner.listener.setUpdateEnabled(true);
	}

}
