/*
 * Declares an empty package-private class with no members or behavior.
 */
package ui.data.floorplan;

class FloorplanMarker {
}
