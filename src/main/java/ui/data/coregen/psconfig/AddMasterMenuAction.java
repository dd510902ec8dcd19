/*
 * Menu action that, when chosen, asks the panel to open its partition popup for the inherited
 * m_type, using the action's component as invoker; the popup appears at the current mouse pointer.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

class AddMasterMenuAction extends TypedAction {

    final SegmentTreePanel panel;

    AddMasterMenuAction(SegmentTreePanel panel, String name, String partitionName, JComponent dlg, Icon icon) {
        super(panel, name, partitionName, dlg, icon);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.showPartitionPopup(null, m_type, component);
    }


}
