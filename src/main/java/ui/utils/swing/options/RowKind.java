/*
 * Lists three row kinds: a tri-state check box, a color swatch and a folder.
 */
package ui.utils.swing.options;

public enum RowKind {
    TriStateCheckBox,
    ColorSwatch,
    Folder
}
