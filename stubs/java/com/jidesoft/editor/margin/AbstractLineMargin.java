package com.jidesoft.editor.margin;

import com.jidesoft.editor.CodeEditor;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/*
 * Stand-in for com.jidesoft.editor.margin.AbstractLineMargin of the commercial component suite, which
 * Maven Central does not serve. A margin painted line by line, with a tooltip per line.
 */
public abstract class AbstractLineMargin extends AbstractMargin {
    protected AbstractLineMargin(CodeEditor editor) {
        super(editor);
        setToolTipText("");
    }

    /** Paints the part of the margin beside the line (row) in the rectangle. */
    public void paintLineMargin(Graphics g, Rectangle r, int row) {
    }

    public String getToolTipText(int row) {
        return null;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        int h = getCodeEditor().getPainter().getLineHeight();
        return h <= 0 ? null : getToolTipText((e.getY() - getCodeEditor().getPainter().getInsets().top) / h);
    }

    @Override
    public void paintMargin(Graphics g) {
        Rectangle clip = g.getClipBounds();
        int h = getCodeEditor().getPainter().getLineHeight();
        if (h <= 0 || clip == null) {
            return;
        }
        int top = getCodeEditor().getPainter().getInsets().top;
        int first = Math.max(0, (clip.y - top) / h);
        int last = Math.min(getCodeEditor().getLineCount() - 1, (clip.y + clip.height - top) / h);
        for (int i = first; i <= last; i++) {
            paintLineMargin(g, new Rectangle(0, top + i * h, getWidth(), h), i);
        }
    }
}
