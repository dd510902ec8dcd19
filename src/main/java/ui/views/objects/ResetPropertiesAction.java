/*
 * Action labeled Reset Properties, with command key reset and the toolbar's reload icon. Running
 * it forwards the event to the owning view's actionPerformed.
 */
package ui.views.objects;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;

class ResetPropertiesAction extends AbstractAction {
   	final PropertiesView owner;

    ResetPropertiesAction(PropertiesView owner) {
        super();
        this.owner = owner;

        putValue(NAME, "Reset Properties");
        putValue(ACTION_COMMAND_KEY, "reset");
        putValue(SMALL_ICON, ToolBar.getIcon("reload").getMenuIcon());

        putValue(SHORT_DESCRIPTION, "Reset Properties");
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeysTtoZ.TclObjectView_RESET_PROPERTIES));

        PropertyTablePanel panel =
                owner.tablePane.isShowing() ? owner.tablePane : owner.treePane;
        assert panel.isShowing();

        // Enabled at construction only when at least one of the showing panel's added names is
        // resettable; an empty list leaves it disabled.
        List names = panel.getAddedNames();
        setEnabled(panel.hasResettable(names));
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        owner.actionPerformed(ae);
    }
}
