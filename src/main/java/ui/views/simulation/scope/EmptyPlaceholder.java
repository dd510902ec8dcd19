/*
 * Declares an empty package-private class with no members.
 */
package ui.views.simulation.scope;

class EmptyPlaceholder
{
}
