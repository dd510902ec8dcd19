/*
 * Adds no behavior; the constructor only forwards the block design window to ValidateDesignCmd.
 */
package ui.views.commands;

import ui.views.blockdesign.BlockDesignWindow;

/**
 * Validates a block design; see ValidateDesignCmd.
 */
public class ValidateRsbDesignCommand extends ValidateDesignCmd {

    public ValidateRsbDesignCommand(BlockDesignWindow context) {
        super(context);
    }
}
