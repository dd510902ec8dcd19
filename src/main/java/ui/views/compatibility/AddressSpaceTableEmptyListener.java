/*
 * Watches an address space table and, once a model change leaves it empty, asks the owning
 * AddressMemoryContentPanel to rebuild its content.
 */
package ui.views.compatibility;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ui.views.packager2.AddressSpaceFacetTable;

/**
 * Rebuilds the owner panel once the table becomes empty.
 */
class AddressSpaceTableEmptyListener implements TableModelListener {

  final AddressSpaceFacetTable table;
  final AddressMemoryContentPanel owner;
  AddressSpaceTableEmptyListener(AddressMemoryContentPanel owner, AddressSpaceFacetTable table) {
    this.owner = owner;
    this.table = table;
  }

  @Override
  public void tableChanged(TableModelEvent e) {
    final AddressSpaceFacetTable _table = table;
    // The emptiness check is queued on the event thread, so it runs after this change event has
    // finished dispatching.
    SwingUtilities.invokeLater(() -> {
      if (_table.isEmpty()) {
        owner.buildContent();
      }
    });
  }
}
