/*
 * Holds the spans in a list sorted by start offset when each is added, a new span going after any
 * with an equal start. Every add, remove, expand and collapse goes through fire, which sends one
 * event carrying the adjusting flag to each listener and then repaints the editor. Expanding or
 * collapsing changes only the span's flag.
 */
package com.jidesoft.editor.folding;

import com.jidesoft.editor.CodeEditor;

import java.util.ArrayList;
import java.util.List;
import javax.swing.event.EventListenerList;

/*
 * Stand-in for com.jidesoft.editor.folding.DefaultFoldingModel of the commercial component suite,
 * which Maven Central does not serve. Keeps the spans ordered by start offset and tells listeners of
 * each change.
 */
public class DefaultFoldingModel implements FoldingModel {
    private final CodeEditor editor;
    private final List<FoldingSpan> spans = new ArrayList<>();
    private final EventListenerList listeners = new EventListenerList();
    private boolean adjusting;
    private boolean enabled = true;

    public DefaultFoldingModel(CodeEditor editor) {
        this.editor = editor;
    }

    public CodeEditor getCodeEditor() {
        return editor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected FoldingSpan createFoldingSpan(int startOffset, int endOffset, String description) {
        return new DefaultFoldingSpan(editor, startOffset, endOffset, description);
    }

    public synchronized FoldingSpan[] getFoldingSpans() {
        return spans.toArray(new FoldingSpan[0]);
    }

    public synchronized FoldingSpan addFoldingSpan(int startOffset, int endOffset, String description) {
        FoldingSpan s = createFoldingSpan(startOffset, endOffset, description);
        int i = 0;
        while (i < spans.size() && spans.get(i).getStartOffset() <= startOffset) {
            i++;
        }
        spans.add(i, s);
        fire(FoldingSpanEvent.FOLDING_SPAN_ADDED, s);
        return s;
    }

    public synchronized void removeFoldingSpan(FoldingSpan span) {
        if (spans.remove(span)) {
            fire(FoldingSpanEvent.FOLDING_SPAN_REMOVED, span);
        }
    }

    public synchronized void removeAllFoldingSpans() {
        for (FoldingSpan s : new ArrayList<>(spans)) {
            removeFoldingSpan(s);
        }
    }

    public void expandFoldingSpan(FoldingSpan span) {
        span.setExpanded(true);
        fire(FoldingSpanEvent.FOLDING_SPAN_EXPANDED, span);
    }

    public void collapseFoldingSpan(FoldingSpan span) {
        span.setExpanded(false);
        fire(FoldingSpanEvent.FOLDING_SPAN_COLLAPSED, span);
    }

    public boolean isAdjusting() {
        return adjusting;
    }

    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
    }

    public void addFoldingSpanListener(FoldingSpanListener l) {
        listeners.add(FoldingSpanListener.class, l);
    }

    public void removeFoldingSpanListener(FoldingSpanListener l) {
        listeners.remove(FoldingSpanListener.class, l);
    }

    protected void fire(int type, FoldingSpan span) {
        FoldingSpanEvent e = new FoldingSpanEvent(this, type, span, adjusting);
        for (FoldingSpanListener l : listeners.getListeners(FoldingSpanListener.class)) {
            l.foldingSpanChanged(e);
        }
        if (editor != null) {
            editor.repaint();
        }
    }

    /** The spans of the editor's folding model that contain the offset, outermost first. */
    public static FoldingSpan[] getFoldingSpanAtOffset(CodeEditor editor, int offset) {
        List<FoldingSpan> l = new ArrayList<>();
        if (editor != null && editor.getFoldingModel() != null) {
            for (FoldingSpan s : editor.getFoldingModel().getFoldingSpans()) {
                if (s.getStartOffset() <= offset && offset <= s.getEndOffset()) {
                    l.add(s);
                }
            }
        }
        return l.toArray(new FoldingSpan[0]);
    }
}
