/*
 * Declares an empty package-private class with no members or behavior.
 */
package ui.views.commands;

class EmptyPlaceholder2 {
}
