/*
 * Button or menu action for AddressEditorPanel with fixed name and tooltip text. Each time it
 * fires, its only effect is to toggle the tree mode of the editor's addressPanel.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;

class GroupByMasterAction extends AbstractAction {

    final AddressEditorPanel owner;

    public GroupByMasterAction(AddressEditorPanel owner) {
        super();
        this.owner = owner;
        String title = "Group by Master Interfaces";
        putValue(NAME, title);
        putValue(SHORT_DESCRIPTION, title);
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription((HResource) null));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.addressPanel.toggleTreeMode();
    }
}
