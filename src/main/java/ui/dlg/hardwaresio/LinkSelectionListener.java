/*
 * Refreshes the owning panel's buttons on every selection change in the link table, through the
 * table's outer reference.
 */
package ui.dlg.hardwaresio;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class LinkSelectionListener implements ListSelectionListener
{
  LinkSelectionListener(LinkTable pTable, NewLinksPanel pPanel) {
	table = pTable;
	panel = pPanel;
  }
	
  @Override
  public void valueChanged(ListSelectionEvent evt) {
	table.outer.updateButtons();
  }
  
  final NewLinksPanel 	panel;
  final LinkTable 		table;
}
