/*
 * Adds no behavior: the constructor forwards the pin and selectedOnly flags unchanged to
 * PinRsbInCanvasCommand.
 */
package ui.views.commands;

import ui.views.ViewContext2;

/**
 * Pins (or unpins) the selected or all blocks of a block design on the canvas; see PinRsbInCanvasCommand.
 */
public class PinRsbOnCanvasCommand extends PinRsbInCanvasCommand {

    public PinRsbOnCanvasCommand(ViewContext2 context, boolean pin, boolean selectedOnly) {
        super(context, pin, selectedOnly);
    }
}
