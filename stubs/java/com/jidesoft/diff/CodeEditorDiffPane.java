package com.jidesoft.diff;

import com.jidesoft.editor.CodeEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/*
 * Stand-in for com.jidesoft.diff.CodeEditorDiffPane of the commercial component suite, which Maven
 * Central does not serve. Two code editors side by side, each under a title; the lines that differ
 * (by a longest-common-subsequence comparison of the lines) are highlighted, and again after edits.
 */
public class CodeEditorDiffPane extends JPanel {
    private static final Color CHANGED = new Color(255, 220, 220);
    private JComponent fromComponent;
    private JComponent toComponent;
    private JComponent fromTitle;
    private JComponent toTitle;
    private final List<Object> highlights = new ArrayList<>();
    private final Timer diffTimer = new Timer(300, e -> diff());

    public CodeEditorDiffPane() {
        super(new BorderLayout());
        diffTimer.setRepeats(false);
    }

    protected CodeEditor createEditor() {
        return new CodeEditor();
    }

    protected JComponent createFromTitle() {
        return new JLabel();
    }

    protected JComponent createToTitle() {
        return new JLabel();
    }

    /** Builds the two sides the first time they are needed. */
    private void ensureComponents() {
        if (fromComponent != null) {
            return;
        }
        fromComponent = createEditor();
        toComponent = createEditor();
        fromTitle = createFromTitle();
        toTitle = createToTitle();
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, side(fromTitle, fromComponent), side(toTitle, toComponent));
        split.setResizeWeight(0.5);
        add(split, BorderLayout.CENTER);
        DocumentListener l = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                diffTimer.restart();
            }

            public void removeUpdate(DocumentEvent e) {
                diffTimer.restart();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        };
        if (fromComponent instanceof CodeEditor) {
            ((CodeEditor) fromComponent).getDocument().addDocumentListener(l);
        }
        if (toComponent instanceof CodeEditor) {
            ((CodeEditor) toComponent).getDocument().addDocumentListener(l);
        }
    }

    private static JPanel side(JComponent title, JComponent body) {
        JPanel p = new JPanel(new BorderLayout());
        if (title != null) {
            p.add(title, BorderLayout.NORTH);
        }
        p.add(body, BorderLayout.CENTER);
        return p;
    }

    @Override
    public void addNotify() {
        ensureComponents();
        super.addNotify();
    }

    public JComponent getFromComponent() {
        ensureComponents();
        return fromComponent;
    }

    public JComponent getToComponent() {
        ensureComponents();
        return toComponent;
    }

    public void setFromTitle(String title) {
        ensureComponents();
        setTitle(fromTitle, title);
    }

    public void setToTitle(String title) {
        ensureComponents();
        setTitle(toTitle, title);
    }

    private static void setTitle(JComponent c, String title) {
        if (c instanceof JLabel) {
            ((JLabel) c).setText(title);
        } else if (c != null) {
            c.setToolTipText(title);
        }
    }

    /** Highlights the lines that are not common to both sides. */
    public void diff() {
        if (!(getFromComponent() instanceof CodeEditor) || !(getToComponent() instanceof CodeEditor)) {
            return;
        }
        CodeEditor a = (CodeEditor) fromComponent, b = (CodeEditor) toComponent;
        for (Object h : highlights) {
            a.getHighlighter().removeHighlight(h);
            b.getHighlighter().removeHighlight(h);
        }
        highlights.clear();
        String[] x = lines(a), y = lines(b);
        int[][] lcs = new int[x.length + 1][y.length + 1];
        for (int i = x.length - 1; i >= 0; i--) {
            for (int j = y.length - 1; j >= 0; j--) {
                lcs[i][j] = x[i].equals(y[j]) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        int i = 0, j = 0;
        while (i < x.length || j < y.length) {
            if (i < x.length && j < y.length && x[i].equals(y[j])) {
                i++;
                j++;
            } else if (j >= y.length || (i < x.length && lcs[i + 1][j] >= lcs[i][j + 1])) {
                mark(a, i++);
            } else {
                mark(b, j++);
            }
        }
    }

    private static String[] lines(CodeEditor e) {
        String[] l = new String[e.getLineCount()];
        for (int i = 0; i < l.length; i++) {
            String s = e.getLineText(i);
            l[i] = s == null ? "" : s;
        }
        return l;
    }

    private void mark(CodeEditor e, int line) {
        try {
            int end = Math.min(e.getDocumentLength(), e.getLineEndOffset(line) + 1);
            highlights.add(e.getHighlighter().addHighlight(e.getLineStartOffset(line), end, new DefaultHighlighter.DefaultHighlightPainter(CHANGED)));
        } catch (BadLocationException ex) {
            // every line of the document has a valid range
        }
    }
}
