/*
 * Adds no behavior of its own to FindInFilesHandler: both constructors forward the tab context,
 * and optionally the triggering action event, so the handler does all the work.
 */
package ui.views.commands.search;

import java.awt.event.ActionEvent;

import ui.views.ViewContext2;
import ui.views.editactions.FindInFilesHandler;

/**
 * Opens the find in files dialog; see FindInFilesHandler.
 */
public class FindInFilesCommand extends FindInFilesHandler {

    public FindInFilesCommand(ViewContext2 viewContext) {
        super(viewContext);
    }

    public FindInFilesCommand(ViewContext2 viewContext, ActionEvent actionEvent) {
        super(viewContext, actionEvent);
    }
}
