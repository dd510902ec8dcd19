/*
 * Edits the I/O port name list of the module that is current in the parent DefineModuleDialog.
 * Add, remove, move up and move down all change parent.currentModule.portModel directly. Each then
 * fires a table data change, notifies the parent through fireSelectionChanged and refreshes the
 * buttons. Remove and both moves first end any cell edit, so a pending value is committed before
 * rows shift. The scroll pane, its scroll bars and viewport, and the table's key and selection
 * listeners all receive this panel, so their events come back to it.
 */
package ui.dlg.addsource;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.resource.ResourceStrings;

class IoPortDefinitionsDialog extends AbstractTablePanel {

  /**
   * currentModule is read again on every action, so edits always go to whichever module is current
   * at that moment.
   */
  final DefineModuleDialog parent;

  public IoPortDefinitionsDialog(final DefineModuleDialog p_dialog) {
    super("I/O Port Definitions", ResourceStrings.DefineModulesDialog_IO_PORT_DEFINITIONS);
    parent = p_dialog;
    init();
  }

  @Override
  protected void init() {
    super.init();

    final HScrollPane tableScrollPane = getScrollPane();
    addTrackingListeners(tableScrollPane);
    addTrackingListeners(tableScrollPane.getHorizontalScrollBar());
    addTrackingListeners(tableScrollPane.getVerticalScrollBar());
    addTrackingListeners(tableScrollPane.getViewport());

    final Preferences pref = Preferences.getInstance();
    // The viewport background follows the window background preference, so the empty area below
    // the last row matches the window.
    tableScrollPane.getViewport().setBackground(pref.getColor(RenderElement.WINDOW_BACKGROUND));
    tableScrollPane.addMouseListener(new TableMouseListener(this, tableScrollPane));
  }

  @Override
  protected ExtendedTable createTable() {
    return new OutputProductTable(this);
  }

  @Override
  protected void initTableActions() {
    final ExtendedTable table = getTable();
    // Reordering and sorting are off so that a table row index always equals the position in
    // portModel. The move and remove code uses selection indices directly as list indices.
    table.getTableHeader().setReorderingAllowed(false);
    table.setSortable(false);
    table.addKeyListener(new TableKeyListener(this, table));
    table.sizeAllColumns();
  }

  @Override
  protected void initTableSelection() {
    final ExtendedTable table = getTable();
    table.setRowSelectionAllowed(true);
    table.setColumnSelectionAllowed(false);
    // Single-interval selection keeps the selected rows contiguous, so a move shifts one block of
    // rows.
    table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    table.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
  }

  @Override
  public void updateButtons() {
    super.updateButtons();
  }

  @Override
  protected boolean hasAddButton() {
    return true;
  }

  @Override
  protected void onAdd() {
    addDefinition();
  }

  @Override
  protected String getAddLabel() {
    return "Add Definition";
  }

  @Override
  protected void onRemove() {
    removeSelected();
  }

  @Override
  protected void onMoveUp() {
    moveUp();
  }

  @Override
  protected void onMoveDown() {
    moveDown();
  }

  final void addDefinition() {
    // A new definition is an empty name appended after the last row.
    parent.currentModule.portModel.add("");
    parent.currentModule.portModel.fireTableDataChanged();
    parent.fireSelectionChanged();
    updateButtons();
  }

  private void removeSelected() {
    stopCellEditing();

    final ListSelectionModel selectModel = getTable().getSelectionModel();
    // Names are gathered first and removed afterwards, because removing while scanning indices
    // would shift later rows under the loop.
    ArrayList<String> ios = new ArrayList<String>();
    for (int i = 0; i < parent.currentModule.portModel.getSize(); i++) {
      if (selectModel.isSelectedIndex(i)) {
        ios.add(parent.currentModule.portModel.getName(i));
      }
    }

    // The selection is cleared before removal so that no selected index is left pointing at a row
    // that no longer exists.
    selectModel.clearSelection();
    for (String currentIo : ios) {
      parent.currentModule.portModel.remove(currentIo);
    }

    parent.currentModule.portModel.fireTableDataChanged();
    parent.fireSelectionChanged();
    updateButtons();
  }

