/*
 * Declares an empty class with no fields or behaviour.
 */
package ui.views.realtime;

class ChartMarker {
}
