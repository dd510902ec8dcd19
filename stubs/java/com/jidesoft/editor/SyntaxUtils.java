package com.jidesoft.editor;

import com.jidesoft.editor.tokenmarker.Token;

import java.awt.Font;
import java.awt.Graphics;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;

/*
 * Stand-in for com.jidesoft.editor.SyntaxUtils of the commercial component suite, which Maven Central
 * does not serve. Draws a line token by token in the styles of the schema.
 */
public class SyntaxUtils {
    private SyntaxUtils() {
    }

    /**
     * Draws the tokens of the line from x at baseline y and returns the x after it; start..end and
     * offset are accepted for the callers and the line is drawn whole.
     */
    public static int paintSyntaxLine(CodeEditor editor, Segment line, int start, int end, Token tokens, SyntaxStyleSchema styles,
                                      TabExpander expander, Graphics g, int x, int y, int offset) {
        Font base = g.getFont();
        java.awt.Color fg = g.getColor();
        Segment part = new Segment(line.array, line.offset, 0);
        int pos = line.offset;
        for (Token t = tokens; t != null && t.id != Token.END; t = t.next) {
            int len = Math.min(t.length, line.offset + line.count - pos);
            if (len <= 0) {
                break;
            }
            SyntaxStyle s = styles == null ? null : styles.getStyle(t.id);
            g.setFont(s == null ? base : base.deriveFont(s.getFontStyle()));
            g.setColor(s == null || s.getForeground() == null ? fg : s.getForeground());
            part.offset = pos;
            part.count = len;
            x = Utilities.drawTabbedText(part, x, y, g, expander, 0);
            pos += len;
        }
        g.setFont(base);
        g.setColor(fg);
        return x;
    }
}
