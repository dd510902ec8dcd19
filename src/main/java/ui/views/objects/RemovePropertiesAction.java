/*
 * Action labeled Remove Properties, with command key remove and the remove-row icon. Running it
 * forwards the event to the owning view's actionPerformed.
 */
package ui.views.objects;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;

class RemovePropertiesAction extends AbstractAction {
   	final PropertiesView owner;

    RemovePropertiesAction(PropertiesView owner) {
        super();
        this.owner = owner;

        putValue(NAME, "Remove Properties");
        // The command key remove matches the name that PropertyTablePanel uses to fetch the
        // toolbar button it enables and disables.
        putValue(ACTION_COMMAND_KEY, "remove");
        putValue(SMALL_ICON, HIcon.REMOVE_ROW.getMenuIcon());

        putValue(SHORT_DESCRIPTION, "Remove Properties from Main Display");

        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(
                                           PaResourceKeysTtoZ.TclObjectView_REMOVE_PROPERTIES_FROM_MAIN_DISPLAY));

        // Initially enabled only when the showing panel's getAddedNames is non-empty;
        // PropertyTablePanel later updates the remove button on selection and ancestor events.
        PropertyTablePanel panel =
                owner.tablePane.isShowing() ? owner.tablePane : owner.treePane;
        assert panel.isShowing();
        List names = panel.getAddedNames();
        setEnabled(!names.isEmpty());
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.actionPerformed(ae);
    }
}
