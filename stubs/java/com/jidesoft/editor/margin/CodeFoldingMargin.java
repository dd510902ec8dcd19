package com.jidesoft.editor.margin;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for com.jidesoft.editor.margin.CodeFoldingMargin of the commercial component suite, which
 * Maven Central does not serve. Shows the folding spans of a code editor; a click on a box expands
 * or collapses its span.
 */
public class CodeFoldingMargin extends AbstractLineMargin implements MouseListener {
    private DefaultCodeFoldingPainter codeFoldingPainter = new DefaultCodeFoldingPainter();
    private final List<BraceMatchingMarginPainter> marginPainters = new ArrayList<>();
    private Object marginSupport;

    public CodeFoldingMargin(CodeEditor editor) {
        super(editor);
        addMouseListener(this);
    }

    public DefaultCodeFoldingPainter getCodeFoldingPainter() {
        return codeFoldingPainter;
    }

    public void setCodeFoldingPainter(DefaultCodeFoldingPainter painter) {
        this.codeFoldingPainter = painter;
        repaint();
    }

    public void addMarginPainter(BraceMatchingMarginPainter painter) {
        marginPainters.add(painter);
        getCodeEditor().getPainter().addCaretListener(e -> repaint());
    }

    public void setMarginSupport(Object marginSupport) {
        this.marginSupport = marginSupport;
    }

    @Override
    public int getPreferredWidth() {
        return codeFoldingPainter == null ? 14 : codeFoldingPainter.getPreferredWidth();
    }

    @Override
    public void paintLineMargin(Graphics g, Rectangle r, int row) {
        for (BraceMatchingMarginPainter p : marginPainters) {
            p.paintLineMargin(g, getCodeEditor(), r, row);
        }
        FoldingModel m = getCodeEditor().getFoldingModel();
        if (m == null || codeFoldingPainter == null) {
            return;
        }
        for (FoldingSpan s : m.getFoldingSpans()) {
            int first = getCodeEditor().getLineNumber(s.getStartOffset());
            int last = getCodeEditor().getLineNumber(s.getEndOffset());
            if (row == first) {
                if (s.isExpanded()) {
                    codeFoldingPainter.paintExpandedFolding(this, g, s, r, 0);
                } else {
                    codeFoldingPainter.paintCollapsedFolding(this, g, s, r, 0);
                }
                return;
            } else if (s.isExpanded() && row == last) {
                codeFoldingPainter.paintFoldingEnd(this, g, s, r, 0);
                return;
            } else if (s.isExpanded() && row > first && row < last) {
                codeFoldingPainter.paintFoldingLine(this, g, s, r, 0);
            }
        }
    }

    public void mousePressed(MouseEvent e) {
        FoldingModel m = getCodeEditor().getFoldingModel();
        int h = getCodeEditor().getPainter().getLineHeight();
        if (m == null || h <= 0) {
            return;
        }
        int row = (e.getY() - getCodeEditor().getPainter().getInsets().top) / h;
        for (FoldingSpan s : m.getFoldingSpans()) {
            if (getCodeEditor().getLineNumber(s.getStartOffset()) == row) {
                if (s.isExpanded()) {
                    m.collapseFoldingSpan(s);
                } else {
                    m.expandFoldingSpan(s);
                }
                repaint();
                return;
            }
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
