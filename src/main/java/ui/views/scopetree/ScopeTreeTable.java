/*
 * Table component of the scope tree that passes user actions to the view's controller rather than
 * changing selection or order itself. Header sorting becomes sortTree calls per property, and
 * mouse press, release and drag become selection of a scope by ID. Arrow, page, home, end and
 * Ctrl+A keys become controller navigation, followed by scrolling to the selection. It shares
 * state with ScopeTreeView through view.pressedRow, set on press and cleared on release or after a
 * drag selection, and through view.m_treeTable. Tooltips in the first column show a scope's full
 * name, placed past the tree indent.
 */
package ui.views.scopetree;

import com.jidesoft.grid.SortEvent;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.simulation.ScopeInstance;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;
import ui.views.scope.ObjectProperty;
import ui.views.simobjects.ObjectTreeRow;
import ui.views.simulation2.SimulationUtils;
import ui.views.simulation2.SortOrder;

class ScopeTreeTable extends HTreeTable {
  final ScopeTreeView view;

  ScopeTreeTable(ScopeTreeView view, HResource key) {
    super(key);
    this.view = view;
  }

  @Override
  public String getTableColumnPreferenceKey() {
    // Same key as ScopeTreeView's PREFERENCE_KEY, which onMessageApplied checks to decide whether
    // to reapply captured widths.
    return "SIM_SCOPE_TREE_TABLE_COL";
  }

  @Override
  public TableCellRenderer createTableColumnCellRenderer(int col) {
    TableColumn tc = HTableUtils.findTableColumn(this, col);
    // Matched by model index, so the name renderer follows the name column after the user reorders
    // columns; every other column gets an IconCellRenderer.
    if (tc.getModelIndex() == ScopeTreeModel.COLUMN_INSTANCE_NAME) {
      return new ScopeNameRenderer(view, view);
    }
    else {
      return new IconCellRenderer(view);
    }
  }

  @Override
  public void sortChanged(SortEvent e) {
    super.sortChanged(e);
    // An empty table does not notify the controller.
    if (getRowCount() == 0) {
      return;
    }
    List sortCols = getSortableTableModel().getSortingColumns();
    for (Object sortItem : sortCols) {
      com.jidesoft.grid.ISortableTableModel.SortItem sortCol = (com.jidesoft.grid.ISortableTableModel.SortItem) sortItem;
      SortOrder sortOrder = SimulationUtils.getSortState(getSortableTableModel(), sortCol.getColumn());

      // Each sorting column is mapped to its ObjectProperty and sent with its current order from
      // getSortState.
      switch (sortCol.getColumn()) {
        case ScopeTreeModel.COLUMN_INSTANCE_NAME:
          view.getController().sortTree(view.getSourceKind(), ObjectProperty.InstanceName, sortOrder);
          break;
        case ScopeTreeModel.COLUMN_DESIGN_UNIT:
          view.getController().sortTree(view.getSourceKind(), ObjectProperty.DesignUnit, sortOrder);
          break;
        case ScopeTreeModel.COLUMN_BLOCK_TYPE:
          view.getController().sortTree(view.getSourceKind(), ObjectProperty.BlockType, sortOrder);
          break;
      }
    }

    // Clearing the sort leaves the list empty, so all three properties are reset to Unsorted on
    // the controller.
    if (sortCols.isEmpty()) {
      view.getController().sortTree(view.getSourceKind(), ObjectProperty.InstanceName, SortOrder.Unsorted);
      view.getController().sortTree(view.getSourceKind(), ObjectProperty.BlockType, SortOrder.Unsorted);
      view.getController().sortTree(view.getSourceKind(), ObjectProperty.DesignUnit, SortOrder.Unsorted);
    }
  }

  @Override
  public void sortChanging(SortEvent e) {
    super.sortChanging(e);
  }

