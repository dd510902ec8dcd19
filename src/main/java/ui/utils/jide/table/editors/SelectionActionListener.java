/*
 * Passes a click on a SelectableButton to the owner's SelectionModel, giving the item and the
 * button as the source. Events from other sources, buttons with no item, and a missing model are
 * all ignored.
 */
package ui.utils.jide.table.editors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.Selectable;
import ui.utils.jide.button.SelectableButton;

/**
 * Modified to forward to Selections object
 */
class SelectionActionListener implements ActionListener{
	
	/**
	 * The owner's model is read on every event, so replacing it on the renderer takes effect at
	 * the next click.
	 */
	final SelectableHyperlinkRenderer owner;
	
	SelectionActionListener(SelectableHyperlinkRenderer renderer) {
		this.owner = renderer;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source instanceof SelectableButton) {
			Selectable item = ((SelectableButton)source).getSelectable();
			if (item != null && owner.m_selection != null)
				owner.m_selection.setSelection(item, source);
		}
	}
	
}
