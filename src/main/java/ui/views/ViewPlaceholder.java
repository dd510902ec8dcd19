/*
 * Empty class with no fields, methods or behavior of its own.
 */
package ui.views;

class ViewPlaceholder {
}
