/*
 * A JIDE tree table for protocol instances that passes sorting, mouse selection, dragging,
 * keyboard navigation and select-all/clear to the owner view's controller, always keyed by the
 * owner's source kind, instead of changing its own selection model. A left press stores the row
 * under the pointer in owner.pressedRow. A release clears it and posts the selection to the event
 * queue. A drag consumes the stored row to select it if it is not already selected. On the name
 * column, tooltips show a scope instance's full name and are placed past the row's tree indent.
 */
package ui.views.protoinsttree;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.SortEvent;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.data.simulation.ScopeInstance;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.swing.SwingUtils;
import ui.views.scope.ObjectProperty;
import ui.views.simobjects.ObjectNameRenderer;
import ui.views.simobjects.ObjectTreeRow;
import ui.views.simulation2.SimulationUtils;
import ui.views.simulation2.SortOrder;

class ProtoInstTable extends HTreeTable {
    final ProtoInstTreeView owner;

    ProtoInstTable(ProtoInstTreeView owner, HResource resource) {
        super(resource);
        this.owner = owner;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        // Same string as COLUMN_PREF_KEY in ProtoInstTreeView, which skips its own width restore
        // when a preference under that key exists.
        return "SIM_PROTOCOL_INSTANCES_TREE_TABLE_COL";
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        // The name column gets the left-eliding ProtoInstCellRenderer; every other column gets an
        // IconCellRenderer.
        if (column == ProtoInstTreeModel.NAME_COLUMN) {
            ObjectNameRenderer renderer = new ProtoInstCellRenderer(this, owner);
            renderer.setElideStyle(ElideStyle.LEFT);
            return renderer;
        }
        return new IconCellRenderer(owner);
    }

    @Override
    public void sortChanged(SortEvent event) {
        super.sortChanged(event);
        // With no rows, the table's own sort still happens in super, but the controller is not
        // asked to sort.
        if (getRowCount() == 0) {
            return;
        }
        @SuppressWarnings("unchecked")
        java.util.List<ISortableTableModel.SortItem> columns = getSortableTableModel().getSortingColumns();

        // Each sorting column is mapped to the object property it shows, and the controller sorts
        // the tree by that property in the column's current state. The view's createTable turns
        // multi-column sorting off.
        for (ISortableTableModel.SortItem column : columns) {
            SortOrder sortOrder = SimulationUtils.getSortState(getSortableTableModel(), column.getColumn());
            switch (column.getColumn()) {
                case ProtoInstTreeModel.NAME_COLUMN:
                    owner.getController().sortTree(
                            owner.getSourceKind(), ObjectProperty.objectName, sortOrder);
                    break;
                case ProtoInstTreeModel.VALUE_COLUMN:
                    owner.getController().sortTree(
                            owner.getSourceKind(), ObjectProperty.objectValue, sortOrder);
                    break;
                case ProtoInstTreeModel.DATA_TYPE_COLUMN:
                    owner.getController().sortTree(
                            owner.getSourceKind(), ObjectProperty.objectData, sortOrder);
                    break;
                // Columns other than name, value and data type do not reach the controller.
                default:
                    break;
            }
        }
        // When sorting has been cleared, all three properties are reset to Unsorted on the
        // controller.
        if (columns.isEmpty()) {
            owner.getController().sortTree(
                    owner.getSourceKind(), ObjectProperty.objectName, SortOrder.Unsorted);
            owner.getController().sortTree(
                    owner.getSourceKind(), ObjectProperty.objectValue, SortOrder.Unsorted);
            owner.getController().sortTree(
                    owner.getSourceKind(), ObjectProperty.objectData, SortOrder.Unsorted);
        }
    }

