/*
 * Language families that get separate servers; UNKNOWN marks files with none.
 */
package ui.data.lsp;

public enum LanguageType {
    C,
    HDL,
    UNKNOWN,
}
