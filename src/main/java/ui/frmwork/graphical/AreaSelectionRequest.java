/*
 * Passes the Rectangle as the selection, so getSelection returns that same object.
 */
package ui.frmwork.graphical;

import java.awt.Rectangle;

/**
 * A request to select what lies in an area.
 */
public class AreaSelectionRequest extends SelectionRequest {

    public AreaSelectionRequest(Object source, boolean replaceSelection, Rectangle area) {
        super(source, replaceSelection, area);
    }
}
