/*
 * Package-private class with no fields; its only constructor just calls super().
 */
package ui.dlg.timing.constraint;

class EmptyPlaceholder {

    EmptyPlaceholder() {
        super();
    }
}
