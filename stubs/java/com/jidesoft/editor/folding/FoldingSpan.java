package com.jidesoft.editor.folding;

import com.jidesoft.editor.Span;

/*
 * Stand-in for com.jidesoft.editor.folding.FoldingSpan of the commercial component suite, which Maven
 * Central does not serve. A range of a document that can be folded away.
 */
public interface FoldingSpan extends Span {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    String getDescription();
}
