/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A JTable with rows of their own heights, a table-wide style provider, a hook to paint over each
 * cell and listeners told before and after each edit.
 */
public class JideTable extends JTable {
    private boolean _rowAutoResizes;
    private boolean _columnAutoResizable;
    private boolean _variousRowHeights;
    private boolean _keepColumnAtPoint;
    private boolean _autoStartCellEditing = true;
    private boolean _alwaysRequestFocusForEditor;
    private boolean _nonContiguousCellSelection;
    private TableStyleProvider _tableStyleProvider;
    private TableColumnWidthKeeper _tableColumnWidthKeeper;
    private final EventListenerList _editorListeners = new EventListenerList();
    private Object _oldValue;
    private int _editingRowBefore = -1;
    private int _editingColumnBefore = -1;
    private Boolean _overlayPainter;
    private Boolean _underlayPainter;

    public JideTable() {
        super();
    }

    public JideTable(TableModel model) {
        super(model);
    }

    public JideTable(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
    }

    public JideTable(TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel) {
        super(model, columnModel, selectionModel);
    }

    public JideTable(int rows, int columns) {
        super(rows, columns);
    }

    public JideTable(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public JideTable(Vector data, Vector columnNames) {
        super(data, columnNames);
    }

    public boolean isRowAutoResizes() {
        return _rowAutoResizes;
    }

    /**
     * The flag is only stored in this stub and no row height ever changes with it, unlike JIDE's
     * JideTable, where turning it on makes each row take the height its cell renderers prefer.
     */
    public void setRowAutoResizes(boolean rowAutoResizes) {
        _rowAutoResizes = rowAutoResizes;
    }

    public boolean isColumnAutoResizable() {
        return _columnAutoResizable;
    }

    /**
     * The flag is only stored in this stub and nothing reads it, unlike JIDE's JideTable, where it
     * lets a column fit its width to its contents from the table header.
     */
    public void setColumnAutoResizable(boolean columnAutoResizable) {
        _columnAutoResizable = columnAutoResizable;
    }

    public boolean isVariousRowHeights() {
        return _variousRowHeights;
    }

    public void setVariousRowHeights(boolean variousRowHeights) {
        _variousRowHeights = variousRowHeights;
    }

    public boolean isKeepColumnAtPoint() {
        return _keepColumnAtPoint;
    }

    public void setKeepColumnAtPoint(boolean keepColumnAtPoint) {
        _keepColumnAtPoint = keepColumnAtPoint;
    }

    public boolean isAutoStartCellEditing() {
        return _autoStartCellEditing;
    }

    public void setAutoStartCellEditing(boolean autoStartCellEditing) {
        _autoStartCellEditing = autoStartCellEditing;
    }

    public boolean isAlwaysRequestFocusForEditor() {
        return _alwaysRequestFocusForEditor;
    }

    public void setAlwaysRequestFocusForEditor(boolean alwaysRequestFocusForEditor) {
        _alwaysRequestFocusForEditor = alwaysRequestFocusForEditor;
    }

    public boolean isNonContiguousCellSelection() {
        return _nonContiguousCellSelection;
    }

    /**
     * The flag is only stored in this stub and selection stays as JTable keeps it, unlike JIDE's
     * JideTable, where turning it on lets the user select cells that do not form one block.
     */
    public void setNonContiguousCellSelection(boolean nonContiguousCellSelection) {
        _nonContiguousCellSelection = nonContiguousCellSelection;
    }

    /** The heights of all rows, as they stand. */
    public RowHeights getRowHeights() {
        int[] heights = new int[getRowCount()];
        for (int i = 0; i < heights.length; i++) {
            heights[i] = getRowHeight(i);
        }
        return new RowHeights(heights);
    }

    /** Sets the height of each row; null gives every row the table's row height again. */
    public void setRowHeights(RowHeights rowHeights) {
        if (rowHeights == null) {
            setRowHeight(getRowHeight());
            return;
        }
        int[] heights = rowHeights.getRowHeights();
        for (int i = 0; i < heights.length && i < getRowCount(); i++) {
            if (heights[i] > 0) {
                setRowHeight(i, heights[i]);
            }
        }
    }

    /** Called when the rows are rebuilt, to restore settings kept per row. */
    protected void loadTableRowSettings(boolean force) {
    }

    public TableColumnWidthKeeper getTableColumnWidthKeeper() {
        return _tableColumnWidthKeeper;
    }

    /** The keeper restores the column widths each time the columns are made again from the model. */
    public void setTableColumnWidthKeeper(TableColumnWidthKeeper keeper) {
        _tableColumnWidthKeeper = keeper;
    }

    public void createDefaultColumnsFromModel() {
        TableColumnWidthKeeper keeper = _tableColumnWidthKeeper;
        Object saved = keeper == null || getColumnModel().getColumnCount() == 0 ? null : keeper.saveTableColumnWidth(this);
        super.createDefaultColumnsFromModel();
        TableModel widths = getModel() == null ? null : TableModelWrapperUtils.getActualTableModel(getModel(), ColumnWidthTableModel.class);
        if (widths != null) {
            ColumnWidthTableModel m = (ColumnWidthTableModel) widths;
            for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
                javax.swing.table.TableColumn column = getColumnModel().getColumn(i);
                int index = column.getModelIndex();
                if (m.getMinimumWidth(index) > 0) {
                    column.setMinWidth(m.getMinimumWidth(index));
                }
                if (m.getMaximumWidth(index) > 0) {
                    column.setMaxWidth(m.getMaximumWidth(index));
                }
                if (m.getPreferredWidth(index) > 0) {
                    column.setPreferredWidth(m.getPreferredWidth(index));
                }
            }
        }
        if (saved != null) {
            keeper.restoreTableColumnWidth(this, saved);
        }
    }

