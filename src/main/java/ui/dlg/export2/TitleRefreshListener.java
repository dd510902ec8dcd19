/*
 * Recomputes the owning SelectionDialog's title on every table model change, so the title bar
 * follows the table's contents.
 */
package ui.dlg.export2;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TitleRefreshListener implements TableModelListener {
	final SelectionDialog owner;
	
	TitleRefreshListener(SelectionDialog parent) {
		owner = parent;
	}
	@Override
	public void tableChanged(TableModelEvent e) {
		// Update the title bar
		owner.setTitle(owner.buildTitle());
	}
}
