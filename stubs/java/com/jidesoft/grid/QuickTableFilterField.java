/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.filter.AbstractFilter;

import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * A search field over a table model: its display model keeps the rows in which a searched column
 * matches the text. The table shows the display model.
 */
public class QuickTableFilterField extends QuickFilterField {
    private TableModel _tableModel;
    private FilterableTableModel _displayTableModel;
    protected JTable _table;
    private int[] _columnIndices;
    public String _searchingText = "";
    private boolean _showMismatchColor = true;
    private final AbstractFilter _filter = new AbstractFilter() {
        public boolean isValueFiltered(Object value) {
            return _searchingText != null && !_searchingText.isEmpty() && (value == null || !compare(value.toString(), _searchingText));
        }
    };

    public QuickTableFilterField() {
        this(new DefaultTableModel());
    }

    public QuickTableFilterField(TableModel tableModel) {
        super();
        setTableModel(tableModel);
    }

    public QuickTableFilterField(TableModel tableModel, int[] columnIndices) {
        this(tableModel);
        _columnIndices = columnIndices;
    }

    public TableModel getTableModel() {
        return _tableModel;
    }

    /** Sets the model searched; the display model is made anew over it. */
    public void setTableModel(TableModel tableModel) {
        _tableModel = tableModel;
        _displayTableModel = createDisplayTableModel(tableModel == null ? new DefaultTableModel() : tableModel);
        applyFilter(getSearchingText());
    }

    /** The display model: a tree table model's is a FilterableTreeTableModel. */
    protected FilterableTableModel createDisplayTableModel(TableModel tableModel) {
        if (TableModelWrapperUtils.getActualTableModel(tableModel, ITreeTableModel.class) != null) {
            return new FilterableTreeTableModel(tableModel) {
                protected boolean shouldBeFiltered(int row) {
                    return super.shouldBeFiltered(row) || !rowMatches(this, row);
                }

                public boolean isFiltersApplied() {
                    return true;
                }

                protected boolean isFiltering() {
                    return super.isFiltering() || (_searchingText != null && !_searchingText.isEmpty());
                }
            };
        }
        return new FilterableTableModel(tableModel) {
            protected boolean shouldBeFiltered(int row) {
                return super.shouldBeFiltered(row) || !rowMatches(this, row);
            }

            public boolean isFiltersApplied() {
                return true;
            }

            protected boolean isFiltering() {
                return super.isFiltering() || (_searchingText != null && !_searchingText.isEmpty());
            }
        };
    }

    /** The model that shows only the matching rows. */
    public FilterableTableModel getDisplayTableModel() {
        return _displayTableModel;
    }

    public JTable getTable() {
        return _table;
    }

    /** The table that shows the display model (the table's owner gives it the display model). */
    public void setTable(JTable table) {
        _table = table;
    }

    public int[] getSearchingColumnIndices() {
        return _columnIndices;
    }

    /** The model columns searched; null searches all. */
    public void setSearchingColumnIndices(int[] columnIndices) {
        _columnIndices = columnIndices;
        applyFilter(getSearchingText());
    }

    public void setColumnIndices(int[] columnIndices) {
        setSearchingColumnIndices(columnIndices);
    }

    /** The filter a cell value of a searched column passes when it matches the text. */
    public com.jidesoft.filter.Filter getFilter() {
        return _filter;
    }

    private boolean _objectConverterManagerEnabled;

    /** Whether cells are searched by the text their class's converter gives. */
    public void setObjectConverterManagerEnabled(boolean enabled) {
        _objectConverterManagerEnabled = enabled;
    }

    public boolean isShowMismatchColor() {
        return _showMismatchColor;
    }

    /** Whether the text turns red when no row matches. */
    public void setShowMismatchColor(boolean showMismatchColor) {
        _showMismatchColor = showMismatchColor;
    }

    /** Whether the model column is searched. */
    public boolean shouldColumnBeIncluded(int column) {
        return _columnIndices == null || Arrays.stream(_columnIndices).anyMatch(c -> c == column);
    }

    /** The text a cell is searched by. */
    protected String convertElementToString(JTable table, int row, int column, Object value) {
        if (_objectConverterManagerEnabled && value != null) {
            return com.jidesoft.converter.ObjectConverterManager.toString(value);
        }
        return value == null ? "" : value.toString();
    }

    private boolean rowMatches(FilterableTableModel model, int row) {
        String text = _searchingText;
        if (text == null || text.isEmpty()) {
            return true;
        }
        TableModel actual = model.getActualModel();
        for (int c = 0; c < actual.getColumnCount(); c++) {
            if (!shouldColumnBeIncluded(c)) {
                continue;
            }
            if (compare(convertElementToString(_table, row, c, actual.getValueAt(row, c)), text)) {
                return true;
            }
        }
        return false;
    }

    public void applyFilter(String text) {
        _searchingText = text == null ? "" : text;
        if (_displayTableModel != null) {
            _displayTableModel.refresh();
            boolean mismatch = _showMismatchColor && !_searchingText.isEmpty() && _displayTableModel.getRowCount() == 0;
            getTextField().setForeground(mismatch ? getMismatchColor() : javax.swing.UIManager.getColor("TextField.foreground"));
        }
    }
}