/*
 * Drop-down that, whenever the base class asks for its items, adds the Open Project command item
 * and then lets the toolbar manager append its recent lists to this same menu.
 */
package ui;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.utils.CommandDropDownMenu;
import ui.views.BaseTab;

/**
 * The toolbar's Open drop-down: Open Project and the recent projects, checkpoints, IP locations
 * and files, built each time the menu opens.
 */
class Parameter2 extends CommandDropDownMenu {

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    Parameter2(final MainToolbarMgr mgr, BaseTab p, Icon icon, String toolTip, HResource r, ArrayList cmds) {
        super(p, icon, toolTip, r, cmds);
        this.toolbarMgr = mgr;
    }

    @Override
    protected void createMenuItems() {
        // The order of these calls is the order in the menu: the command first, then projects,
        // checkpoints, IP locations and files.
        createMenuItem(ActionCommand.OPEN_PROJECT);
        toolbarMgr.populateRecentProjectsMenu(this);
        toolbarMgr.populateRecentCheckpointsMenu(this);
        toolbarMgr.populateRecentIpLocationsMenu(this);
        toolbarMgr.populateRecentFilesMenu(this);
    }
}
