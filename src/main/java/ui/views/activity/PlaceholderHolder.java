/*
 * Declares an empty package-private class with no members.
 */
package ui.views.activity;

class PlaceholderHolder {
}
