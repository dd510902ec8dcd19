/*
 * Draws the fold icons in the editor gutter and handles hover and clicks on them. It also handles
 * one gutter row that holds both an expanded span's start or end and a collapsed span. Each mouse
 * move calls getFoldingSpansAt to find the spans whose first or last visible line is at the
 * pointer row. Those spans go into hoveredSpans, and the first one goes into hoveredSpan.
 * paintFolding reads both fields to pick the painter state and to hide an expanded span's marks
 * while a mixed group is hovered. mousePressed expands the first collapsed span of a mixed group
 * and otherwise leaves the click to the base margin. For lazily loaded documents, paintMargin
 * paints only spans that overlap the visible offsets.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.LazyLoadDocument;
import com.jidesoft.editor.folding.FoldingSpan;
import com.jidesoft.editor.margin.CodeFoldingMargin;
import ui.utils.lnf.DynamicFoldingIconPainter;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

public class FoldingMargin extends CodeFoldingMargin
{
    /**
     * Holds the first span at the pointer row; it is painted with the hover state and cleared when
     * the pointer leaves the margin or all spans.
     */
    private transient FoldingSpan hoveredSpan; // may be collapsed or expanded
    /**
     * Holds all spans found at the pointer row by the last mouseMoved, or null after the hover is
     * cleared.
     */
    private transient ArrayList hoveredSpans;

    /**
     * Creates a folding margin for the given editor.
     */
    public FoldingMargin(CodeEditor codeEditor)
    {
        super(codeEditor);
        // Icons come from DynamicFoldingIconPainter, whose preferred width is also the margin's
        // width.
        setCodeFoldingPainter(new DynamicFoldingIconPainter());
    }

    protected ArrayList getFoldingSpansAt(Point p)
    {
        ArrayList spans = new ArrayList();
        // make sure not forget to set codeEditor first
        if (getCodeEditor() == null)
            return spans;

        final int firstLine = getCodeEditor().getFirstLine();
        final int lineHeight = getCodeEditor().getPainter().getLineHeight();

        // first line is line 0
        int modelLine = firstLine + p.y / lineHeight;

        // The row is firstLine + p.y / lineHeight: for firstLine 10, line height 16 and p.y 40,
        // that is 10 + 2 = 12, and it is compared with view lines.
        getFoldingSpans(spans, modelLine);

        return spans;
    }

    protected void getFoldingSpans(ArrayList spans, int modelLine)
    {
        FoldingSpan[] foldingSpans = getCodeEditor().getFoldingModel().getFoldingSpans();
        for (FoldingSpan foldingSpan : foldingSpans) {
            int startLine = getCodeEditor().getLineNumber(foldingSpan.getStartOffset());
            // Uses endOffset - 1 so the span's last character decides its end line, not the offset
            // just past it.
            int endLine = getCodeEditor().getLineNumber(foldingSpan.getEndOffset() - 1);
            // Spans whose end cannot be mapped to a line are skipped.
            if (endLine < 0) {
                continue;
            }

            startLine = getCodeEditor().modelToViewLine(startLine);
            endLine = getCodeEditor().modelToViewLine(endLine);
            // A start that maps to no view line takes the end row, and an end that is hidden or
            // lies before the start takes the start row, so each span matches one or two rows.
            if (startLine < 0) {
                startLine = endLine;
            } else if (endLine < 0 || endLine < startLine) {
                endLine = startLine;
            }

            // Only the first and last rows hit a span; rows between them do not.
            if (modelLine == startLine || modelLine == endLine) {
                spans.add(foldingSpan);
            }
        }
    }

    protected boolean isMixedSpansAt(Point p)
    {
        return isMixedSpans(getFoldingSpansAt(p));
    }

    protected boolean isMixedSpans(ArrayList spans)
    {
        // Needs two or more spans, and is true only when at least one is expanded and one is
        // collapsed.
        if (spans.size() > 1) {
            boolean hasExpandedSpan = false;
            boolean hasCollapsedSpan = false;

            for (Object span : spans) {
                FoldingSpan foldingSpan = (FoldingSpan) span;
                if (foldingSpan.isExpanded()) {
                    hasExpandedSpan = true;
                } else {
                    hasCollapsedSpan = true;
                }
            }

            return hasCollapsedSpan && hasExpandedSpan;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     *
     * When mouse presses, it will try to expand the folding span.
     */
    @Override
    public void mousePressed(MouseEvent e)
    {
        // In a mixed row, only the first collapsed span is expanded (break), and the base class's
        // click handling is skipped.
        if (isMixedSpansAt(e.getPoint())) {
            ArrayList spans = getFoldingSpansAt(e.getPoint());
            for (Object span : spans) {
                FoldingSpan foldingSpan = (FoldingSpan) span;
                if (!foldingSpan.isExpanded()) {
                    getCodeEditor().getFoldingModel().expandFoldingSpan(foldingSpan);
                    break;
                }
            }
        } else
            super.mousePressed(e);

        getCodeEditor().repaint();
        // Runs the hover logic again with the same event, so hoveredSpans reflects the changed
        // folds at once.
        mouseMoved(e);
    }

    /**
     * {@inheritDoc}
     */
    public void mouseExited(MouseEvent e)
    {
        if (hoveredSpan != null) {
            hoveredSpan = null;
            hoveredSpans = null;
            repaint();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void mouseMoved(MouseEvent e)
    {
        ArrayList spans = getFoldingSpansAt(e.getPoint());
        hoveredSpans = spans;
        if (!spans.isEmpty()) {
            // hoveredSpans is replaced on every move, but a repaint happens only when the first
            // span changes.
            if (hoveredSpan != spans.get(0)) {
                hoveredSpan = (FoldingSpan) spans.get(0);
                repaint();
            }
        } else {
            if (hoveredSpan != null) {
                hoveredSpan = null;
                hoveredSpans = null;
                repaint();
            }
        }
    }

    protected void paintFolding(Graphics g, FoldingSpan foldingSpan, int lineHeight)
    {
        if (getCodeEditor() == null) {
            return;
        }

        boolean isMixedSpans = false;

        // In a hovered group of two or more spans, a collapsed member being painted becomes
        // hoveredSpan, so its icon gets the hover state.
        if (hoveredSpans != null && hoveredSpans.size() > 1) {
            isMixedSpans = isMixedSpans(hoveredSpans);
            for (Object hoveredSpan1 : hoveredSpans) {
                FoldingSpan hoveredSpan = (FoldingSpan) hoveredSpan1;
                if (!hoveredSpan.isExpanded()) {
                    if (foldingSpan == hoveredSpan) {
                        this.hoveredSpan = hoveredSpan;
                        break;
                    }
                }
            }
        }

        final int firstLine = getCodeEditor().getFirstLine();
        final int startLine = getCodeEditor().getLineNumber(foldingSpan.getStartOffset());

        // painter state: 2 when hovered, 0 otherwise
        int state = hoveredSpan == foldingSpan ? 2 : 0;
        if (!foldingSpan.isExpanded()) {
            int visiblStartLine = getCodeEditor().modelToViewLine(startLine) + 1;
            getCodeFoldingPainter().paintCollapsedFolding(this, g, foldingSpan,
                    new Rectangle(0, (visiblStartLine - firstLine - 1) * lineHeight + 1, lineHeight, lineHeight),
                    state);
        } else {
            int endLine = getCodeEditor().getLineNumber(foldingSpan.getEndOffset() - 1);

            // if endLine is -1, stop painting
            if (endLine < 0)
                return;

            // An expanded span that starts and ends on the same line gets a single icon.
            if (startLine == endLine) {
                int visiblStartLine = getCodeEditor().modelToViewLine(startLine) + 1;
                getCodeFoldingPainter().paintExpandedFolding(this, g, foldingSpan,
                        new Rectangle(0, (visiblStartLine - firstLine - 1) * lineHeight + 1, lineHeight, lineHeight),
                        state);
            } else {
                // While a mixed group is hovered, its expanded multi-line members draw nothing, so
                // the collapsed icon is the only mark on the shared row.
                if (isMixedSpans && hoveredSpans.contains(foldingSpan)) {
                    return;
                }
                int visiblStartLine = getCodeEditor().modelToViewLine(startLine) + 1;
                int visiblEndLine = getCodeEditor().modelToViewLine(endLine) + 1;
                // When start and end map to the same view row, no start and end pair is drawn.
                if (visiblStartLine == visiblEndLine) {
                    return;
                }
                int startY = getCodeFoldingPainter().paintFoldingStart(this, g, foldingSpan,
                        new Rectangle(0, (visiblStartLine - firstLine - 1) * lineHeight + 1, lineHeight, lineHeight),
                        state);
                int endY = getCodeFoldingPainter().paintFoldingEnd(this, g, foldingSpan,
                        new Rectangle(0, (visiblEndLine - firstLine - 1) * lineHeight + 1, lineHeight, lineHeight),
                        state);
                // The connecting line runs from the startY to the endY returned by the painter,
                // across the full margin width.
                getCodeFoldingPainter().paintFoldingLine(this, g, foldingSpan,
                        new Rectangle(0, startY, getWidth(), endY - startY), state);
            }
        }
    }

    /**
     * Paint the margin canvas. Painting of each folding span is delegated to another method paintFolding().
     *
     * @param g the graphics
     * @see #paintFolding(java.awt.Graphics,com.jidesoft.editor.folding.FoldingSpan,int)
     */
    @Override
    public void paintMargin(Graphics g)
    {
        if (getCodeEditor() == null) {
            return;
        }

        CodeEditor codeEditor = getCodeEditor();
        if ((Object) codeEditor.getDocument() instanceof LazyLoadDocument) {
            final int lineHeight = codeEditor.getPainter().getLineHeight();
            Rectangle rect = codeEditor.getVisibleRect();
            // The corners of the visible rectangle are turned into document offsets to bound the
            // spans worth painting.
            int startOffset = codeEditor.xyToOffset(rect.x, rect.y);
            int endOffset = codeEditor.xyToOffset(rect.x + rect.width, rect.y + rect.height);

            for (Object o : codeEditor.getFoldingModel().getFoldingSpans()) {
                FoldingSpan foldingSpan = (FoldingSpan) o;
                final int foldingStartOffset = foldingSpan.getStartOffset();
                final int foldingEndOffset = foldingSpan.getEndOffset();

                // Paints a span if its start is in range, its end is in range (end excluded), or
                // it encloses the whole range.
                if ((foldingStartOffset >= startOffset && foldingStartOffset <= endOffset) ||
                        (foldingEndOffset >= startOffset && foldingEndOffset < endOffset) ||
                        (foldingStartOffset < startOffset && foldingEndOffset > endOffset)) {
                    paintFolding(g, foldingSpan, lineHeight);
                }
            }
        }
        else {
            // For other document types, the base margin paints as usual.
            super.paintMargin(g);
        }
    }
    public int getPreferredWidth()
    {
        return getCodeFoldingPainter().getPreferredWidth();
    }

}
