/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A sortable table over a tree table model: the expandable column shows each row indented by its
 * level with an icon that expands or collapses it (click the icon, or the right and left keys).
 */
public class TreeTable extends SortableTable {
    // kept so that zero means the default: the JTable constructors run before the fields are set
    private int _indent = -1;
    private int _leftMargin = -1;
    private boolean _hideRootHandles;
    private boolean _showTreeLines;
    private boolean _showLeafNodeTreeLines;
    private int _expandableColumn;
    private boolean _noSelectRowWhenToggling;
    private boolean _expandIconHidden;
    private Icon _expandedIcon;
    private Icon _collapsedIcon;
    private TreeTableCellRenderer _treeRenderer;
    private java.awt.Color _treeLineColor;
    private boolean _respectRenderPreferredHeight;
    private boolean _compareCurrentSelection;
    private boolean _listenersInstalled;

    public TreeTable() {
        super();
        installTreeListeners();
    }

    public TreeTable(TableModel model) {
        super(model);
        installTreeListeners();
    }

    public TreeTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
        installTreeListeners();
    }

    public TreeTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
        installTreeListeners();
    }

    public TreeTable(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        installTreeListeners();
    }

    public TreeTable(Vector data, Vector columnNames) {
        super(data, columnNames);
        installTreeListeners();
    }

    private void installTreeListeners() {
        if (_listenersInstalled) {
            return;
        }
        _listenersInstalled = true;
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                handleMouseEvent(e);
            }
        });
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "treeTable.expand");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "treeTable.collapse");
        getActionMap().put("treeTable.expand", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                int row = getSelectedRow();
                if (row >= 0) {
                    expandRow(row, true);
                }
            }
        });
        getActionMap().put("treeTable.collapse", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                int row = getSelectedRow();
                if (row >= 0) {
                    Row r = getRowAt(row);
                    if (r instanceof Expandable && ((Expandable) r).isExpanded()) {
                        expandRow(row, false);
                    }
                    else if (r != null && r.getParent() instanceof Row) {
                        int parent = getRowIndex((Row) r.getParent());
                        if (parent >= 0) {
                            changeSelection(parent, getSelectedColumn() < 0 ? 0 : getSelectedColumn(), false, false);
                        }
                    }
                }
            }
        });
    }

    /** A mouse press: a press on the expand icon of a row (or a double click on it) toggles the row. */
    protected void handleMouseEvent(MouseEvent e) {
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        int row = rowAtPoint(e.getPoint());
        int column = columnAtPoint(e.getPoint());
        if (row < 0 || column != getExpandableColumnViewIndex()) {
            return;
        }
        Row r = getRowAt(row);
        if (!(r instanceof Expandable) || !((Expandable) r).hasChildren()) {
            return;
        }
        Rectangle cell = getCellRect(row, column, false);
        int level = r.getLevel();
        int handle = getShowsRootHandles() ? getLeftMargin() : 0;
        int right = cell.x + level * getIndent() + handle;
        int left = right - Math.max(handle, getCollapsedIcon().getIconWidth() + 4);
        if (e.getX() >= left && e.getX() < right || e.getClickCount() == 2) {
            if (e.getClickCount() == 2 && e.getX() >= right && _doubleClickEnabled) {
                toggleRow(row);
            }
            else if (e.getClickCount() == 1) {
                toggleRow(row);
                if (!isSelectRowWhenToggling()) {
                    e.consume();
                }
            }
        }
    }

    protected ISortableTableModel createSortableTableModel(TableModel model) {
        return new SortableTreeTableModel(model);
    }

    private int _dragExpandDelay = 1000;
    private boolean _expandAllDisallowed;
    private boolean _exportCollapsedRowsToExcel;
    private boolean _selectParentRowWhenCollapsing;
    private boolean _doubleClickEnabled = true;

    public void addTreeExpansionListener(javax.swing.event.TreeExpansionListener l) {
        listenerList.add(javax.swing.event.TreeExpansionListener.class, l);
    }

    public void removeTreeExpansionListener(javax.swing.event.TreeExpansionListener l) {
        listenerList.remove(javax.swing.event.TreeExpansionListener.class, l);
    }

    public void addTreeWillExpandListener(javax.swing.event.TreeWillExpandListener l) {
        listenerList.add(javax.swing.event.TreeWillExpandListener.class, l);
    }

    public void removeTreeWillExpandListener(javax.swing.event.TreeWillExpandListener l) {
        listenerList.remove(javax.swing.event.TreeWillExpandListener.class, l);
    }

    private javax.swing.tree.TreePath pathOf(Row row) {
        java.util.LinkedList<Object> path = new java.util.LinkedList<>();
        for (Node n = row; n != null && !(n instanceof RootExpandableRow); n = n.getParent()) {
            path.addFirst(n);
        }
        return new javax.swing.tree.TreePath(path.toArray());
    }

    public int getDragExpandDelay() {
        return _dragExpandDelay;
    }

    /** How long a drag rests over a collapsed row before it expands. */
    public void setDragExpandDelay(int delay) {
        // In this stub the delay is only stored, and nothing expands a row while a drag rests over
        // it, unlike JIDE's TreeTable, which expands the row once the delay has passed.
        _dragExpandDelay = delay;
    }

    public boolean isExpandAllAllowed() {
        return !_expandAllDisallowed;
    }

    public void setExpandAllAllowed(boolean allowed) {
        _expandAllDisallowed = !allowed;
    }

    public boolean isExportCollapsedRowsToExcel() {
        return _exportCollapsedRowsToExcel;
    }

    public void setExportCollapsedRowsToExcel(boolean export) {
        _exportCollapsedRowsToExcel = export;
    }

    public boolean isSelectParentRowWhenCollapsing() {
        return _selectParentRowWhenCollapsing;
    }

    /** Whether a double click on a row, right of its expand icon, toggles the row. */
    public void setDoubleClickEnabled(boolean enabled) {
        _doubleClickEnabled = enabled;
    }

    /** Whether collapsing a row whose child is selected selects the row. */
    public void setSelectParentRowWhenCollapsing(boolean select) {
        _selectParentRowWhenCollapsing = select;
    }

    /** Cell rectangles are computed by JTable each time; nothing is cached. */
    public void alwaysCalculateCellRect() {
    }

    /** Selects the row only, scrolling to it. */
    public void setSelectedRow(Row row) {
        int index = getRowIndex(row);
        if (index < 0) {
            clearSelection();
            return;
        }
        setRowSelectionInterval(index, index);
        scrollRowToVisible(index);
    }

    public void setSelectedRows(Row[] rows) {
        clearSelection();
        addSelectedRows(rows);
    }

    public void addSelectedRows(Row[] rows) {
        if (rows == null) {
            return;
        }
        for (Row row : rows) {
            int index = getRowIndex(row);
            if (index >= 0) {
                addRowSelectionInterval(index, index);
            }
        }
    }

    /** Expands, one level more, every shown row that is collapsed. */
    public void expandNextLevel() {
        TreeTableModel tree = getTreeTableModel();
        if (tree == null) {
            return;
        }
        java.util.List collapsed = new java.util.ArrayList();
        for (Object o : tree.getRows()) {
            if (o instanceof ExpandableRow && !((ExpandableRow) o).isExpanded() && ((ExpandableRow) o).hasChildren()) {
                collapsed.add(o);
            }
        }
        List selected = selectedRows();
        tree.expandRows(collapsed, true);
        restoreSelection(selected);
    }

    /** Whether a shown row can still be expanded. */
    public boolean isExpandable() {
        TreeTableModel tree = getTreeTableModel();
        if (tree != null) {
            for (Object o : tree.getRows()) {
                if (o instanceof ExpandableRow && !((ExpandableRow) o).isExpanded() && ((ExpandableRow) o).hasChildren()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Collapses the deepest expanded rows. */
    public void collapseLastLevel() {
        TreeTableModel tree = getTreeTableModel();
        if (tree == null) {
            return;
        }
        int deepest = -1;
        for (Object o : tree.getRows()) {
            if (o instanceof ExpandableRow && ((ExpandableRow) o).isExpanded() && ((ExpandableRow) o).hasChildren()) {
                deepest = Math.max(deepest, ((ExpandableRow) o).getLevel());
            }
        }
        java.util.List last = new java.util.ArrayList();
        for (Object o : tree.getRows()) {
            if (o instanceof ExpandableRow && ((ExpandableRow) o).isExpanded() && ((ExpandableRow) o).getLevel() == deepest) {
                last.add(o);
            }
        }
        if (!last.isEmpty()) {
            List selected = selectedRows();
            tree.expandRows(last, false);
            restoreSelection(selected);
        }
    }

    /** Collapses the top rows. */
    public void collapseFirstLevel() {
        TreeTableModel tree = getTreeTableModel();
        if (tree != null) {
            List selected = selectedRows();
            tree.expandRows(tree.getOriginalRows(), false);
            restoreSelection(selected);
        }
    }

    /** The tree table model behind the table's model. */
    public TreeTableModel getTreeTableModel() {
        return (TreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), TreeTableModel.class);
    }

    private ITreeTableModel treeModel() {
        return (ITreeTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), ITreeTableModel.class);
    }

    /** The row shown at the view row. */
    public Row getRowAt(int row) {
        ITreeTableModel tree = treeModel();
        if (tree == null || row < 0) {
            return null;
        }
        int actual = TableModelWrapperUtils.getActualRowAt(getModel(), row, tree);
        return actual < 0 ? null : tree.getRowAt(actual);
    }

    /** The view row that shows the row, or -1. */
    public int getRowIndex(Row row) {
        ITreeTableModel tree = treeModel();
        if (tree == null || row == null) {
            return -1;
        }
        int actual = tree.getRowIndex(row);
        return actual < 0 ? -1 : TableModelWrapperUtils.getRowAt(getModel(), tree, actual);
    }

    public boolean isExpanded(int row) {
        Row r = getRowAt(row);
        return r instanceof Expandable && ((Expandable) r).isExpanded();
    }

    public boolean expandRow(int row) {
        return expandRow(row, true);
    }

    public boolean collapseRow(int row) {
        return expandRow(row, false);
    }

    public boolean toggleRow(int row) {
        return expandRow(row, !isExpanded(row));
    }

    /** Expands the row if it is collapsed, else collapses it; false when nothing changed. */
    protected boolean toggleRow(Row row) {
        int index = getRowIndex(row);
        return index >= 0 && toggleRow(index);
    }

    /** Expands or collapses the row shown at the view row; the selection follows the rows. */
    public boolean expandRow(int row, boolean expand) {
        Row r = getRowAt(row);
        if (!(r instanceof ExpandableRow) || ((ExpandableRow) r).isExpanded() == expand) {
            return false;
        }
        javax.swing.event.TreeExpansionEvent event = new javax.swing.event.TreeExpansionEvent(this, pathOf(r));
        try {
            for (javax.swing.event.TreeWillExpandListener l : listenerList.getListeners(javax.swing.event.TreeWillExpandListener.class)) {
                if (expand) {
                    l.treeWillExpand(event);
                }
                else {
                    l.treeWillCollapse(event);
                }
            }
        }
        catch (javax.swing.tree.ExpandVetoException e) {
            return false;
        }
        ITreeTableModel tree = treeModel();
        List selected = selectedRows();
        if (!expand && _selectParentRowWhenCollapsing) {
            for (Object o : new java.util.ArrayList(selected)) {
                for (Node n = ((Row) o).getParent(); n != null; n = n.getParent()) {
                    if (n == r) {
                        selected.remove(o);
                        if (!selected.contains(r)) {
                            selected.add(r);
                        }
                        break;
                    }
                }
            }
        }
        tree.expandRow((ExpandableRow) r, expand);
        restoreSelection(selected);
        if (expand) {
            fireTreeExpanded(event.getPath());
        }
        else {
            fireTreeCollapsed(event.getPath());
        }
        return true;
    }

    /** Tells the tree expansion listeners that the row at the path expanded. */
    public void fireTreeExpanded(javax.swing.tree.TreePath path) {
        javax.swing.event.TreeExpansionEvent event = new javax.swing.event.TreeExpansionEvent(this, path);
        for (javax.swing.event.TreeExpansionListener l : listenerList.getListeners(javax.swing.event.TreeExpansionListener.class)) {
            l.treeExpanded(event);
        }
    }

    /** Tells the tree expansion listeners that the row at the path collapsed. */
    public void fireTreeCollapsed(javax.swing.tree.TreePath path) {
        javax.swing.event.TreeExpansionEvent event = new javax.swing.event.TreeExpansionEvent(this, path);
        for (javax.swing.event.TreeExpansionListener l : listenerList.getListeners(javax.swing.event.TreeExpansionListener.class)) {
            l.treeCollapsed(event);
        }
    }

    public void expandAll() {
        TreeTableModel tree = getTreeTableModel();
        if (tree != null) {
            List selected = selectedRows();
            tree.expandAll();
            restoreSelection(selected);
        }
    }

    public void collapseAll() {
        TreeTableModel tree = getTreeTableModel();
        if (tree != null) {
            List selected = selectedRows();
            tree.collapseAll();
            restoreSelection(selected);
        }
    }

    /** Expands the top rows only. */
    public void expandFirstLevel() {
        TreeTableModel tree = getTreeTableModel();
        if (tree != null) {
            List selected = selectedRows();
            tree.expandRows(tree.getOriginalRows(), true);
            restoreSelection(selected);
        }
    }

    private List selectedRows() {
        List list = new java.util.ArrayList();
        for (int row : getSelectedRows()) {
            Row r = getRowAt(row);
            if (r != null) {
                list.add(r);
            }
        }
        return list;
    }

    private void restoreSelection(List rows) {
        if (rows.isEmpty()) {
            return;
        }
        getSelectionModel().setValueIsAdjusting(true);
        try {
            clearSelection();
            for (Object o : rows) {
                int row = getRowIndex((Row) o);
                if (row >= 0) {
                    addRowSelectionInterval(row, row);
                }
            }
        }
        finally {
            getSelectionModel().setValueIsAdjusting(false);
        }
    }

    public int getIndent() {
        return _indent < 0 ? 10 : _indent;
    }

    public void setIndent(int indent) {
        _indent = indent;
        repaint();
    }

    public int getLeftMargin() {
        return _leftMargin < 0 ? 16 : _leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        _leftMargin = leftMargin;
        repaint();
    }

    public boolean getShowsRootHandles() {
        return !_hideRootHandles;
    }

    public void setShowsRootHandles(boolean showsRootHandles) {
        _hideRootHandles = !showsRootHandles;
        repaint();
    }

    public boolean isShowTreeLines() {
        return _showTreeLines;
    }

    /**
     * In this stub the flag is only stored before the repaint, and TreeExpandablePanel paints no
     * tree lines, unlike JIDE's TreeTable, which draws them when the flag is set.
     */
    public void setShowTreeLines(boolean showTreeLines) {
        _showTreeLines = showTreeLines;
        repaint();
    }

    public boolean isShowLeafNodeTreeLines() {
        return _showLeafNodeTreeLines;
    }

    public void setShowLeafNodeTreeLines(boolean showLeafNodeTreeLines) {
        _showLeafNodeTreeLines = showLeafNodeTreeLines;
    }

    public boolean isSelectRowWhenToggling() {
        return !_noSelectRowWhenToggling;
    }

    public void setSelectRowWhenToggling(boolean selectRowWhenToggling) {
        _noSelectRowWhenToggling = !selectRowWhenToggling;
    }

    public boolean isExpandIconVisible() {
        return !_expandIconHidden;
    }

    public void setExpandIconVisible(boolean visible) {
        _expandIconHidden = !visible;
        repaint();
    }

    /** The model column that shows the tree. */
    public int getExpandableColumn() {
        return _expandableColumn;
    }

    public void setExpandableColumn(int column) {
        _expandableColumn = column;
        repaint();
    }

    /** The view column that shows the tree. */
    public int getExpandableColumnViewIndex() {
        return convertColumnIndexToView(_expandableColumn);
    }

    public Icon getExpandedIcon() {
        if (_expandedIcon != null) {
            return _expandedIcon;
        }
        Icon icon = UIManager.getIcon("Tree.expandedIcon");
        return icon != null ? icon : new HandleIcon(true);
    }

    public void setExpandedIcon(Icon icon) {
        _expandedIcon = icon;
    }

    public Icon getCollapsedIcon() {
        if (_collapsedIcon != null) {
            return _collapsedIcon;
        }
        Icon icon = UIManager.getIcon("Tree.collapsedIcon");
        return icon != null ? icon : new HandleIcon(false);
    }

    public Icon getExpandedIcon(int row) {
        return getExpandedIcon();
    }

    public Icon getCollapsedIcon(int row) {
        return getCollapsedIcon();
    }

    public void setCollapsedIcon(Icon icon) {
        _collapsedIcon = icon;
    }

    /** A new renderer for the expandable column. */
    protected TableCellRenderer createCellRenderer() {
        return new TreeTableCellRenderer();
    }

    /** The cell's own renderer, before the tree is drawn around it in the expandable column. */
    public TableCellRenderer getActualCellRenderer(int row, int column) {
        return super.getCellRenderer(row, column);
    }

    /** The expandable column's renderer draws the tree around the column's own renderer. */
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = getActualCellRenderer(row, column);
        if (column != getExpandableColumnViewIndex() || renderer instanceof TreeTableCellRenderer) {
            return renderer;
        }
        if (_treeRenderer == null) {
            TableCellRenderer created = createCellRenderer();
            _treeRenderer = created instanceof TreeTableCellRenderer ? (TreeTableCellRenderer) created : new TreeTableCellRenderer();
        }
        _treeRenderer.setActualCellRenderer(renderer);
        return _treeRenderer;
    }

    /** The y, within a row of the height, of the horizontal leg of the tree lines. */
    public int getHorizontalLegPosition(int rowHeight) {
        return rowHeight / 2;
    }

    /** The y, within a row of the height, where the vertical tree line below an expanded row starts. */
    public int getVerticalLineStartPosition(int rowHeight) {
        return rowHeight / 2 + getCollapsedIcon().getIconHeight() / 2;
    }

    public boolean shouldPaintHorizontalLeg(int row) {
        return true;
    }

    public boolean shouldDisplayExpandIcon(Row row) {
        return row instanceof Expandable && ((Expandable) row).hasChildren();
    }

    public java.awt.Color getTreeLineColor() {
        return _treeLineColor != null ? _treeLineColor : java.awt.Color.GRAY;
    }

    public void setTreeLineColor(java.awt.Color color) {
        _treeLineColor = color;
        repaint();
    }

    public boolean isRespectRenderPreferredHeight() {
        return _respectRenderPreferredHeight;
    }

    public void setRespectRenderPreferredHeight(boolean respect) {
        _respectRenderPreferredHeight = respect;
    }

    /** When set, selecting the cell that is already the only selection changes nothing and fires nothing. */
    public void setCompareCurrentSelection(boolean compare) {
        _compareCurrentSelection = compare;
    }

    @Override
    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
        if (_compareCurrentSelection && !toggle && !extend && getSelectedRowCount() == 1
                && getSelectedRow() == row && getSelectedColumn() == column) {
            return;
        }
        super.changeSelection(row, column, toggle, extend);
    }

    /** The row at the point, as JTable finds it. */
    public int originalRowAtPoint(java.awt.Point point) {
        return super.rowAtPoint(point);
    }

    /** A plus or minus box when the look and feel has no tree icons. */
    private static class HandleIcon implements Icon {
        private final boolean _expanded;

        HandleIcon(boolean expanded) {
            _expanded = expanded;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(Color.GRAY);
            g.drawRect(x, y, 8, 8);
            g.setColor(Color.BLACK);
            g.drawLine(x + 2, y + 4, x + 6, y + 4);
            if (!_expanded) {
                g.drawLine(x + 4, y + 2, x + 4, y + 6);
            }
        }

        public int getIconWidth() {
            return 9;
        }

        public int getIconHeight() {
            return 9;
        }
    }
}
