/*
 * Renders cells of the new-links table. In model columns 1 and 2, it takes the GT from a DeviceRef
 * or the group test from a LinkSubgroup. When one is found, it reformats the text with
 * GtSelectionHandler and grays the parenthesized part. Other columns and value types keep the
 * superclass formatting.
 */
package ui.dlg.hardware.sio;

import javax.swing.JTable;

import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.dlg.hardwaresio.GtSelectionHandler;
import ui.dlg.hardwaresio.NewLinksPanel;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.SwingUtils;

public class NewLinksCellRenderer extends FormattedCellRenderer
{
    final NewLinksPanel linksPanel;

    public NewLinksCellRenderer(NewLinksPanel linksPanel)
    {
        super();
        this.linksPanel = linksPanel;
    }

    @Override
    protected void customizeStyledLabel(JTable table, Object value, boolean selected, boolean lead, int row, int col)
    {
        super.customizeStyledLabel(table, value, selected, lead, row, col);
        // The view index is converted to the model index so the check still holds after columns
        // are reordered.
        int modelColumn = table.convertColumnIndexToModel(col);
        if (modelColumn  == 1 || modelColumn == 2)
        {
            LabtoolPlot plot = null;
            if (value instanceof DeviceRef)
                plot = ((DeviceRef) value).getGt();
            else if (value instanceof LinkSubgroup)
                plot = ((LinkSubgroup) value).getGroupTest();
            if (plot != null)
            {
                setText(GtSelectionHandler.formatLinkLabel(getText(), plot));
                // Runs after setText because it restyles the text just set.
                SwingUtils.setTextInParensGray(this);
            }
        }
    }
}
