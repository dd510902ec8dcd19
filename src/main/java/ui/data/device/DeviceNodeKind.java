/*
 * Lists three node kinds; the constants carry no ids or other data.
 */
package ui.data.device;

public enum DeviceNodeKind {
    BANK_TYPE,
    CHIP,
    AVAILABLE,
}
