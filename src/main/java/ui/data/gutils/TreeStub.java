/*
 * Declares an empty package-private class with no members.
 */
package ui.data.gutils;

class TreeStub {

}
