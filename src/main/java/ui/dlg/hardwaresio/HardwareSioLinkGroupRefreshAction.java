package ui.dlg.hardwaresio;

import java.awt.event.ActionEvent;
import java.util.Collections;

import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.link.tree.SioViewHelper;
import ui.views.objects.PropertiesView;

/**
 * Implements a refresh action for a link group.
 */
class HardwareSioLinkGroupRefreshAction extends PropertiesView {

    /**
     * The panel is read when the action runs, so the refresh uses its current linkGroup.
     */
    final HardwareSioLinkGroupPropPanel panel;

    HardwareSioLinkGroupRefreshAction(HardwareSioLinkGroupPropPanel panel,
            ViewContext2 viewContext) {
        super(viewContext);
        this.panel = panel;
    }

    /**
     * Check actions and perform accordingly.
     *
     * @param event ActionEvent that specifies the action to perform.
     */
    public void actionPerformed(ActionEvent event) {

        String command = event.getActionCommand();

        // Only the refresh command is handled here; other commands go to PropertiesView.
        if (command.equals(ActionCommand.REFRESH_SIO_OBJECTS.getKey())) {
            // The refresh is skipped while a long task is running.
            if (!HSystem.checkLongTaskRunning(this)) {
                // Only the one group shown in the panel is refreshed.
                SioViewHelper.runCommandsOnSelectionAlt
                        (Collections.singletonList(panel.linkGroup));
            }

        } else {
            super.actionPerformed(event);
        }
    }

}
