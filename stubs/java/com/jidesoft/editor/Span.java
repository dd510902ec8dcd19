package com.jidesoft.editor;

/*
 * Stand-in for com.jidesoft.editor.Span of the commercial component suite, which Maven Central does
 * not serve. A range of document offsets.
 */
public interface Span {
    int getStartOffset();

    int getEndOffset();
}
