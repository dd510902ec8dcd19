package ui.dlg.ibert.grid;

/**
 * Editor over the table of a GridEditorHost.
 */
public class GridEditor {
}
