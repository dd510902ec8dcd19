package ui.dlg.constraints;

/**
 * The editor of an EditablePage; it gives the component the page's constraints are edited in.
 */
public interface PageEditor {

   EditorComponent getEditorComponent();
}
