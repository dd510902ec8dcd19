package com.jidesoft.editor.marker;

import com.jidesoft.editor.CodeEditor;

import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

/*
 * Stand-in for com.jidesoft.editor.marker.MarkerStripe of the commercial component suite, which Maven
 * Central does not serve. Shows the markers of a code editor along its whole text; a click moves the
 * caret to the place clicked.
 */
public class MarkerStripe extends JComponent {
    private final CodeEditor editor;
    private final MarkerArea area;

    public MarkerStripe(CodeEditor editor, MarkerArea area) {
        this.editor = editor;
        this.area = area;
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (getHeight() > 0) {
                    int line = (int) ((long) e.getY() * editor.getLineCount() / getHeight());
                    editor.getCaretModel().setOffset(editor.getLineStartOffset(Math.min(line, editor.getLineCount() - 1)));
                    editor.scrollToCaret();
                }
            }
        });
    }

    @Override
    protected void paintComponent(Graphics g) {
        area.paintStripe(this, g);
    }
}
