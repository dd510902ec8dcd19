package ui.views.editor;

import javax.swing.event.UndoableEditListener;

/**
 * An undo listener that filters the edits of one document. It belongs to that document, so
 * CodeEditor2.setRawText does not carry it over to the document that replaces it.
 */
public interface UndoableEditFilter extends UndoableEditListener {
}
