package com.jidesoft.editor.folding;

/*
 * Stand-in for com.jidesoft.editor.folding.FoldingModel of the commercial component suite, which
 * Maven Central does not serve. The folding spans of an editor.
 */
public interface FoldingModel {
    FoldingSpan[] getFoldingSpans();

    FoldingSpan addFoldingSpan(int startOffset, int endOffset, String description);

    void removeFoldingSpan(FoldingSpan span);

    void removeAllFoldingSpans();

    void expandFoldingSpan(FoldingSpan span);

    void collapseFoldingSpan(FoldingSpan span);

    boolean isAdjusting();

    void setAdjusting(boolean adjusting);

    void addFoldingSpanListener(FoldingSpanListener l);

    void removeFoldingSpanListener(FoldingSpanListener l);
}
