/*
 * Phase of a fold round: START, then one ADD per fold, then END.
 */
package ui.data.parse;

public enum MessageChange {
	START,
    ADD,
    END
}
