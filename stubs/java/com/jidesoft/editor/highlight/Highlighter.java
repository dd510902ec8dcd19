package com.jidesoft.editor.highlight;

/*
 * Stand-in for com.jidesoft.editor.highlight.Highlighter of the commercial component suite, which
 * Maven Central does not serve. The highlights painted behind the text of a code editor; the Swing
 * text highlighter contract.
 */
public interface Highlighter extends javax.swing.text.Highlighter {
}
