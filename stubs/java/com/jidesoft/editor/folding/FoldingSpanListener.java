package com.jidesoft.editor.folding;

import java.util.EventListener;

/*
 * Stand-in for com.jidesoft.editor.folding.FoldingSpanListener of the commercial component suite,
 * which Maven Central does not serve.
 */
public interface FoldingSpanListener extends EventListener {
    void foldingSpanChanged(FoldingSpanEvent event);
}
