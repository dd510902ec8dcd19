/*
 * Interface for views that have an overview host. Implementers supply only getWorldViewOverview;
 * one default derives world view support from it, and the other accepts events.
 */
package ui.frmwork;

import ui.utils.swing.worldview.ViewportHost;

/**
 * A view that can show a world view: a small overview of its whole drawing, with the visible part
 * framed.
 */
public interface AbstractionDefinition {

    /** Whether the view offers a world view at all: it does when it has a world view host. */
    default boolean isWorldViewSupported() {
        // Support follows the host: a view whose getWorldViewOverview gives null has no world
        // view.
        return getWorldViewOverview() != null;
    }

    /** Whether the view takes the events of its world view (pan and zoom from the overview). */
    default boolean acceptsEvents() {
        return true;
    }

    /** The host of the view's world view, or null when it has none. */
    ViewportHost getWorldViewOverview();
}