  protected void moveUp() {
    stopCellEditing();

    final ListSelectionModel selectModel = getTable().getSelectionModel();
    ArrayList<Integer> s = new ArrayList<Integer>();
    // Row 0 is left out because it cannot move up; for example, selecting rows 2 and 3 gives s =
    // [2, 3].
    for (int i = 0; i < parent.currentModule.portModel.getSize(); i++) {
      if (selectModel.isSelectedIndex(i)) {
        if (i != 0) {
          s.add(i);
        }
      }

    }

    getTable().clearSelection();
    if (s.isEmpty()) {
      parent.currentModule.portModel.fireTableDataChanged();
      parent.fireSelectionChanged();
      updateButtons();
      return;
    }

    // Swapping in ascending order moves a block up intact: [a,b,c,d] with s = [2,3] becomes
    // [a,c,b,d] after swap(2,1), then [a,c,d,b] after swap(3,2).
    for (final Integer integer : s) {
      parent.currentModule.portModel.swap(integer, integer - 1);
    }

    // Deferred with invokeLater so it runs after the fireTableDataChanged call below, which makes
    // JTable clear its selection; each moved row is then reselected one index higher up.
    SwingUtilities.invokeLater(() -> {
      getTable().setRowSelectionInterval(Math.max(0, s.get(0) - 1), Math.max(0, s.get(0) - 1));
      if (s.size() > 1) {
        for (int i = 1; i < s.size(); i++) {
          final int ix = Math.max(0, s.get(i) - 1);
          getTable().addRowSelectionInterval(ix, ix);
        }
      }
    });

    parent.currentModule.portModel.fireTableDataChanged();
    parent.fireSelectionChanged();
    updateButtons();
  }

  protected void moveDown() {
    stopCellEditing();

    final ListSelectionModel selectModel = getTable().getSelectionModel();
    ArrayList<Integer> s = new ArrayList<Integer>();
    for (int i = 0; i < parent.currentModule.portModel.getSize(); i++) {
      if (selectModel.isSelectedIndex(i)) {
        // The last row is left out because it cannot move down.
        if (i < parent.currentModule.portModel.getSize() - 1) {
          s.add(i);
        }
      }
    }

    getTable().clearSelection();

    if (s.isEmpty()) {
      parent.currentModule.portModel.fireTableDataChanged();
      parent.fireSelectionChanged();
      updateButtons();
      return;
    }

    // Swaps run from the lowest selected row upward so the block stays together: [a,b,c,d] with s
    // = [1,2] becomes [a,b,d,c] after swap(2,3), then [a,d,b,c] after swap(1,2).
    for (int i = s.size() - 1; i >= 0; i--) {
      final Integer integer = s.get(i);
      parent.currentModule.portModel.swap(integer, integer + 1);
    }

    SwingUtilities.invokeLater(() -> {
      // Math.min caps the reselected index at the last row.
      getTable().setRowSelectionInterval(
          Math.min(parent.currentModule.portModel.getSize() - 1, s.get(0) + 1),
          Math.min(parent.currentModule.portModel.getSize() - 1, s.get(0) + 1));

      if (s.size() > 1) {
        for (int i = 1; i < s.size(); i++) {
          final int ix = Math.min(parent.currentModule.portModel.getSize() - 1, s.get(i) + 1);
          getTable().addRowSelectionInterval(ix, ix);
        }
      }
    });

    parent.currentModule.portModel.fireTableDataChanged();
    parent.fireSelectionChanged();
    updateButtons();
  }

  final void stopCellEditing() {
    // With no table or no active editor there is no pending edit to commit.
    if ((getTable() == null) || (getTable().getCellEditor() == null)) {
      return;
    }
    getTable().getCellEditor().stopCellEditing();
  }

  // Registers the mouse listener and, for scroll bars, the adjustment listener on the component.
  private void addTrackingListeners(final JComponent component) {
    component.addMouseListener(new Facet(this));
    if (component instanceof JScrollBar) {
      ((JScrollBar) component).addAdjustmentListener(new ScrollEditStopListener(this));
    }
  }
}
