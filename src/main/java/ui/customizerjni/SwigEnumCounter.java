/*
 * Holds the next automatic int value while RangeType constants are constructed.
 */
package ui.customizerjni;

class SwigEnumCounter {
    static int next = 0;

    private SwigEnumCounter() {
    }
}
