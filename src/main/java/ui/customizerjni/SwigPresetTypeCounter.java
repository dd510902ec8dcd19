/*
 * Holds the next automatic int value while PresetType constants are constructed.
 */
package ui.customizerjni;

class SwigPresetTypeCounter {
    static int next = 0;

    private SwigPresetTypeCounter() {
    }
}
