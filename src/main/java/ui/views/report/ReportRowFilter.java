package ui.views.report;

import com.jidesoft.grid.AbstractTableFilter;

import javax.swing.table.TableModel;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;

/**
 * a JIDE table filter that hides the report rows not matching the
 * Status/Type combo boxes values.
 */
class ReportRowFilter extends AbstractTableFilter {

    private AbstractSelectableTablePanel panel;

    final IncrementalReuseResultsPanel owner;

    public ReportRowFilter(IncrementalReuseResultsPanel owner, String displayName, AbstractSelectableTablePanel panel) {
        super(displayName);
        this.owner = owner;
        this.panel = panel;
    }

    /**
     * returns false if the row is to be kept (is valid)
     * returns true  if the row is to be discarded (is not valid)
     */
    public boolean isValueFiltered(Object value) {
        boolean accept = true;

        String statusValue = owner.reuseStatusCombo
                .getSelectedValue();
        String typeValue = owner.reuseTypeCombo
                .getSelectedValue();

        // When both combos are on "All" every row is kept, and the panel's model is never looked
        // up.
        if (statusValue.equals("All") && typeValue.equals("All")) {
            return false;
        }

        int rowIdx = getRowIndex();

        // Panel must be a ReuseObjectTreePanel or a ReportTablePanel; any other panel type fails
        // the cast.
        TableModel rModel = (panel instanceof ReuseObjectTreePanel) ? ((ReuseObjectTreePanel) panel)
                .getModel()
                : ((ReportTablePanel) panel).getActualTableModel();

        // Only a ReportTreeTableModel is checked against the combos; any other model or a null row
        // leaves accept true, so the row stays.
        if (rModel instanceof ReportTreeTableModel) {
            ObjectTreeRow row = (ObjectTreeRow) ((ReportTreeTableModel) rModel)
                    .getRowAt(rowIdx);

            if (row != null) {
                if (statusValue.equals("All")) {
                    // Secondary text is matched against the type and primary text against the
                    // status.
                    accept = row.getSecondaryText().equals(typeValue);
                } else if (typeValue.equals("All")) {
                    accept = row.getPrimaryText().equals(statusValue);
                } else {
                    accept = row.getSecondaryText().equals(typeValue)
                            && row.getPrimaryText().equals(statusValue);
                }
            }
        }
        // Accept is inverted to follow the filtered-means-hidden contract above.
        return !accept;
    }
}
