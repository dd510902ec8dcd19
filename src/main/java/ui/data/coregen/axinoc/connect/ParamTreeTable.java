/*
 * Tree table that picks a renderer and an editor for each column from its ColumnType and gives
 * header tooltips for the burst length and exclusive group columns. The description column keeps
 * the base renderer and gets no editor, the data width and traffic class columns edit through
 * ComboCellEditor with the node's options, and the remaining columns use a text button editor with
 * NameCellRenderer.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.propertyeditor.NameCellRenderer;
import ui.views.propertyeditor.TextButtonCellEditor;

class ParamTreeTable extends HTreeTable {

    final NocQosTreePanel owner;

    ParamTreeTable(NocQosTreePanel _owner, HResource resModel) {
        super(resModel);
        owner = _owner;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        // The column number indexes ColumnType.getColumns(), so it follows the enum order.
        ColumnType t = (ColumnType) ColumnType.getColumns().get(column);
        switch (t) {
            case DESCRIPTION:
                return super.createTableColumnCellRenderer(column);
            case DATA_WIDTH:
            case R_TRAFFIC_CLASS:
            case W_TRAFFIC_CLASS:
                return new DefaultCellRenderer();
            case EXGROUP:
            case RBW:
            case WBW:
            case R_AVG_BURST:
            case W_AVG_BURST:
            case TDATA_NUM_BYTES:
            case TDEST_WIDTH:
            case R_RATE_LIMITER:
            case W_RATE_LIMITER:
            case R_MAX_BURST_LENGTH:
            case W_MAX_BURST_LENGTH:
            return new NameCellRenderer();
        }
        return null;
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int column) {
        ColumnType t = (ColumnType) ColumnType.getColumns().get(column);
        switch (t) {
            case DESCRIPTION:
                return null;
            case DATA_WIDTH:
            case R_TRAFFIC_CLASS:
            case W_TRAFFIC_CLASS:
                // A new editor for each column, bound to the owner so it can look up rows in the
                // owner's tree table.
                return new ComboCellEditor(owner);
            case EXGROUP:
            case RBW:
            case WBW:
            case R_AVG_BURST:
            case W_AVG_BURST:
            case TDATA_NUM_BYTES:
            case TDEST_WIDTH:
            case R_RATE_LIMITER:
            case W_RATE_LIMITER:
            case R_MAX_BURST_LENGTH:
            case W_MAX_BURST_LENGTH:
                return new TextButtonCellEditor();
        }
        return null;
    }

    /**
     * Tooltips are chosen by comparing the column number with each constant's recorded index;
     * other columns get null.
     */
    public String getTableHeaderToolTipText(int column) {
            if (column == ColumnType.R_AVG_BURST.getColumnIndex() ||
            column == ColumnType.W_AVG_BURST.getColumnIndex()) {
            // Values entered in these columns are clamped by ColumnTableModel to 1..256, with 4
            // for non-numeric text.
            return "<html>Average burst length in beats<br>" +
                   "Lower Limit: 1<br>" +
                   "Upper Limit: average_burst_length  * master_data_width/8  <= 4096 (4KB data limit)</html>";
        } else if (column == ColumnType.EXGROUP.getColumnIndex()) {
            return "<html>Name of an exclusive routing group.<br>"+
                   "If set, then paths not in this group will not share routing resources with this group.</html>";
        }
        return null;
    }

}
