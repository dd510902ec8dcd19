/*
 * Syntax document that keeps its file and language server session, and offers guarded undo and
 * redo through its undo manager.
 */
package ui.views.editor;

import com.jidesoft.editor.SyntaxDocument;

import java.io.File;

import javax.swing.undo.UndoManager;

import ui.data.lsp.LanguageServerSession;

/**
 * Document of a source file opened in a CodeEditor2, with the language server session of its
 * project (null when there is none).
 */
class EditorDocument extends SyntaxDocument
{
	final File file;
	final LanguageServerSession session;

	EditorDocument(File file, LanguageServerSession session)
	{
		this.file = file;
		this.session = session;
	}

	/** Undoes the last edit; offset is the caret offset the editor undoes at. */
	void undoAt(int offset)
	{
		UndoManager undoManager = getUndoManager();
		// These checks make the call do nothing when there is no undo manager or nothing to undo;
		// UndoManager.undo would otherwise throw CannotUndoException.
		if (undoManager != null && undoManager.canUndo()) {
			undoManager.undo();
		}
	}

	/** Redoes the last undone edit; offset is the caret offset the editor redoes at. */
	void redoAt(int offset)
	{
		UndoManager undoManager = getUndoManager();
		// Same guard for redo, which would otherwise throw CannotRedoException when there is
		// nothing to redo.
		if (undoManager != null && undoManager.canRedo()) {
			undoManager.redo();
		}
	}
}
