package com.jidesoft.editor.margin;

/*
 * Stand-in for com.jidesoft.editor.margin.BraceMatchingMarginPainter of the commercial component
 * suite, which Maven Central does not serve. Marks in the folding margin the lines of the brace
 * pair around the caret.
 */
public class BraceMatchingMarginPainter {
    public BraceMatchingMarginPainter() {
    }
}
