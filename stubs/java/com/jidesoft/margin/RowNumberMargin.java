package com.jidesoft.margin;

import com.jidesoft.editor.CodeEditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import javax.swing.JComponent;

/*
 * Stand-in for com.jidesoft.margin.RowNumberMargin of the commercial component suite, which Maven
 * Central does not serve. Shows the line numbers of a code editor beside its lines.
 */
public class RowNumberMargin extends JComponent implements Margin {
    private final CodeEditor editor;

    public RowNumberMargin(CodeEditor editor) {
        this.editor = editor;
        setForeground(Color.gray);
    }

    public int getPreferredWidth() {
        FontMetrics fm = getFontMetrics(editor.getPainter().getFont());
        return fm.stringWidth(String.valueOf(Math.max(99, editor.getLineCount()))) + 8;
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(getPreferredWidth(), editor.getPainter().getPreferredSize().height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Rectangle clip = g.getClipBounds();
        g.setFont(editor.getPainter().getFont());
        FontMetrics fm = g.getFontMetrics();
        int h = editor.getPainter().getLineHeight();
        if (h <= 0) {
            return;
        }
        int top = editor.getPainter().getInsets().top;
        int first = Math.max(0, (clip.y - top) / h);
        int last = Math.min(editor.getLineCount() - 1, (clip.y + clip.height - top) / h);
        g.setColor(getForeground());
        for (int i = first; i <= last; i++) {
            String s = String.valueOf(i + 1);
            g.drawString(s, getWidth() - fm.stringWidth(s) - 4, top + i * h + fm.getAscent());
        }
    }
}
