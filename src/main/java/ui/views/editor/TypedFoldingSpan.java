/*
 * Folding span tagged with a FoldStyle. Constructors that take no type set CODE. TypedFoldingModel
 * sets the type after creating a span and reads it to choose which spans to expand or collapse.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.folding.DefaultFoldingSpan;
import ui.data.parse.FoldStyle;

public class TypedFoldingSpan extends DefaultFoldingSpan
{
    private FoldStyle type;

    public TypedFoldingSpan(CodeEditor codeEditor, int startOffset, int endOffset, String caption) {
        this(codeEditor, startOffset, endOffset, caption, FoldStyle.CODE);
    }

    public TypedFoldingSpan(CodeEditor codeEditor, int startOffset, int endOffset, String caption, FoldStyle type) {
        super(codeEditor, startOffset, endOffset, caption);
        this.type = type;
    }

    public TypedFoldingSpan(CodeEditor codeEditor, int startOffset, int endOffset) {
        super(codeEditor, startOffset, endOffset);
        type = FoldStyle.CODE;
    }

    public FoldStyle getType() {
        return type;
    }

    public void setType(FoldStyle type) {
        this.type = type;
    }

}
