/*
 * An empty package-private class with no fields and no methods.
 */
package ui.views.timing.summary3;

class EmptyPlaceholder
{

}
