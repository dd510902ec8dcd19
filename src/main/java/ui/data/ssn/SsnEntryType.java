/*
 * Entry kinds, matched by ordinal against the native kind index in SsnEntry.getKind.
 */
package ui.data.ssn;

public enum SsnEntryType {
   DESIGN, BANK, PORTS, PORT
}
