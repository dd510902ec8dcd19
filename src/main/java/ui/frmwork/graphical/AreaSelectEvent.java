/*
 * Adds no state; receivers can tell it from a plain AreaSelectionRequest only by its class.
 */
package ui.frmwork.graphical;

import java.awt.Rectangle;

/**
 * The area selection a GraphicalText fires when the user drags out an area.
 */
public class AreaSelectEvent extends AreaSelectionRequest {

    public AreaSelectEvent(Object source, boolean replaceSelection, Rectangle area) {
        super(source, replaceSelection, area);
    }
}
