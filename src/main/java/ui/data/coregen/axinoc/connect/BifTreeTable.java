/*
 * Tree table that chooses each column's renderer and editor from the BifColumn at that index.
 * Choice columns get a plain renderer and the owner's combo editor, while numeric columns get a
 * name renderer and a text-button editor.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.propertyeditor.NameCellRenderer;
import ui.views.propertyeditor.TextButtonCellEditor;

class BifTreeTable extends HTreeTable {
    final QosParamTreePanel owner;

    BifTreeTable(final QosParamTreePanel owner, final HResource resource) {
        super(resource);
        this.owner = owner;

    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        // Every constant has a case, so default is not reached; an index outside the column list
        // makes get throw.
        final BifColumn col = (BifColumn) BifColumn.getColumns().get(columnIndex);
        switch (col) {
        case DESCRIPTION:
            // DESCRIPTION keeps the base HTreeTable renderer.
            return super.createTableColumnCellRenderer(columnIndex);
        case READ_WRITE_MODE:
        case R_TRAFFIC_CLASS:
        case W_TRAFFIC_CLASS:
        case R_MAX_BURST_LENGTH:
        case W_MAX_BURST_LENGTH:
            return new DefaultCellRenderer();
        case R_LATENCY:
        case R_RATE_LIMITER:
        case NUM_READ_OUTSTANDING:
        case NUM_WRITE_OUTSTANDING:
        case RBW:
        case WRW:
        case WRITE_BUFFER_SIZE:
            return new NameCellRenderer();

        default:
            return null;
        }

    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int columnIndex) {
        final BifColumn col = (BifColumn) BifColumn.getColumns().get(columnIndex);
        switch (col) {
        case DESCRIPTION:
            // DESCRIPTION has no editor, so that column cannot be edited through a column editor.
            return null;
        case READ_WRITE_MODE:
        case R_TRAFFIC_CLASS:
        case W_TRAFFIC_CLASS:
        case R_MAX_BURST_LENGTH:
        case W_MAX_BURST_LENGTH:
            // A new BifColumnEditor per column, each reading options from the row's
            // ConnectionConfig under the constant name.
            return new BifColumnEditor(this.owner);
        case R_LATENCY:
        case R_RATE_LIMITER:
        case NUM_READ_OUTSTANDING:
        case NUM_WRITE_OUTSTANDING:
        case RBW:
        case WRW:
        case WRITE_BUFFER_SIZE:
            return new TextButtonCellEditor();

        default:
            return null;
        }

    }
}
