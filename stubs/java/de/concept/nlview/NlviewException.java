/*
 * Stand-in for de.concept.nlview.NlviewException, the error a schematic renderer command
 * reports. Written from the project's callers; not the original library.
 */
package de.concept.nlview;

public class NlviewException extends Exception {

    private static final long serialVersionUID = 1L;

    public NlviewException(String message) {
        super(message);
    }
}
