/*
 * Configures one toolbar action from a command string and, when it fires, changes the MIO browser
 * panel's tree. A null command gives the filter-list action and "groupView" gives the MIO view
 * action with an icon. Each firing toggles the tree mode. Only the group view command flips the
 * sorted flag first, and the toolbar is refreshed last, so the panel's treePanel and toolbar
 * always change in that order.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;

/**
 * Toolbar action that either filters the pin list (null command) or toggles the grouped MIO view
 * ("groupView"); the command string decides which.
 */
class SegmentPanelListener extends AbstractAction {

    private String command;
    final MioBrowserPanel panel;

    public SegmentPanelListener(MioBrowserPanel i_panel, String cmd) {
        super();
        panel = i_panel;
        command = cmd;
        // These are defaults for the null-command case. Other commands replace only
        // actionCommandKey, and only "groupView" replaces shortDescription.
        String actionCommandKey = "MIODisplayPanel.filterListAction";
        String shortDescription = "Filter List";
        String longDescription = "Display only assigned MIO Pins";
        // A null command gets the filter-list command key and texts; any other command uses itself
        // as the command key.
        if (command == null) {
            putValue(ACTION_COMMAND_KEY, actionCommandKey);
            putValue(SHORT_DESCRIPTION, shortDescription);
            // The long description comes from resources, while the short one stays the literal
            // above.
            putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeys.MIOConfigMainPanel_FILTER_LIST));
        } else {
            actionCommandKey = command;
            putValue(ACTION_COMMAND_KEY, actionCommandKey);
            // A String switch compares with equals; command is non-null in this branch, so the
            // switch cannot throw.
            switch (command) {
                case "groupView": {
                    Icon icon = HIcon.GROUP_BY_TYPE.getIcon();
                    putValue(SMALL_ICON, icon);
                    shortDescription = "MIO View";
                    putValue(SHORT_DESCRIPTION, shortDescription);
                    putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeys.MIOConfigMainPanel_MIO_VIEW));
                    break;
                }
                // Commands other than "groupView" get only the command key, with no icon or
                // descriptions.
                default:
                    break;
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean isGroupViewAction = false;
        // The command comes from the event, not the stored field, so it matches whatever
        // ACTION_COMMAND_KEY the button fired with.
        if (event.getActionCommand().equals("groupView")) {
            isGroupViewAction = true;
            // Only the group view command toggles the sorted mode
            panel.treePanel.setSorted(!panel.treePanel.isSorted());
        }
        // Runs for every command; the flag tells the tree whether this was the group view toggle.
        panel.treePanel.toggleTreeMode(isGroupViewAction);
        // Refreshes the toolbar last, so button states reflect the new sorted and tree mode.
        panel.updateToolbar();
    }
}
