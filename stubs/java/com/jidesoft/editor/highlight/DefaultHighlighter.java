package com.jidesoft.editor.highlight;

/*
 * Stand-in for com.jidesoft.editor.highlight.DefaultHighlighter of the commercial component suite,
 * which Maven Central does not serve. The Swing default highlighter, with access to a highlight by
 * index.
 */
public class DefaultHighlighter extends javax.swing.text.DefaultHighlighter implements Highlighter {
    public DefaultHighlighter() {
        setDrawsLayeredHighlights(false);
    }

    /** The highlight at the index of getHighlights(), as the tag removeHighlight takes. */
    public Object getHighlightInfo(int index) {
        javax.swing.text.Highlighter.Highlight[] h = getHighlights();
        return index >= 0 && index < h.length ? h[index] : null;
    }
}
