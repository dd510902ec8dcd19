/*
 * Menu action that, when chosen, asks the owning panel to open its partition popup for the
 * inherited m_type, anchored to the tree table. It passes the point of the mouse event captured at
 * construction, but showPartitionPopup places the popup at the current pointer location.
 */
package ui.data.coregen.psconfig;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

class AddMasterAtPointAction extends TypedAction {

    final SegmentTreePanel panel;
    MouseEvent e;

    AddMasterAtPointAction(SegmentTreePanel panel, String name, String masterType, JComponent dlg, Icon icon, MouseEvent e) {
        super(panel, name, masterType, dlg, icon);
        this.panel = panel;
        this.e = e;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Point p = e.getPoint();
        panel.showPartitionPopup(p, m_type, panel.m_treeTable);
    }


}
