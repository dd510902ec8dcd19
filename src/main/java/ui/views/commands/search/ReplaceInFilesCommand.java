/*
 * Adds no behavior of its own to ReplaceInFilesHandler: both constructors forward the tab context,
 * and optionally the triggering action event, so the handler does all the work.
 */
package ui.views.commands.search;

import java.awt.event.ActionEvent;

import ui.views.ViewContext2;
import ui.views.editactions.ReplaceInFilesHandler;

/**
 * Opens the replace in files dialog; see ReplaceInFilesHandler.
 */
public class ReplaceInFilesCommand extends ReplaceInFilesHandler {

    public ReplaceInFilesCommand(ViewContext2 viewContext) {
        super(viewContext);
    }

    public ReplaceInFilesCommand(ViewContext2 viewContext, ActionEvent actionEvent) {
        super(viewContext, actionEvent);
    }
}