    @Override
    public void sortChanging(SortEvent event) {
        super.sortChanging(event);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        super.processMouseEvent(e);
        // Only left-button presses and releases are handled, and only after the superclass has
        // processed the event. Presses outside any row are ignored.
        if (e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_RELEASED) {
            if (!SwingUtilities.isLeftMouseButton(e)) {
                return;
            }
            // identify row
            final int row = owner.m_treeTable.rowAtPoint(e.getPoint());
            if (row == -1) {
                return;
            }

            // in press, we want to "register the drag row" in case a drag event occurs during press and release
            // which is a "valid" drag
            if (e.getID() == MouseEvent.MOUSE_PRESSED) {
                // The press only records the row; selection waits for the release, so a drag that
                // starts from this press can still use the row.
                owner.pressedRow = row;
                return;
            }

            // in release and no drag has occurred, we want to "execute"
            // which could select something, de-select something, expand something etc.
            owner.pressedRow = -1;
            // pressedRow is cleared before posting, so a later drag event in the same gesture does
            // nothing. The posted task uses the row index captured at release time, after the
            // current event has finished processing.
            SwingUtilities.invokeLater(() -> {
                if (owner.m_treeTable == null || owner.panel == null) {
                    return; // may have changed/been removed since event post
                }
                final ObjectTreeRow treeRow;
                // Rows that are not ObjectTreeRow, or that have no tree node, are ignored.
                if (owner.m_treeTable.getRowAt(row) instanceof ObjectTreeRow) {
                    treeRow = (ObjectTreeRow) owner.m_treeTable.getRowAt(row);
                }
                else {
                    treeRow = null;
                }
                if (treeRow == null || treeRow.treeNode == null) {
                    return;
                }
                // The original release event is passed to the controller together with the node's
                // ID.
                owner.getController().mouseSelectTreeWindow(owner.getSourceKind(), treeRow.treeNode.getNode().getID(), e);
            });
        }
    }

