/*
 * Listens for focus on a MasterSelectionPopup. Each time the popup gains focus, it calls
 * AbstractSearchablePanel.createSearchButton with the popup's tree panel, the toolbar given at
 * construction and a fixed title.
 */
package ui.data.coregen.psconfig;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.ToolBar;

class MasterPopupFocusListener extends FocusAdapter
{
    final ToolBar helper;
    final MasterSelectionPopup popup;

    MasterPopupFocusListener(MasterSelectionPopup owner, ToolBar thatHelper)
    {
        super();

        popup = owner;
        helper = thatHelper;
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        AbstractSearchablePanel.createSearchButton(popup.treePanel, helper, popup, "Master Selection", true);
    }
}
