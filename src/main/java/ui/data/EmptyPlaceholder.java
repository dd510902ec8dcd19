/*
 * Package-private class with no members and no behaviour of its own.
 */
package ui.data;

class EmptyPlaceholder {};
