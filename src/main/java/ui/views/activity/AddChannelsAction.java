/*
 * Action behind the legend's Add item: it asks the owner's controller to set window bounds at the
 * screen point of the last right click, with a fixed 10 by 10 size, and does nothing once the
 * controller is null.
 */
package ui.views.activity;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class AddChannelsAction extends AbstractAction {

    /**
     * The owner this instance is created for.
     */
    final ActivityLegendPanel owner;

    AddChannelsAction(ActivityLegendPanel owner, String name, Icon icon) {
        super(name, icon);

        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        if (owner.controller != null) {
            owner.controller.setWindowBounds(owner.lastMouseLocation,
                    new Dimension(10, 10));
        }
    }
}
