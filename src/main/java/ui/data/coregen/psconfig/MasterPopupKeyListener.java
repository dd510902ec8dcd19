/*
 * When a Tab character is typed in the popup's tree table, forces the tree panel's search panel to
 * show; every other key is ignored.
 */
package ui.data.coregen.psconfig;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MasterPopupKeyListener extends KeyAdapter
{
    final MasterSelectionPopup popup;

    MasterPopupKeyListener(MasterSelectionPopup owner)
    {
        super();

        popup = owner;
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
        if (e.getKeyChar() == '\t') {
            popup.treePanel.setSearchPanelShowing(true);
        }

    }
}
