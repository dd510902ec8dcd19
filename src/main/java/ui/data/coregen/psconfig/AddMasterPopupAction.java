/*
 * Context-menu action built by TreePopupMouseListener for master folders and items. When chosen,
 * it asks the listener's panel to open the partition popup for the inherited m_type, anchored to
 * the tree table. It hands over the screen location of the mouse press that opened the menu.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

class AddMasterPopupAction extends TypedAction {

    final TreePopupMouseListener popupListener;

    MouseEvent e;

    AddMasterPopupAction(TreePopupMouseListener treePopupMouseListener, String name, String masterType, JComponent dlg, Icon icon, MouseEvent e) {
        super(treePopupMouseListener.panel, name, masterType, dlg, icon);
        popupListener = treePopupMouseListener;
        this.e = e;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        popupListener.panel.showPartitionPopup(e.getLocationOnScreen(), m_type, popupListener.panel.m_treeTable);
    }

}
