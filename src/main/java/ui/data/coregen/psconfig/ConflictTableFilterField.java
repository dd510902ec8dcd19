package ui.data.coregen.psconfig;

import com.jidesoft.grid.QuickTableFilterField;

import javax.swing.table.TableModel;

import ui.utils.jide.table.HTreeTable;

/**
 * Implements QuickTableFilterField which allows only errors to survive filtering
 */
public class ConflictTableFilterField extends QuickTableFilterField {

    final ConflictViewFilter owner;

    public ConflictTableFilterField(ConflictViewFilter owner, HTreeTable table, TableModel model) {
        super(model);
        this.owner = owner;
        this.setTable(table);
        table.setFiltersApplied(true);
        // filter the first and second columns only
        int[] colidx = {0, 1};
        this.setColumnIndices(colidx);
        this.setObjectConverterManagerEnabled(false);
    }

    /**
     * Lets a value pass the filter only if it is an invalid ParamValue.
     *
     * @param v the value of the item.
     * @param pattern the search text.
     * @return true if the value is invalid.
     */
    protected boolean compare(Object v, String pattern) {
        if (v instanceof ParamValue
                && !((ParamValue) v).isValid()) {
             return true;
        }
        return false;
    }

}