  @Override
  protected void processMouseEvent(final MouseEvent e) {
    super.processMouseEvent(e);
    // Only presses and releases of the left or right button over a row go on; points outside rows
    // give -1 and are ignored.
    if (e.getID() != MouseEvent.MOUSE_RELEASED && e.getID() != MouseEvent.MOUSE_PRESSED) {
      return;
    }
    if (!SwingUtilities.isLeftMouseButton(e) && !SwingUtilities.isRightMouseButton(e)) {
      return;
    }
    final int rowAtPoint = view.m_treeTable.rowAtPoint(e.getPoint());
    if (rowAtPoint == -1) {
      return;
    }
    // A press only records the row for a possible drag; selection happens on release, which clears
    // pressedRow so a following drag does not select again.
    if (e.getID() == MouseEvent.MOUSE_PRESSED) {
      view.pressedRow = rowAtPoint;
      return;
    }
    view.pressedRow = -1;
    // Run later on the event queue, after the base table's own handling. It rechecks that the
    // view's table and panel still exist and that the row has a tree node, then passes the scope
    // ID and the original event to the controller.
    SwingUtilities.invokeLater(() -> {
      if (view.m_treeTable == null || view.panel == null) {
        return;
      }

      ObjectTreeRow row = null;
      if (view.m_treeTable.getRowAt(rowAtPoint) instanceof ObjectTreeRow) {
        row = (ObjectTreeRow) view.m_treeTable.getRowAt(rowAtPoint);
      }
      if (row == null || row.treeNode == null) {
        return;
      }
      view.getController().mouseSelectTreeWindow(view.getSourceKind(), (row).treeNode.getNode().getID(), e);

    });

  }

  @Override
  protected void processMouseMotionEvent(final MouseEvent e) {
    super.processMouseMotionEvent(e);
    // Every event other than a drag returns here.
    if (e.getID() != MouseEvent.MOUSE_DRAGGED) {
      if (view.m_treeTable.rowAtPoint(e.getPoint()) == -1) {
        return;
      }
      else {
        return;
      }
    }
    // A drag begun on a row selects that row's scope once, passing a null event and only if the
    // controller does not already have it selected. pressedRow is then reset to -1, so later drag
    // events do nothing until the next press.
    if (view.pressedRow == -1) {
      return;
    }
    SwingUtilities.invokeLater(() -> {
      if (view.pressedRow == -1) {
        return;
      }
      ObjectTreeRow row;
      row = (ObjectTreeRow) view.m_treeTable.getRowAt(view.pressedRow);
      long scopeID = row.treeNode.getNode().getID();
      if (!view.getController().isTreeWindowSelected(view.getSourceKind(), scopeID)) {
        MouseEvent overrideEvent = null;
        view.getController().mouseSelectTreeWindow(view.getSourceKind(), row.treeNode.getNode().getID(), overrideEvent);
      }
      view.pressedRow = -1;
    });

  }

  @Override
  protected void processRightMouseEvent(final MouseEvent mouseEvent) {
    super.processRightMouseEvent(mouseEvent);

    // The context menu is shown later on the event queue using the original event.
    SwingUtilities.invokeLater(() -> {
      if (view.m_treeTable != null) {
        MouseEvent overrideEvent;
        overrideEvent = new MouseEvent(mouseEvent.getComponent(), mouseEvent.getID(), mouseEvent.getWhen(), mouseEvent.getModifiersEx(),
                mouseEvent.getX(), mouseEvent.getY(),
                mouseEvent.getClickCount(),
                mouseEvent.isPopupTrigger(),
                MouseEvent.BUTTON1);
      }
      view.showContextMenu(mouseEvent);
    });
  }

