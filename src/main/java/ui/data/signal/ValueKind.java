/*
 * Names the kinds of cached values; ValueCache keys its second map level by these.
 */
package ui.data.signal;

enum ValueKind {
    isValid, isDefault, isSupported, getDefinedValues, getDefaultValues, getDefinedOrDefaultValues, getDisplayValue,
    getRange;

    ValueKind() {
    }
}
