/*
 * Declares an empty package-private class with no fields or methods.
 */
package ui.views.timing.failingpaths;

class PathTableTag {
}
