/*
 * Stand-in for de.concept.nlview.NlviewArgListException: a string that is not a well-formed
 * argument list (unbalanced braces or quotes). Written from the project's callers.
 */
package de.concept.nlview;

public class NlviewArgListException extends Exception {

    private static final long serialVersionUID = 1L;

    public NlviewArgListException(String message) {
        super(message);
    }
}
