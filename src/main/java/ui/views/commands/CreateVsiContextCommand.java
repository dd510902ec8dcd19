/*
 * Public name for CreateVsiContextCmd; the constructor forwards the block design window and
 * nothing else changes.
 */
package ui.views.commands;

import ui.views.blockdesign.BlockDesignWindow;

/**
 * Creates a context for a platform of a block design; see CreateVsiContextCmd.
 */
public class CreateVsiContextCommand extends CreateVsiContextCmd {

    public CreateVsiContextCommand(BlockDesignWindow context) {
        super(context);
    }
}
