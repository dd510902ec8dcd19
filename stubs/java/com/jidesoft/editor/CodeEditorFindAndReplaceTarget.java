package com.jidesoft.editor;

import com.jidesoft.search.FindAndReplaceTarget;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Locale;
import java.util.MissingResourceException;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorFindAndReplaceTarget of the commercial component suite,
 * which Maven Central does not serve. Find and replace over the whole text of a code editor: a match
 * is shown by selecting it, a replacement edits the document.
 */
public class CodeEditorFindAndReplaceTarget implements FindAndReplaceTarget {
    protected final CodeEditor editor;

    public CodeEditorFindAndReplaceTarget(CodeEditor editor) {
        this.editor = editor;
    }

    public CodeEditor getCodeEditor() {
        return editor;
    }

    public JComponent getConfigurationPanel() {
        return null;
    }

    /** One editor is one text: there is no next or previous one. */
    public boolean hasNext() {
        return false;
    }

    public void next() {
    }

    public boolean hasPrevious() {
        return false;
    }

    public void previous() {
    }

    /** The offset a search starts from: the end of the selection going forward, its start going back. */
    public int getCurrentPosition(boolean forward) {
        return forward ? editor.getSelectionEnd() : editor.getSelectionStart();
    }

    /** Moves the caret to the start (forward) or the end (backward) of the text to search again. */
    public void adjustCurrentPosition(String text, boolean forward) {
        editor.setCaretPosition(forward ? 0 : editor.getDocumentLength());
    }

    public void highlight(int start, int end) {
        editor.select(start, end, true);
    }

    public boolean hasHighlight() {
        return editor.getSelectionModel().hasSelection();
    }

    public void replace(int start, int end, String replacement) {
        SyntaxDocument doc = editor.getDocument();
        try {
            doc.remove(start, end - start);
            doc.insertString(start, replacement, null);
        } catch (BadLocationException e) {
            // start..end comes from a match in this text
        }
    }

    public Window getPromptDialogParent() {
        return SwingUtilities.getWindowAncestor(editor);
    }

    /** Where to show a prompt: no preference. */
    public Point getPromptDialogLocation(Rectangle dialogBounds) {
        return null;
    }

    public String getCurrentName() {
        return editor.getFileName();
    }

    public CharSequence getCurrentText() {
        return editor.getText();
    }

    public void showMessage(String message) {
        editor.showMessage(message);
    }

    /** Replace-all is one undoable edit. */
    public void replaceAllStarts() {
        editor.getDocument().beginCompoundEdit();
    }

    public void replaceAllEnds() {
        editor.getDocument().endCompoundEdit();
    }

    public String getResourceString(String key) {
        try {
            return CodeEditorResource.getResourceBundle(getLocale()).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public Locale getLocale() {
        return editor.getLocale();
    }

    public void addDocumentListener(DocumentListener listener) {
        editor.getDocument().addDocumentListener(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
        editor.getDocument().removeDocumentListener(listener);
    }
}