    public TableStyleProvider getTableStyleProvider() {
        return _tableStyleProvider;
    }

    public void setTableStyleProvider(TableStyleProvider provider) {
        _tableStyleProvider = provider;
        repaint();
    }

    /** The cell rectangle as JTable computes it. */
    public Rectangle originalGetCellRect(int row, int column, boolean includeSpacing) {
        return super.getCellRect(row, column, includeSpacing);
    }

    private java.awt.Color _marginBackground;
    private boolean _columnResizable = true;
    private boolean _autoSelectTextWhenStartsEditing;

    public java.awt.Color getMarginBackground() {
        return _marginBackground != null ? _marginBackground : getBackground();
    }

    public void setMarginBackground(java.awt.Color marginBackground) {
        _marginBackground = marginBackground;
    }

    public boolean isColumnResizable() {
        return _columnResizable;
    }

    /** Whether the user may resize the columns. */
    public void setColumnResizable(boolean columnResizable) {
        _columnResizable = columnResizable;
        if (getTableHeader() != null) {
            getTableHeader().setResizingAllowed(columnResizable);
        }
    }

    public boolean isAutoSelectTextWhenStartsEditing() {
        return _autoSelectTextWhenStartsEditing;
    }

    public void setAutoSelectTextWhenStartsEditing(boolean autoSelect) {
        _autoSelectTextWhenStartsEditing = autoSelect;
    }

    /** Scrolls so that the row shows. */
    public void scrollRowToVisible(int row) {
        if (row >= 0 && row < getRowCount()) {
            Rectangle rect = getCellRect(row, 0, true);
            rect.x = getVisibleRect().x;
            rect.width = 1;
            scrollRectToVisible(rect);
        }
    }

    /** Called when a renderer component is done with; nothing to release here. */
    public void releaseRendererComponent(TableCellRenderer renderer, int row, int column, Component component) {
    }

