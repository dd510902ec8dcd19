/*
 * Hooks block design pasting into a window. initialize takes the given paste command, or the
 * window's own PASTE command when none was given, and installs a SystemPasteHandler for this
 * window as its focus handler. The constructor only stores its arguments, so nothing changes until
 * initialize is called.
 */
package ui.views.blockdesign;

import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.views.editactions.SystemPasteHandler;

/**
 * Prepares the block design window for a canvas: the window's paste command pastes through the
 * block design paste handler.
 */
class DesignWindowInitializer {
    final BlockDesignWindow window;
    final CommandHandler pasteCommand;

    /**
     * @param pasteCommand the paste command to set up; null for the window's own PASTE command
     */
    DesignWindowInitializer(BlockDesignWindow window, CommandHandler pasteCommand) {
        this.window = window;
        this.pasteCommand = pasteCommand;
    }

    void initialize() {
        // An explicit command takes priority; the lookup happens only when pasteCommand is null.
        CommandHandler command = pasteCommand != null ? pasteCommand : window.findCommand(WorkspaceCommand.PASTE);
        // Nothing changes when the window offers no paste command.
        if (command != null) {
            command.setFocusHandler(new SystemPasteHandler(window));
        }
    }
}
