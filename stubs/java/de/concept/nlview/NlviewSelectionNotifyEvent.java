/*
 * Stand-in for de.concept.nlview.NlviewSelectionNotifyEvent, sent when the renderer's selection changes.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

public class NlviewSelectionNotifyEvent extends NlviewEvent {

    private static final long serialVersionUID = 1L;

    public NlviewSelectionNotifyEvent(Object source) {
        super(source);
    }
}
