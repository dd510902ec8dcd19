/*
 * Renderer for the select column. For group rows it draws a three-state check box, showing whether
 * none, some or all of the group's instance rows are checked. Other rows fall back to the plain
 * boolean check box.
 */
package ui.dlg.iobanks;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.grid.Row;
import com.jidesoft.swing.TristateCheckBox;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

class GroupCheckBoxRenderer extends BooleanCheckBoxCellRenderer
{
    /**
     * Fixed at construction, so each instance renders one specific row, and InstanceTreeTable
     * creates a new renderer on every lookup.
     */
    final Row row;
    final InstanceTreeTable table;

    GroupCheckBoxRenderer(InstanceTreeTable instanceTreeTable,
			Row row) {
        super();
        this.row = row;
        this.table = instanceTreeTable;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column)
    {
         // The base renderer is always called, but its component is used only for rows that are
         // not groups.
         Component ret = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if(this.row instanceof GroupRow){
            
            TristateCheckBox box = new TristateCheckBox();
            // The state comes from the panel's scan of the group's IoBankRow children each time
            // the cell paints, so it follows child changes without being stored.
            box.setState(this.table.panel.getSelectionState((GroupRow) this.row));
            box.setHorizontalAlignment(SwingConstants.CENTER);
            box.setFocusable(false);
            // The box is not focusable and uses the no-focus border, so a group cell looks like
            // the other cells when the row has focus.
            box.setBorder(ContextSensitiveCellRenderer.getNoFocusBorder());
            return box;
        }
        return ret;

    }
}
