/*
 * Supplies the column chooser with names read from the panel's current table model. Each time
 * names are requested, it copies every column name, puts a run of spaces in place of blank ones,
 * trims the rest and stores the array through the inherited setter, then returns whatever the
 * superclass holds. When the table has no model, the names stored last are returned unchanged.
 */
package ui.views.timing.constraints2;

import javax.swing.table.TableModel;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.utils.Strings;
import ui.utils.jide.table.ColumnChooserCustomizer;

/**
 * Takes the panel separately from the parent because the names are read from the panel's own
 * table, not from the parent passed to the superclass.
 */
class ColumnNameHeaderCustomizer extends ColumnChooserCustomizer {
    final ConstraintTablePanel owner;

    ColumnNameHeaderCustomizer(ConstraintTablePanel owner, AbstractSelectableTablePanel parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public String[] getDisplayColumnNames() {
        TableModel displayModel = owner.table.getModel();
        if (displayModel != null) {
            String[] customNames = new String[displayModel.getColumnCount()];
            for (int i = 0; i < displayModel.getColumnCount(); i++) {
                customNames[i] = displayModel.getColumnName(i);

                // blank names get a whitespace placeholder, others are trimmed
                if (!Strings.isValid(customNames[i])) {
                    customNames[i] = "   ";
                } else {
                    customNames[i] = customNames[i].trim();
                }
            }

            setDisplayColumnNames(customNames);
        }

        return super.getDisplayColumnNames();
    }
}
