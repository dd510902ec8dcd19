/*
 * Makes the owning shortcut panel re-evaluate its button and label states whenever the shortcut
 * list's selection changes.
 */
package ui.dlg.cmdargs;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CommandSelectionListener implements ListSelectionListener {
	final CustomShortcutPanel owner;
	
	CommandSelectionListener(CustomShortcutPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public void valueChanged(ListSelectionEvent e) {
		owner.updateEditable();
	}
	
}
