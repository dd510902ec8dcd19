/*
 * Phase of a parse round: START, then one ADD per diagnostic, then END.
 */
package ui.data.parse;

public enum DiagnosticAction {
    START,
    ADD,
    END
}
