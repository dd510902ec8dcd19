/*
 * Stand-in for de.concept.nlview.NlviewEvent, the base of the events the schematic renderer sends to its listeners.
 * Written from the project's callers; not the original library.
 */
package de.concept.nlview;

public class NlviewEvent extends java.util.EventObject {

    private static final long serialVersionUID = 1L;

    public NlviewEvent(Object source) {
        super(source);
    }
}
