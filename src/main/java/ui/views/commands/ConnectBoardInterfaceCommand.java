package ui.views.commands;

import ui.views.blockdesign.BlockDesignWindow;

/**
 * Connects a board component interface to the block design; see AutoConnectBoardCompAction.
 */
public class ConnectBoardInterfaceCommand extends AutoConnectBoardCompAction {

    public ConnectBoardInterfaceCommand(BlockDesignWindow context) {
        super(context);
    }
}
