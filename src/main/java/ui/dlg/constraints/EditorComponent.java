package ui.dlg.constraints;

/**
 * The component a PageEditor edits the page's constraints in.
 */
public interface EditorComponent {
}
