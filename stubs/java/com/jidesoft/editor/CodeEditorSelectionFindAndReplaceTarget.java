package com.jidesoft.editor;

/*
 * Stand-in for com.jidesoft.editor.CodeEditorSelectionFindAndReplaceTarget of the commercial
 * component suite, which Maven Central does not serve. Find and replace inside the part of a code
 * editor's text that was selected when the search started.
 */
public class CodeEditorSelectionFindAndReplaceTarget extends CodeEditorFindAndReplaceTarget {
    private int rangeStart = -1;
    private int rangeEnd = -1;

    public CodeEditorSelectionFindAndReplaceTarget(CodeEditor editor) {
        super(editor);
    }

    private void captureRange() {
        if (rangeStart < 0 || rangeEnd <= rangeStart) {
            rangeStart = editor.getSelectionStart();
            rangeEnd = editor.getSelectionEnd();
        }
    }

    /** The text searched: the selected range; offsets stay those of the whole text. */
    @Override
    public CharSequence getCurrentText() {
        captureRange();
        String all = editor.getText();
        StringBuilder b = new StringBuilder(all.length());
        for (int i = 0; i < all.length(); i++) {
            char c = all.charAt(i);
            b.append(i >= rangeStart && i < rangeEnd ? c : (c == '\n' ? '\n' : '\0'));
        }
        return b;
    }

    @Override
    public int getCurrentPosition(boolean forward) {
        captureRange();
        int p = super.getCurrentPosition(forward);
        return Math.max(rangeStart, Math.min(rangeEnd, p));
    }

    @Override
    public void adjustCurrentPosition(String text, boolean forward) {
        captureRange();
        editor.setCaretPosition(forward ? rangeStart : rangeEnd);
    }

    @Override
    public void replace(int start, int end, String replacement) {
        super.replace(start, end, replacement);
        rangeEnd += replacement.length() - (end - start);
    }

    /** Forgets the range, so the next search takes the selection again. */
    public void reset() {
        rangeStart = -1;
        rangeEnd = -1;
    }
}
