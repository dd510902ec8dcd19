/*
 * A CommandDropDownMenu subclass whose only own choice is which commands its drop-down lists. The
 * constructor passes the tab, icon, tooltip, resource and command list to the base class and keeps
 * the toolbar manager.
 */
package ui;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.utils.CommandDropDownMenu;
import ui.views.BaseTab;

/**
 * The toolbar's Run drop-down: synthesis and implementation, built each time the menu opens.
 */
class RunButton extends CommandDropDownMenu {

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    RunButton(final MainToolbarMgr mgr, BaseTab p, Icon icon, String toolTip, HResource r, ArrayList cmds) {
        super(p, icon, toolTip, r, cmds);
        this.toolbarMgr = mgr;
    }

    @Override
    protected void createMenuItems() {
        // The order of these calls sets the item order: synthesis sits above implementation.
        createMenuItem(ActionCommand.RUN_SYNTHESIS);
        createMenuItem(ActionCommand.RUN_IMPLEMENTATION);
    }
}
