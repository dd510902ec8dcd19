/*
 * Declares an empty type with no fields or methods.
 */
package ui.views.simobjects;

class EmptyTreeRowPlaceholder {
}
