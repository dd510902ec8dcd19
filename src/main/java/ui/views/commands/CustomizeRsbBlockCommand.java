/*
 * Public name for CustomizeRsbBlockCmd; the constructor forwards the view context and adds no
 * behaviour.
 */
package ui.views.commands;

import ui.views.ViewContext2;

/**
 * Opens the customization of the selected block of a block design; see CustomizeRsbBlockCmd.
 */
public class CustomizeRsbBlockCommand extends CustomizeRsbBlockCmd {

    public CustomizeRsbBlockCommand(ViewContext2 context) {
        super(context);
    }
}
