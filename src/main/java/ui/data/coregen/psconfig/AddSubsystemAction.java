/*
 * Menu action that opens the panel's new-subsystem text popup, using the inherited component as
 * invoker; the popup appears at the current mouse pointer, and confirming it adds the typed
 * subsystem name.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

class AddSubsystemAction extends NoOpAction {

    final SegmentTreePanel panel;

    AddSubsystemAction(SegmentTreePanel panel, String name, JComponent treePanel, Icon icon) {
        super(panel, name, treePanel, icon);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.showTextInputPopup(null, component);
    }


}
