/*
 * Public name for PreferredBoardConnectionCommand that takes a block design window; it adds no
 * behaviour of its own.
 */
package ui.views.commands;

import ui.views.blockdesign.BlockDesignWindow;

/**
 * Connects the selected block to the preferred interface of the board; see PreferredBoardConnectionCommand.
 */
public class ConnectPreferredBoardInterfaceCommand extends PreferredBoardConnectionCommand {

    public ConnectPreferredBoardInterfaceCommand(BlockDesignWindow context) {
        super(context);
    }
}
