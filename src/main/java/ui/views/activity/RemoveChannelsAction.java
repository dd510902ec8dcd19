/*
 * Action for the legend's Remove item and the Delete key: it collects the selected ActivityChannel
 * values from the owner's list and hands them to the controller's passListToParent. Nothing is
 * sent when no channel is selected or the controller is null, and the owner's list model is not
 * changed here.
 */
package ui.views.activity;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.data.Selectable;
import ui.data.labtools.buffer.ActivityChannel;

class RemoveChannelsAction extends AbstractAction {

    /**
     * The owner this instance is created for.
     */
    final ActivityLegendPanel owner;

    RemoveChannelsAction(ActivityLegendPanel owner, String name, Icon icon) {
        super(name, icon);

        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        ArrayList v = new ArrayList();
        Object[] selections = owner.list.getSelectedValues();
        for (Object selection : selections) {
            if (selection instanceof ActivityChannel) {
                v.add((Selectable) selection);
            }
        }

        if (v.size() > 0 && owner.controller != null) {
            owner.controller.passListToParent(v);
        }
    }
}
