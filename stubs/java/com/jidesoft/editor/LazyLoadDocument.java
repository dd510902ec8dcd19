package com.jidesoft.editor;

/*
 * Stand-in for com.jidesoft.editor.LazyLoadDocument of the commercial component suite, which Maven
 * Central does not serve. A document for a large file; here the text is held in memory like any
 * other, and getLazyLoadText returns it.
 */
public class LazyLoadDocument extends SyntaxDocument {
    public LazyLoadDocument() {
    }

    public String getLazyLoadText() {
        try {
            return getText(0, getLength());
        } catch (javax.swing.text.BadLocationException e) {
            return "";
        }
    }
}