  @Override
  protected void processKeyEvent(KeyEvent e) {
    // Key releases never reach the base table. Navigation keys are consumed after the controller
    // moves the selection, so the base table does not move its own selection, and
    // scrollToSelection3 brings the new selection into view.
    if (e.getID() == KeyEvent.KEY_RELEASED) {
      return;
    }
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
      case KeyEvent.VK_KP_UP:
        view.getController().moveTreeWindowUp(view.getSourceKind(), e);
        view.scrollToSelection3();
        e.consume();
        break;
      case KeyEvent.VK_DOWN:
      case KeyEvent.VK_KP_DOWN:
        view.getController().moveTreeWindowDown(view.getSourceKind(), e);
        view.scrollToSelection3();
        e.consume();
        break;
      case KeyEvent.VK_PAGE_DOWN:
        view.getController().moveTreeWindowPageDown(view.getSourceKind(), e);
        view.scrollToSelection3();
        e.consume();
        break;
      case KeyEvent.VK_PAGE_UP:
        view.getController().moveTreeWindowPageUp(view.getSourceKind(), e);
        view.scrollToSelection3();
        e.consume();
        break;
      case KeyEvent.VK_HOME:
        view.getController().moveTreeWindowTop(view.getSourceKind(), e);
        view.scrollToSelection3();
        e.consume();
        break;
      case KeyEvent.VK_END:
        view.getController().moveTreeWindowBottom(view.getSourceKind(), e);
        view.scrollToSelection3();
        e.consume();
        break;
      case KeyEvent.VK_A:
        // Ctrl+A selects all through the controller; a plain A goes to the base class like other
        // keys.
        if (e.isControlDown()) {
          view.getController().selectAllTreeWindow(view.getSourceKind());
          e.consume();
        }
        else {
          super.processKeyEvent(e);
        }
        break;
      default:
        super.processKeyEvent(e);
        break;
    }
  }

  /**
   * Menu-driven select-all and clear use the same controller calls as keyboard input, keyed by
   * this view's source kind.
   */
  @Override
  public void selectAll() {
    view.getController().selectAllTreeWindow(view.getSourceKind());
  }

  @Override
  public void clearSelectionMenu() {
    view.getController().clearTreeWindowSelection(view.getSourceKind());
  }

  @Override
  public String getToolTipText(final MouseEvent e) {
    String tip = super.getToolTipText(e);
    Point cell = HTableUtils.getCellAt(this, e.getPoint());
    // Only for cells in view column 0 whose row holds a ScopeInstance is the tip replaced with the
    // full name; other cells keep the base tooltip.
    if (cell != null && cell.getX() == 0) {
      HTreeTableRow row = (HTreeTableRow) view.m_treeTable.getRowAt(cell.y);
      if (row.getSelectable() instanceof ScopeInstance) {
        tip = (((ScopeInstance) row.getSelectable())).getFullName();
      }
    }
    return tip;
  }

  @Override
  public Point getToolTipLocation(final MouseEvent e) {
    Point cell;
    cell = HTableUtils.getCellAt(this, e.getPoint());
    if (cell != null && cell.getX() == 0) {
      Rectangle rect = getCellRect(cell.y, cell.x, true);
      if (rect != null) {
        Point location = rect.getLocation();
        // The tip starts 16 pixels right of the cell edge and is clamped to the visible left edge
        // of the viewport. It is then shifted by (level + 1) indents. Example: cell x 0, view x
        // 40, level 2, indent 20 gives max(16, 40) = 40, plus 3 × 20, so x = 100.
        location.x = location.x + 16;
        JViewport viewportAncestor = SwingUtils.getViewportAncestor(this);
        // With no enclosing viewport, null leaves placement to Swing's default.
        if (viewportAncestor == null) {
          return null;
        }
        location.x = Math.max(location.x, viewportAncestor.getViewRect().x);
        // The row level is read from the unwrapped tree table model.
        HTreeTableModel model = (HTreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), TreeTableModel.class);
        HTreeTableRow row = model.getRowAt((int) cell.getY());
        return new Point(location.x + (row.getLevel() + 1) * getIndent(), location.y);
      }
    }
    return super.getToolTipLocation(e);
  }

  @Override
  public void expandAll(boolean recursive) {
    super.expandAll(recursive);
  }

}
