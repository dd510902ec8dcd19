/*
 * Stand-in for de.concept.nlview.NlviewViewportNotifyEvent, sent when the visible part of the page changes.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

import java.awt.Rectangle;

public class NlviewViewportNotifyEvent extends NlviewEvent {

    private static final long serialVersionUID = 1L;

    /** The visible area in page coordinates. */
    public final Rectangle rect;

    public NlviewViewportNotifyEvent(Object source, Rectangle rect) {
        super(source);
        this.rect = rect;
    }

    /** The visible area in page coordinates. */
    public Rectangle getRect() {
        return rect;
    }
}
