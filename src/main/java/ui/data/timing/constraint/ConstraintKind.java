/*
 * Selects how ConstraintIterator wraps each native constraint pointer.
 */
package ui.data.timing.constraint;

public enum ConstraintKind {
    SDC, MISC
}
