/*
 * Holds the shared counter that IpStatus constructors read and advance to number their constants.
 */
package ui.data.coregen;

class EnumValueCounter {
    private EnumValueCounter() {
    }
    static int next=0;
}
