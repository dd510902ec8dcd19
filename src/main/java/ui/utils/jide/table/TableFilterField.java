/*
 * Quick filter field bound to a FilterableHierarchicalTable. It picks a tree, hierarchical or
 * plain filter model by what the wrapped model chain holds, and it requires every space-separated
 * word of a search to match. It also forwards Enter, Up and Down from its text field to the table.
 * getTable and getTableModel return the typed table and the TypedRowModel under the wrappers, or
 * null.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTableModel;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import ui.utils.Strings;

public class TableFilterField extends QuickTableFilterField {
    public TableFilterField(FilterableHierarchicalTable table, TableModel model) {
        super(model);
        setTable(table);
    }

    @Override
    protected JTextField createTextField() {
        JTextField field = super.createTextField();
        field.addKeyListener(new FilterFieldKeyAdapter(this));
        return field;
    }

    public FilterableHierarchicalTable getFilterTable() {
        return (_table instanceof FilterableHierarchicalTable) ?
                (FilterableHierarchicalTable) _table :
                null;
    }

    public TypedRowModel getFilterTableModel() {
        return (TypedRowModel) TableModelWrapperUtils.getActualTableModel(super.getTableModel(), TypedRowModel.class);
    }

    protected boolean compare(String value, String searchingText) {
        // Word splitting applies only in plain mode; from-start, from-end, wildcard and regex
        // searches use the superclass test on the whole text.
        if (isFromStart() || isFromEnd() ||
                isWildcardEnabled() || isRegexEnabled())
            return super.compare(value, searchingText);
        if (!searchingText.contains(" "))
            return super.compare(value, searchingText);
        // Each word is tested on its own, so for "a b" the value must pass the superclass test for
        // "a" and for "b".
        String[] searchPatterns = Strings.splitc(searchingText, " ");
        for (String searchPattern : searchPatterns) {
            if (!super.compare(value, searchPattern))
                return false;
        }
        return true;
    }

    protected IFilterableTableModel createFilterableTableModel(TableModel model) {
        // The tree check comes first, so a chain holding both kinds of model gets the tree filter.
        if (TableModelWrapperUtils.getActualTableModel(model, TreeTableModel.class) != null)
            return new TreeFilterableModel(this, model);
        else if (TableModelWrapperUtils.getActualTableModel(model, HierarchicalTableModel.class) != null)
            return new HierarchicalFilterableModel(this, model);
        else
            return new PlainFilterableModel(this, model);
    }

    @Override
    public JTable getTable() {
        return getFilterTable();
    }

    @Override
    public TableModel getTableModel() {
        return getFilterTableModel();
    }
}