    @Override
    protected void processMouseMotionEvent(MouseEvent e) {
        super.processMouseMotionEvent(e);
        if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
            // A drag acts only if a press recorded a row and no release has cleared it yet.
            if (owner.pressedRow == -1) {
                return;
            }
            // defer execution to the event queue
            SwingUtilities.invokeLater(() -> {
                // Checked again because a release can clear pressedRow before this task runs.
                if (owner.pressedRow == -1) {
                    return;
                }
                // grab the pending drag row and inform the controller
                ObjectTreeRow row = (ObjectTreeRow)owner.m_treeTable.getRowAt(owner.pressedRow);
                long waveformID = row.treeNode.getNode().getID();
                // Only an unselected pressed row is selected, and with a null event, so a row that
                // is already selected is left alone.
                if (!owner.getController().isTreeWindowSelected(owner.getSourceKind(), waveformID)) {
                    owner.getController().mouseSelectTreeWindow(owner.getSourceKind(), row.treeNode.getNode()
                                                                          .getID(), null);
                }

                // Clearing the row makes further drag events in the same gesture no-ops until the
                // next press.
                owner.pressedRow = -1;
            });
        }
        else {
            int row = owner.m_treeTable.rowAtPoint(e.getPoint());
            if (row == -1) {
                return;
            }
        }
    }

    @Override
    protected void processRightMouseEvent(MouseEvent e) {
        super.processRightMouseEvent(e);
        // The context menu is posted after the superclass has handled the right-click.
        SwingUtilities.invokeLater(() -> owner.showContextMenu(e));
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {
        // Key releases are dropped entirely; they do not reach the superclass either.
        if (e.getID() == KeyEvent.KEY_RELEASED) {
            return;
        }
        switch (e.getKeyCode()) {
            case KeyEvent.VK_A:
                // Ctrl+A selects all through the controller and consumes the event. A plain A goes
                // to the default handling.
                if (e.isControlDown()) {
                    owner.getController().selectAllTreeWindow(owner.getSourceKind());
                    e.consume();
                } else {
                    super.processKeyEvent(e);
                }
                break;
            case KeyEvent.VK_PAGE_DOWN:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_KP_DOWN:
            case KeyEvent.VK_HOME:
            case KeyEvent.VK_END:
            case KeyEvent.VK_PAGE_UP:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_KP_UP:
                // Navigation keys move the selection through the controller rather than through
                // JTable's own key bindings. The view then scrolls to the selection, and the event
                // is consumed so the table does not also move.
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_UP:
                    case KeyEvent.VK_KP_UP:
                        owner.getController().moveTreeWindowUp(owner.getSourceKind(), e);
                        break;
                    case KeyEvent.VK_DOWN:
                    case KeyEvent.VK_KP_DOWN:
                        owner.getController().moveTreeWindowDown(owner.getSourceKind(), e);
                        break;
                    case KeyEvent.VK_HOME:
                        owner.getController().moveTreeWindowTop(owner.getSourceKind(), e);
                        break;
                    case KeyEvent.VK_PAGE_DOWN:
                        owner.getController().moveTreeWindowPageDown(owner.getSourceKind(), e);
                        break;
                    case KeyEvent.VK_END:
                        owner.getController().moveTreeWindowBottom(owner.getSourceKind(), e);
                        break;
                    case KeyEvent.VK_PAGE_UP:
                        owner.getController().moveTreeWindowPageUp(owner.getSourceKind(), e);
                        break;
                    default:
                        break;
                }
                owner.scrollToSelection3();
                e.consume();
                break;
            default:
                // Every other key keeps the default table behaviour.
                super.processKeyEvent(e);
        }
    }

    // Select All / Clear Selection are delegated to the controller for the rows of this tree.
    @Override
    public void selectAll() {
        owner.getController().selectAllTreeWindow(owner.getSourceKind());
    }

    @Override
    public void clearSelectionMenu() {
        owner.getController().clearTreeWindowSelection(owner.getSourceKind());
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        String tip = super.getToolTipText(event);
        Point point = HTableUtils.getCellAt(this, event.getPoint());
        // Only on column 0 is the tooltip replaced, and only for rows whose selectable is a
        // ScopeInstance. All other cells keep the superclass tooltip.
        if (point != null && point.getX() == 0) {
            HTreeTableRow row = (HTreeTableRow) owner.m_treeTable.getRowAt((int)point.getY());
            if (row.getSelectable() instanceof ScopeInstance) {
                tip = ((ScopeInstance)row.getSelectable()).getFullName();
            }
        }
        return tip;
    }

    @Override
    public Point getToolTipLocation(MouseEvent event) {
        Point point = HTableUtils.getCellAt(this, event.getPoint());
        // Name-column tooltips are aligned with the text rather than the cell's left edge.
        if (point != null && point.getX() == ProtoInstTreeModel.NAME_COLUMN) {
            Rectangle rect = getCellRect((int)point.getY(), (int)point.getX(), true);
            if (rect != null) {
                Point loc = rect.getLocation();
                loc.x += 16;
                // limit to viewrect
                JViewport vp = SwingUtils.getViewportAncestor(this);
                // With no viewport ancestor, null is returned, which lets Swing's tooltip manager
                // choose the location.
                if (vp == null) {
                    return null;
                }
                // When the table is scrolled horizontally, x is clamped to the left edge of the
                // visible area.
                loc.x = Math.max(loc.x, vp.getViewRect().x);

                HTreeTableModel tm = (HTreeTableModel)TableModelWrapperUtils
                        .getActualTableModel(this.getModel(), TreeTableModel.class);
                HTreeTableRow row = tm.getRowAt((int)point.getY());
                // The text is shifted right by one indent per tree level plus one. For example,
                // level 2 with an indent of 10 gives 30, so x = cell x + 16 + 30.
                int indent = (row.getLevel() + 1) * getIndent();
                return new Point(loc.x + indent, loc.y);
            }

        }
        return super.getToolTipLocation(event);
    }

}
