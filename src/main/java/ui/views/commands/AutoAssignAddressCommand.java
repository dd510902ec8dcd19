/*
 * Public name for AutoAssignAddressAction; the constructor passes the view context on and adds no
 * behaviour.
 */
package ui.views.commands;

import ui.views.ViewContext2;

/**
 * Assigns addresses to the unassigned segments of a block design; see AutoAssignAddressAction.
 */
public class AutoAssignAddressCommand extends AutoAssignAddressAction {

    public AutoAssignAddressCommand(ViewContext2 context) {
        super(context);
    }
}
