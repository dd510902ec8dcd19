/*
 * Combo renderer for the Routed To column. A selection change stops any active edit on the panel,
 * committing it.
 */
package ui.data.coregen.axinoc.connect;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

class SelectionWatcher extends ItemComboCellEditorRenderer {
  final InterfaceTable owner;
  
  SelectionWatcher(InterfaceTable owner, Object[] items) {
    super(items);
    this.owner = owner;
  }
  
  @Override
  public void selectionChanged() {
    this.owner.parent.stopEditing();
  }
}
