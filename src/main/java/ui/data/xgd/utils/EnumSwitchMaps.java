/*
 * An empty package-private class with no fields or methods.
 */
package ui.data.xgd.utils;

class EnumSwitchMaps {
}
