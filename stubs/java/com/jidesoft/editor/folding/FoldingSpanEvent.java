package com.jidesoft.editor.folding;

import java.util.EventObject;

/*
 * Stand-in for com.jidesoft.editor.folding.FoldingSpanEvent of the commercial component suite, which
 * Maven Central does not serve. A folding span was added, removed, expanded or collapsed.
 */
public class FoldingSpanEvent extends EventObject {
    public static final int FOLDING_SPAN_ADDED = 1;
    public static final int FOLDING_SPAN_REMOVED = 2;
    public static final int FOLDING_SPAN_EXPANDED = 3;
    public static final int FOLDING_SPAN_COLLAPSED = 4;

    private final int type;
    private final FoldingSpan span;
    private final boolean adjusting;

    public FoldingSpanEvent(Object source, int type, FoldingSpan span, boolean adjusting) {
        super(source);
        this.type = type;
        this.span = span;
        this.adjusting = adjusting;
    }

    public int getType() {
        return type;
    }

    public FoldingSpan getFoldingSpan() {
        return span;
    }

    public boolean isAdjusting() {
        return adjusting;
    }
}
