/*
 * Adds no behavior of its own: both constructors pass straight to OpenRsbHierarchyCommand, and the
 * second also forwards the preferDevice flag.
 */
package ui.views.commands;

import ui.views.blockdesign.BlockDesignWindow;

/**
 * Opens the selected hierarchical block of a block design; see OpenRsbHierarchyCommand.
 */
public class OpenHierarchyBlockCommand extends OpenRsbHierarchyCommand {

    public OpenHierarchyBlockCommand(BlockDesignWindow context) {
        super(context);
    }

    public OpenHierarchyBlockCommand(BlockDesignWindow context, boolean preferDevice) {
        super(context, preferDevice);
    }
}