    private int _clickCountToStart = 1;
    private int _editorAutoCompletionMode;
    private boolean _rowResizable;
    private final java.util.List<com.jidesoft.validation.Validator> _validators = new java.util.ArrayList<>();

    public int getClickCountToStart() {
        return _clickCountToStart;
    }

    /** How many clicks start editing a cell. */
    public void setClickCountToStart(int clickCountToStart) {
        _clickCountToStart = clickCountToStart;
    }

    public int getEditorAutoCompletionMode() {
        return _editorAutoCompletionMode;
    }

    public void setEditorAutoCompletionMode(int mode) {
        _editorAutoCompletionMode = mode;
    }

    public boolean isRowResizable() {
        return _rowResizable;
    }

    /**
     * The flag is only stored in this stub and no row can be resized with the mouse, unlike JIDE's
     * JideTable, where turning it on lets the user drag a row's border to change its height.
     */
    public void setRowResizable(boolean rowResizable) {
        _rowResizable = rowResizable;
    }

    /** A validator is asked about each new value before an edit stops; an invalid value keeps the edit open. */
    public void addValidator(com.jidesoft.validation.Validator validator) {
        if (validator != null && !_validators.contains(validator)) {
            _validators.add(validator);
        }
    }

    public void removeValidator(com.jidesoft.validation.Validator validator) {
        _validators.remove(validator);
    }

    public com.jidesoft.validation.Validator[] getValidators() {
        return _validators.toArray(new com.jidesoft.validation.Validator[0]);
    }

