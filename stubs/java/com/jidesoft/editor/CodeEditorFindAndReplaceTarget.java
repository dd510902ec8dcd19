package com.jidesoft.editor;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorFindAndReplaceTarget of the commercial component suite,
 * which Maven Central does not serve. Find and replace over the whole text of a code editor.
 */
public class CodeEditorFindAndReplaceTarget {
    protected final CodeEditor editor;

    public CodeEditorFindAndReplaceTarget(CodeEditor editor) {
        this.editor = editor;
    }

    public CodeEditor getCodeEditor() {
        return editor;
    }

    /** The offset a search starts from: the end of the selection going forward, its start going back. */
    public int getCurrentPosition(boolean forward) {
        return forward ? editor.getSelectionEnd() : editor.getSelectionStart();
    }

    public boolean hasHighlight() {
        return editor.getHighlighter().getHighlights().length > 0;
    }
}
