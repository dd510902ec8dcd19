/*
 * Carries only its source; a null source makes EventObject throw IllegalArgumentException.
 */
package ui.frmwork.graphical;

import java.util.EventObject;

/**
 * What a graphical view tells its listeners about: an item drawn on the view (a marker, a
 * selection, a pan or zoom gesture), with the object it comes from as its source.
 */
public class GraphicalItem extends EventObject {

    public GraphicalItem(Object source) {
        super(source);
    }
}
