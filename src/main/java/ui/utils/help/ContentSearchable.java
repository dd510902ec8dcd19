/*
 * Ties the editor pane's inner document search to one ContentViewer, which pane.super() passes as
 * the enclosing instance it searches.
 */
package ui.utils.help;

import org.jdesktop.swingx.JXEditorPane;

/**
 * Find-in-page search of the help content: the document search of the editor pane.
 */
class ContentSearchable extends JXEditorPane.DocumentSearchable {

    ContentSearchable(ContentViewer pane) {
        pane.super();
    }
}
