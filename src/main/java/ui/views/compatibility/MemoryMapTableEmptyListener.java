/*
 * Watches a memory map table and, once a model change leaves it empty, asks the owning
 * AddressMemoryContentPanel to rebuild its content.
 */
package ui.views.compatibility;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ui.views.packager2.MemoryMapFacetTable;

/**
 * Rebuilds the owner panel once the table becomes empty.
 */
class MemoryMapTableEmptyListener implements TableModelListener {

  final MemoryMapFacetTable table;
  final AddressMemoryContentPanel owner;
  MemoryMapTableEmptyListener(AddressMemoryContentPanel owner, MemoryMapFacetTable table) {
    this.owner = owner;
    this.table = table;
  }

  @Override
  public void tableChanged(TableModelEvent e) {
    final MemoryMapFacetTable _table = table;
    // The check is deferred to the event thread, so it sees the table after this change event has
    // been fully dispatched.
    SwingUtilities.invokeLater(() -> {
      if (_table.isEmpty()) {
        owner.buildContent();
      }
    });
  }
}
