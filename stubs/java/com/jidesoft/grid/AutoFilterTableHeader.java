/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.filter.AbstractFilter;
import com.jidesoft.filter.Filter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * A table header with a filter button in each cell: the button lists the column's values, and
 * choosing one keeps only the rows with that value. The filterable model is put under the
 * table's sortable model the first time a filter is chosen.
 */
public class AutoFilterTableHeader extends NestedTableHeader {
    private boolean _autoFilterDisabled;
    private boolean _useNativeHeaderRenderer;
    private final FilterableTableHeaderCellDecorator _decorator = new FilterableTableHeaderCellDecorator();
    private IFilterableTableModel _filterableTableModel;
    private final Map<Integer, Filter> _columnFilters = new HashMap<>();

    public AutoFilterTableHeader(JTable table) {
        super(table);
        addCellDecorator(_decorator);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (!SwingUtilities.isLeftMouseButton(e) || !isAutoFilterEnabled()) {
                    return;
                }
                int column = columnAtPoint(e.getPoint());
                if (column >= 0 && isAutoFilterable(column) && isOnDecorator(e.getPoint(), column)) {
                    showFilterPopup(column, e.getX(), e.getY());
                }
            }
        });
    }

    public boolean isAutoFilterEnabled() {
        return !_autoFilterDisabled;
    }

    public void setAutoFilterEnabled(boolean enabled) {
        _autoFilterDisabled = !enabled;
        if (!enabled && _filterableTableModel != null) {
            for (Filter f : _columnFilters.values()) {
                _filterableTableModel.removeFilter(f);
            }
            _columnFilters.clear();
            _filterableTableModel.refresh();
        }
        revalidate();
        repaint();
    }

    public boolean isUseNativeHeaderRenderer() {
        return _useNativeHeaderRenderer;
    }

    public void setUseNativeHeaderRenderer(boolean useNativeHeaderRenderer) {
        // The flag is only stored here and nothing in this stub reads it, so the header looks the
        // same either way; in JIDE, setting it makes the header use the look and feel's native
        // header renderer.
        _useNativeHeaderRenderer = useNativeHeaderRenderer;
    }

    public TableHeaderCellDecorator getFilterableTableHeaderCellDecorator() {
        return _decorator;
    }

    /** The filterable model the header filters through. */
    protected IFilterableTableModel createFilterableTableModel(TableModel model) {
        return new FilterableTableModel(model);
    }

    public IFilterableTableModel getFilterableTableModel() {
        if (_filterableTableModel == null && getTable() != null) {
            TableModel existing = TableModelWrapperUtils.getActualTableModel(getTable().getModel(), IFilterableTableModel.class);
            if (existing != null) {
                _filterableTableModel = (IFilterableTableModel) existing;
            }
            else {
                TableModel model = getTable().getModel();
                TableModel inner = model instanceof ISortableTableModel && model instanceof TableModelWrapper
                        ? ((TableModelWrapper) model).getActualModel() : model;
                _filterableTableModel = createFilterableTableModel(inner);
                getTable().setModel(_filterableTableModel);
            }
        }
        return _filterableTableModel;
    }

    /** Drops the filters chosen in the header. */
    public void clearFilters() {
        if (_filterableTableModel != null) {
            for (Map.Entry<Integer, Filter> e : _columnFilters.entrySet()) {
                _filterableTableModel.removeFilter(e.getKey(), e.getValue());
            }
            _filterableTableModel.refresh();
        }
        _columnFilters.clear();
        repaint();
    }

    /** Whether the view column shows a filter button: filtering is on and the model lets the column be filtered. */
    boolean isAutoFilterable(int column) {
        if (!isAutoFilterEnabled() || getTable() == null || column < 0) {
            return false;
        }
        TableModel m = TableModelWrapperUtils.getActualTableModel(getTable().getModel(), FilterableTableModel.class);
        return m == null || ((FilterableTableModel) m).isColumnAutoFilterable(getTable().convertColumnIndexToModel(column));
    }

    /** Whether a filter chosen in the header holds for the view column. */
    public boolean isColumnFiltered(int column) {
        return getTable() != null && _columnFilters.containsKey(getTable().convertColumnIndexToModel(column));
    }

    private void showFilterPopup(int column, int x, int y) {
        IFilterableTableModel model = getFilterableTableModel();
        if (model == null) {
            return;
        }
        final int modelColumn = getTable().convertColumnIndexToModel(column);
        // The popup here is a plain menu of "(All)" followed by one item per value, and values are
        // listed only when the model is a FilterableTableModel; JIDE's own auto-filter drop-down
        // also offers a custom filter choice.
        JPopupMenu menu = new JPopupMenu();
        JMenuItem all = new JMenuItem("(All)");
        all.addActionListener(e -> setColumnFilter(modelColumn, null, false));
        menu.add(all);
        Object[] values = model instanceof FilterableTableModel
                ? ((FilterableTableModel) model).getPossibleValues(modelColumn, null) : new Object[0];
        for (final Object value : values) {
            JMenuItem item = new JMenuItem(value == null ? "(Empty)" : value.toString());
            item.addActionListener(e -> setColumnFilter(modelColumn, value, true));
            menu.add(item);
        }
        menu.show(this, x, y);
    }

    private void setColumnFilter(int modelColumn, final Object value, boolean on) {
        IFilterableTableModel model = getFilterableTableModel();
        Filter old = _columnFilters.remove(modelColumn);
        if (old != null) {
            model.removeFilter(modelColumn, old);
        }
        if (on) {
            Filter f = new AbstractFilter() {
                public boolean isValueFiltered(Object v) {
                    return value == null ? v != null : !value.equals(v);
                }
            };
            _columnFilters.put(modelColumn, f);
            model.addFilter(modelColumn, f);
        }
        model.setFiltersApplied(true);
        repaint();
    }
}
