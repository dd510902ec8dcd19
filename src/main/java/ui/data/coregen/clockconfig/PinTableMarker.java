/*
 * Declares an empty package-private class with no members.
 */
package ui.data.coregen.clockconfig;

class PinTableMarker {

}
