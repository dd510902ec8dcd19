/*
 * Stand-in for de.concept.nlview.NlviewHierDownEvent, sent when the user descends into a hierarchical instance.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

public class NlviewHierDownEvent extends NlviewEvent {

    private static final long serialVersionUID = 1L;

    private final String object;

    public NlviewHierDownEvent(Object source, String object) {
        super(source);
        this.object = object;
    }

    /** The instance descended into, as an object list string. */
    public String getObject() {
        return object;
    }
}
