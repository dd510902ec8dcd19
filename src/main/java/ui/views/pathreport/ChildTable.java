/*
 * Child table shown under an expanded row of the hierarchical path report, created by
 * ChildTableFactory. It picks a column-preference key from the path row type it was built with. It
 * also hands the mouse's screen position to a ReportCellEditor for the length of one edit, so the
 * editor's popup opens where the user clicked.
 */
package ui.views.pathreport;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;

class ChildTable extends PathReportTable2 {

    ChildTable(ChildTableFactory outer, TableModel tm, HResource captionHint,
            PathRowType viewMode) {
        super(outer.view, tm, captionHint);
        this.factory = outer;
        this.rowType = viewMode;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        // Tables built for models that are not TimingReportModel get a null row type and so get no
        // key, as do row types not listed below.
        if (rowType == null) {
            return null;
        }
        switch (rowType) {
            case Source_Clock_Path:
                return "PathReport_Source_ClockPath_Table_Columns";
            case Data_Path:
                return "PathReport_DataPath_Table_Columns";
            case Destination_Clock_Path:
                return "PathReport_Destination_ClockPath_Table_Columns";
            default:
                return null;
        }
    }

    @Override
    public boolean editCellAt(int rowSorted, int colSorted, EventObject evt) {
        // In order to position the editor for the Description column, we
        // need the screen position of the click.
        TableCellEditor editor = getCellEditor(rowSorted, colSorted);
        if (editor instanceof ReportCellEditor && evt instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) evt;
            ((ReportCellEditor) editor).setPopupLocation(
                    me.getLocationOnScreen());
        }

        // Perform the editing and remove the screen position.
        boolean b = super.editCellAt(rowSorted, colSorted, evt);

        // The position is cleared right after the edit, so a later edit started by a non-mouse
        // event does not reuse an old click position.
        if (editor instanceof ReportCellEditor && evt instanceof MouseEvent) {
            ((ReportCellEditor) editor).setPopupLocation(null);
        }

        return b;
    }
    final PathRowType rowType;
    final ChildTableFactory factory;
}
