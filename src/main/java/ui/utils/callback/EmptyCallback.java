/*
 * An empty package-private class with no members or behavior.
 */
package ui.utils.callback;

class EmptyCallback {

}
