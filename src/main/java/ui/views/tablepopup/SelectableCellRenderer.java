/*
 * Table cell renderer for a ClockUtilPanel. It sets the icon of column 0 from the row's object,
 * and it shows ReportCell values as text, right-aligned when they are numeric.
 */
package ui.views.tablepopup;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class SelectableCellRenderer extends IconCellRenderer {
    final ClockUtilPanel owner;

    public SelectableCellRenderer(ClockUtilPanel owner, AbstractSelectableTablePanel selectablePanel) {
        super(selectablePanel);
        this.owner = owner;
    }

   
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, 
                                                   int row, int column) {
        
        // The superclass result is what gets returned. setIcon, setText and setHorizontalAlignment
        // below act on this renderer.
        Component c = super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

        // Only column 0 shows the object icon, looked up through the owner's view for the row's
        // object.
        if (column==0) {
            Selectable selectable = owner.getSelectableAt(row);
            setIcon(owner.view.getIconForObject(selectable,true));
        }

        // Values other than ReportCell keep the text and alignment the superclass set.
        if (value instanceof ReportCell) {
            String val = ((ReportCell)value).getValue();
            this.setText(val);
            try {
                // For example, "0.75" parses and is right-aligned, while "CLK_A" keeps the
                // superclass alignment.
                Float.parseFloat(val);
                setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (NumberFormatException e) {
                // nothing, don't horiz align to right
            }
        }
        
        return c;
        
    }

}
