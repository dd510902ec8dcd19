/*
 * A cell renderer that treats column 0, and only column 0, as the icon column, handing the table
 * panel to IconCellRenderer.
 */
package ui.dlg.hardwaresio;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class IconColumnRenderer extends IconCellRenderer {

    final PreferenceKeyTable owner;

    IconColumnRenderer(PreferenceKeyTable table, AbstractSelectableTablePanel tp) {
        super(tp);
        owner = table;
    }

    @Override
    protected boolean isIconColumn(int column) {
        // For example, column 0 gives true and column 1 gives false.
        return column == 0;
    }

}