    /** The text component of an editor component: itself, the editor of a combo box, or one inside it. */
    public javax.swing.text.JTextComponent getTextComponentForEditorComponent(Component component) {
        if (component instanceof javax.swing.text.JTextComponent) {
            return (javax.swing.text.JTextComponent) component;
        }
        if (component instanceof javax.swing.JComboBox && ((javax.swing.JComboBox) component).isEditable()) {
            return getTextComponentForEditorComponent(((javax.swing.JComboBox) component).getEditor().getEditorComponent());
        }
        if (component instanceof java.awt.Container) {
            for (Component c : ((java.awt.Container) component).getComponents()) {
                javax.swing.text.JTextComponent t = getTextComponentForEditorComponent(c);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The cell at the point as (column, row), or null outside the cells. */
    public java.awt.Point getCellAt(java.awt.Point point) {
        int row = rowAtPoint(point);
        int column = columnAtPoint(point);
        return row < 0 || column < 0 ? null : new java.awt.Point(column, row);
    }

    /** The rectangle of the cell at the point. */
    public Rectangle getCellRect(java.awt.Point point) {
        return getCellRect(rowAtPoint(point), columnAtPoint(point), true);
    }

    private boolean _nestedTableHeader;

    /** Whether the table asked for a header that can show column groups (setNestedTableHeader). */
    public boolean isNestedTableHeader() {
        return _nestedTableHeader;
    }

    /**
     * Gives the table a header that can show column groups, or a plain one again: the table's own
     * default header, made once the setting is on; where that is no nested header, the nested
     * header it has already, or a new one.
     */
    public void setNestedTableHeader(boolean nested) {
        if (nested == _nestedTableHeader) {
            return;
        }
        _nestedTableHeader = nested;
        javax.swing.table.JTableHeader header = createDefaultTableHeader();
        if (nested && !(header instanceof NestedTableHeader)) {
            header = getTableHeader() instanceof NestedTableHeader ? getTableHeader() : new NestedTableHeader(this);
        }
        setTableHeader(header);
    }

    /** Runs the table's binding of the key; open so that an editor can pass keys on to its table. */
    public boolean processKeyBinding(javax.swing.KeyStroke ks, java.awt.event.KeyEvent e, int condition, boolean pressed) {
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    /** Stops the editor that rollover editing started; this table starts none. */
    public void removeRolloverEditor() {
    }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        if (_tableStyleProvider != null) {
            CellStyle style = _tableStyleProvider.getCellStyleAt(this, row, column);
            if (style != null) {
                style.applyTo(c);
            }
        }
        if (hasUnderlayPainter() && c instanceof JComponent) {
            // An unselected cell lets its underlay show through; a selected one keeps the selection colour.
            ((JComponent) c).setOpaque(isRowSelected(row));
        }
        return c;
    }

    /** Paints beneath a cell before it is painted; nothing by default. */
    public void paintCellUnderlay(Graphics g, Component component, int row, int column, Rectangle cellRect) {
    }

    private boolean hasUnderlayPainter() {
        if (_underlayPainter == null) {
            boolean overridden = false;
            try {
                overridden = getClass().getMethod("paintCellUnderlay", Graphics.class, Component.class, int.class, int.class,
                        Rectangle.class).getDeclaringClass() != JideTable.class;
            }
            catch (NoSuchMethodException e) {
                // keeps false
            }
            _underlayPainter = overridden;
        }
        return _underlayPainter;
    }

    /** Fills the background and paints every visible cell's underlay, before the cells are painted. */
    private void paintUnderlays(Graphics g) {
        Rectangle clip = g.getClipBounds();
        if (clip == null) {
            clip = getVisibleRect();
        }
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(clip.x, clip.y, clip.width, clip.height);
        }
        int first = Math.max(0, rowAtPoint(clip.getLocation()));
        int last = rowAtPoint(new java.awt.Point(clip.x, clip.y + clip.height - 1));
        if (last < 0) {
            last = getRowCount() - 1;
        }
        for (int row = first; row <= last; row++) {
            for (int column = 0; column < getColumnCount(); column++) {
                Rectangle rect = getCellRect(row, column, false);
                if (!rect.intersects(clip)) {
                    continue;
                }
                Component c = prepareRenderer(getCellRenderer(row, column), row, column);
                Graphics cg = g.create();
                try {
                    paintCellUnderlay(cg, c, row, column, rect);
                }
                finally {
                    cg.dispose();
                }
            }
        }
    }

    /** Paints over a cell after it is painted; nothing by default. */
    public void paintCellOverlay(Graphics g, Component component, int row, int column, Rectangle cellRect) {
    }

    private boolean hasOverlayPainter() {
        if (_overlayPainter == null) {
            boolean overridden = false;
            try {
                overridden = getClass().getMethod("paintCellOverlay", Graphics.class, Component.class, int.class, int.class,
                        Rectangle.class).getDeclaringClass() != JideTable.class;
            }
            catch (NoSuchMethodException e) {
                // keeps false
            }
            _overlayPainter = overridden;
        }
        return _overlayPainter;
    }

    protected void paintComponent(Graphics g) {
        if (hasUnderlayPainter() && getRowCount() > 0 && getColumnCount() > 0 && ui != null) {
            // The background is filled here, under the underlays, so the cells are painted without
            // filling it again.
            Graphics scratch = g.create();
            try {
                paintUnderlays(scratch);
                ui.paint(scratch, this);
            }
            finally {
                scratch.dispose();
            }
        }
        else {
            super.paintComponent(g);
        }
        if (!hasOverlayPainter() || getRowCount() == 0 || getColumnCount() == 0) {
            return;
        }
        Rectangle clip = g.getClipBounds();
        if (clip == null) {
            clip = getVisibleRect();
        }
        int first = Math.max(0, rowAtPoint(clip.getLocation()));
        int last = rowAtPoint(new java.awt.Point(clip.x, clip.y + clip.height - 1));
        if (last < 0) {
            last = getRowCount() - 1;
        }
        for (int row = first; row <= last; row++) {
            for (int column = 0; column < getColumnCount(); column++) {
                Rectangle rect = getCellRect(row, column, false);
                if (!rect.intersects(clip)) {
                    continue;
                }
                Component c = isEditing() && row == getEditingRow() && column == getEditingColumn() ? getEditorComponent()
                        : prepareRenderer(getCellRenderer(row, column), row, column);
                Graphics cg = g.create();
                try {
                    paintCellOverlay(cg, c, row, column, rect);
                }
                finally {
                    cg.dispose();
                }
            }
        }
    }

    public void addCellEditorListener(CellEditorListener listener) {
        _editorListeners.add(CellEditorListener.class, listener);
    }

    public void removeCellEditorListener(CellEditorListener listener) {
        _editorListeners.remove(CellEditorListener.class, listener);
    }

    public CellEditorListener[] getCellEditorListeners() {
        return _editorListeners.getListeners(CellEditorListener.class);
    }

    public boolean editCellAt(int row, int column, EventObject e) {
        if (e instanceof java.awt.event.MouseEvent && ((java.awt.event.MouseEvent) e).getClickCount() < _clickCountToStart
                && !(getCellEditor(row, column) instanceof CellRolloverSupport)) {
            return false;
        }
        ChangeEvent event = new CellChangeEvent(this, row, column);
        for (CellEditorListener l : getCellEditorListeners()) {
            if (l instanceof JideCellEditorListener && !((JideCellEditorListener) l).editingStarting(event)) {
                return false;
            }
        }
        boolean started = super.editCellAt(row, column, e);
        if (started && _autoSelectTextWhenStartsEditing && getEditorComponent() instanceof javax.swing.text.JTextComponent) {
            ((javax.swing.text.JTextComponent) getEditorComponent()).selectAll();
        }
        if (started) {
            _oldValue = getValueAt(row, column);
            _editingRowBefore = row;
            _editingColumnBefore = column;
            if (_alwaysRequestFocusForEditor && getEditorComponent() != null) {
                getEditorComponent().requestFocusInWindow();
            }
            for (CellEditorListener l : getCellEditorListeners()) {
                if (l instanceof JideCellEditorListener) {
                    ((JideCellEditorListener) l).editingStarted(event);
                }
            }
        }
        return started;
    }

    public void editingStopped(ChangeEvent e) {
        ChangeEvent event = new CellChangeEvent(this, getEditingRow(), getEditingColumn());
        for (CellEditorListener l : getCellEditorListeners()) {
            if (l instanceof JideCellEditorListener && !((JideCellEditorListener) l).editingStopping(event)) {
                return;
            }
        }
        int row = getEditingRow();
        int column = getEditingColumn();
        Object oldValue = row == _editingRowBefore && column == _editingColumnBefore ? _oldValue : null;
        if (!_validators.isEmpty() && getCellEditor() != null) {
            Object newValue = getCellEditor().getCellEditorValue();
            for (com.jidesoft.validation.Validator validator : _validators) {
                com.jidesoft.validation.ValidationResult result = validator.validating(
                        new com.jidesoft.validation.TableValidationObject(this, newValue, oldValue, row, column));
                if (result != null && !result.isValid()) {
                    return;
                }
            }
        }
        super.editingStopped(e);
        fireEditingStopped(oldValue, row, column);
    }

    public void editingCanceled(ChangeEvent e) {
        ChangeEvent event = new CellChangeEvent(this, getEditingRow(), getEditingColumn());
        super.editingCanceled(e);
        for (CellEditorListener l : getCellEditorListeners()) {
            l.editingCanceled(event);
        }
    }

    /** Tells the listeners that an edit of the cell stopped; the value before the edit comes with it. */
    protected void fireEditingStopped(Object oldValue, int row, int column) {
        ChangeEvent event = new CellChangeEvent(this, row, column);
        for (CellEditorListener l : getCellEditorListeners()) {
            l.editingStopped(event);
        }
    }

    /** The renderer component painted in a cell, configured for its value. */
    public Component getCellComponent(int row, int column) {
        return prepareRenderer(getCellRenderer(row, column), row, column);
    }

    public JComponent getTableComponent() {
        return this;
    }
}
