/*
 * Folding model whose spans carry a FoldStyle. The base class's span factory is overridden to
 * build TypedFoldingSpan, and spans added through the plain addFoldingSpan get the CODE style.
 * expandNonCode and collapseNonCode change only comment folds and untyped spans.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.folding.DefaultFoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;
import ui.data.parse.FoldStyle;

public class TypedFoldingModel extends DefaultFoldingModel {
    private CodeEditor codeEditor;

    public TypedFoldingModel(CodeEditor codeEditor) {
        super(codeEditor);
        this.codeEditor = codeEditor;
    }

    @Override
    public synchronized FoldingSpan addFoldingSpan(int start, int end, String info) {
        // public API to add a folding span. Assumes a code type.
        return addTypedFoldingSpan(start, end, info, FoldStyle.CODE);
    }

    public synchronized FoldingSpan addTypedFoldingSpan(int start, int end, String info, FoldStyle type) {
        // The base method creates the span through createFoldingSpan, and the instanceof check
        // also passes over a null result.
        FoldingSpan span = super.addFoldingSpan(start, end, info);

        if (span instanceof TypedFoldingSpan) {
            ((TypedFoldingSpan)span).setType(type);
        }

        return span;
    }

    protected TypedFoldingSpan createTypedSpan(int startOffset, int endOffset, String caption) {
        return new TypedFoldingSpan(codeEditor, startOffset, endOffset, caption);
    }

    protected synchronized void setExpandedExceptCode(boolean expanded, boolean comments) {
        FoldingSpan[] spans = getFoldingSpans();

        try {
            setAdjusting(true);
            for (FoldingSpan span : spans) {
                // With comments true, only COMMENT spans and spans that are not typed change; with
                // comments false, every span does. For example, with one CODE and one COMMENT
                // span, collapseNonCode collapses only the COMMENT span.
                if (!comments || (!(span instanceof TypedFoldingSpan)) || ((TypedFoldingSpan)span).getType() == FoldStyle.COMMENT) {
                    span.setExpanded(expanded);
                }
            }
        }
        finally {
            // The finally block clears the adjusting flag even if setExpanded throws.
            setAdjusting(false);
        }
    }

    public synchronized void expandNonCode() {
        setExpandedExceptCode(true, true);
    }

    public synchronized void collapseNonCode() {
        setExpandedExceptCode(false, true);
    }

    @Override
    protected FoldingSpan createFoldingSpan(int startOffset, int endOffset, String caption) {
        return createTypedSpan(startOffset, endOffset, caption);
    }

}
