/*
 * Asks the RangeListPanel's owning dialog to refresh its value options whenever the panel loses
 * keyboard focus.
 */
package ui.dlg.coregen.icon;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ValueFocusLostListener extends FocusAdapter
{
    final RangeListPanel panel;
    ValueFocusLostListener(RangeListPanel owner)
    {
        super();
        panel = owner;
    }
    public void focusLost(FocusEvent e)
    {
        panel.owner.refreshValueOptions();
    }
}
