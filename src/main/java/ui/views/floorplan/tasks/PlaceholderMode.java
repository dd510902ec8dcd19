/*
 * Empty package-private class with no fields or methods.
 */
package ui.views.floorplan.tasks;

class PlaceholderMode
{
}
