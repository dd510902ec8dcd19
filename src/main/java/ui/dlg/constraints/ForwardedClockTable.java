/*
 * Constraint table for forwarded clocks: it keeps the superclass renderer for check-box cells and
 * draws every other column with ForwardedClockCellRenderer.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.BooleanCheckBoxCellRenderer;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;

//  ClassName:          ForwardedClockTable
//
//  Description:        JIDE table subclass

class ForwardedClockTable extends ConstraintTable
{
    final ForwardedClockTablePanel panel;


    ForwardedClockTable(ForwardedClockTablePanel parent, AbstractConstraintPanel panel, HResource resource)
    {
        super(panel, resource);
        this.panel = parent;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column)
    {
        TableCellRenderer renderer = super.createTableColumnCellRenderer(column);
        // Check-box renderers are kept, so boolean columns still show as check boxes.
        if (renderer instanceof BooleanCheckBoxCellRenderer)
        {
            return renderer;
        }
        return new ForwardedClockCellRenderer(this, dialog);
    }
}
