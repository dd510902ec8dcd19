package com.jidesoft.editor.margin;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.margin.Margin;

import java.awt.Dimension;
import java.awt.Graphics;
import javax.swing.JComponent;

/*
 * Stand-in for com.jidesoft.editor.margin.AbstractMargin of the commercial component suite, which
 * Maven Central does not serve. A margin of a code editor, as tall as its text.
 */
public abstract class AbstractMargin extends JComponent implements Margin {
    private final CodeEditor editor;

    protected AbstractMargin(CodeEditor editor) {
        this.editor = editor;
    }

    public CodeEditor getCodeEditor() {
        return editor;
    }

    public int getPreferredWidth() {
        return 16;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(getPreferredWidth(), editor.getPainter().getPreferredSize().height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        paintMargin(g);
    }

    public void paintMargin(Graphics g) {
    }
}
