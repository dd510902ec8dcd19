package com.jidesoft.editor.margin;

import com.jidesoft.editor.CodeEditor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/*
 * Stand-in for com.jidesoft.editor.margin.BraceMatchingMarginPainter of the commercial component
 * suite, which Maven Central does not serve. Draws a bracket in the margin along the lines from the
 * brace next to the caret to the brace that matches it.
 */
public class BraceMatchingMarginPainter {
    private Color color = new Color(128, 128, 255);

    public BraceMatchingMarginPainter() {
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /** Paints the part of the bracket on the row, if the row lies between the two braces. */
    public void paintLineMargin(Graphics g, CodeEditor editor, Rectangle r, int row) {
        int[] pair = findPair(editor);
        if (pair == null) {
            return;
        }
        int first = editor.getLineNumber(Math.min(pair[0], pair[1]));
        int last = editor.getLineNumber(Math.max(pair[0], pair[1]));
        if (first == last || row < first || row > last) {
            return;
        }
        g.setColor(color);
        int x = r.x + 2;
        int top = row == first ? r.y + r.height / 2 : r.y;
        int bottom = row == last ? r.y + r.height / 2 : r.y + r.height;
        g.drawLine(x, top, x, bottom);
        if (row == first || row == last) {
            g.drawLine(x, r.y + r.height / 2, x + 3, r.y + r.height / 2);
        }
    }

    /** The offsets of the brace at the caret and of its match, or null. */
    static int[] findPair(CodeEditor editor) {
        String text = editor.getText();
        int caret = editor.getCaretPosition();
        String braces = "(){}[]";
        int at = caret > 0 && caret <= text.length() && braces.indexOf(text.charAt(caret - 1)) >= 0 ? caret - 1
                : caret < text.length() && braces.indexOf(text.charAt(caret)) >= 0 ? caret : -1;
        if (at < 0) {
            return null;
        }
        int k = braces.indexOf(text.charAt(at));
        char open = braces.charAt(k & ~1), close = braces.charAt(k | 1);
        int dir = text.charAt(at) == open ? 1 : -1, depth = 0;
        for (int i = at; i >= 0 && i < text.length(); i += dir) {
            char c = text.charAt(i);
            if (c == open) {
                depth += dir;
            } else if (c == close) {
                depth -= dir;
            }
            if (depth == 0) {
                return new int[] {at, i};
            }
        }
        return null;
    }
}
