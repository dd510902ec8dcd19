/*
 * Check-box menu action that turns auto filtering on a table header on or off. Its selected value
 * starts from the header's state, and when fired the header is taken from the popup invoker.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.AutoFilterTableHeader;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

/**
 * this action toggles the enabled state of the column filters
 *
 */
class EnableColumnFilteringAction extends AbstractAction
{
    public EnableColumnFilteringAction(JTableHeader tableHeader)
    {
        super("Enable Column Filtering");
        // A header that is not an AutoFilterTableHeader starts the item unchecked.
        putValue(Action.SELECTED_KEY, tableHeader instanceof AutoFilterTableHeader
            && ((AutoFilterTableHeader) tableHeader).isAutoFilterEnabled());
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        assert (e.getSource() instanceof JMenuItem);
        assert (((JMenuItem) e.getSource()).getParent() instanceof JPopupMenu);
        Component invoker = ((JPopupMenu) ((JMenuItem) e.getSource()).getParent()).getInvoker();
        if (invoker instanceof AutoFilterTableHeader)
        {
            AutoFilterTableHeader header = (AutoFilterTableHeader) invoker;
            // Switching to the native renderer first gives the header the same look
            // ColumnFilterTableHeader sets up.
            if (!header.isUseNativeHeaderRenderer())
                header.setUseNativeHeaderRenderer(true);
            // The selected value read here is the one the menu item holds when it fires, and it
            // becomes the header's new setting.
            boolean isOn = Boolean.TRUE.equals(getValue(Action.SELECTED_KEY));
            if (!isOn)
                new ClearAllColumnFiltersAction(header).actionPerformed(e);
            header.setAutoFilterEnabled(isOn);
        }
    }
}
