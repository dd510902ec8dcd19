/*
 * Immutable fold event sent to each FoldListener, holding an action, a kind, and a line range with
 * optional columns. DataModel sends code folds through the three-argument constructor, which sets
 * CODE and zero columns. Comment folds are sent as COMMENT with either zero columns or computed
 * ones.
 */
package ui.data.parse;

public class FoldEvent
{
    private int startLine;
    private int startColumn;
    private int endLine;
    private int endColumn;
    private MessageChange eventType;
    private FoldStyle kind;

    public FoldEvent(MessageChange eventType, int startLineNumber, int endLineNumber) {
        this(eventType, FoldStyle.CODE, startLineNumber, endLineNumber);
    }

    /**
     * Package-private; columns default to 0 here, unlike the -1 used by DiagnosticMarker.
     */
    FoldEvent(MessageChange eventType, FoldStyle foldKind, int startLineNumber, int endLineNumber) {
        this(eventType, foldKind, startLineNumber, 0, endLineNumber, 0);
    }

    FoldEvent(MessageChange eventType, FoldStyle foldKind, int startLineNumber, int startColumnNumber, int endLineNumber, int endColumnNumber) {
        this.startLine = startLineNumber;
        this.startColumn = startColumnNumber;
        this.endLine = endLineNumber;
        this.endColumn = endColumnNumber;
        this.eventType = eventType;
        this.kind = foldKind;
    }

    public MessageChange getEventType()
    {
        return this.eventType;
    }

    public FoldStyle getKind()
    {
        return this.kind;
    }

    public int getStartLineNumber()
    {
        return this.startLine;
    }

    public int getStartColumn()
    {
        return this.startColumn;
    }

    public int getEndLineNumber()
    {
        return this.endLine;
    }

    public int getEndColumn()
    {
        return this.endColumn;
    }

    /**
     * Shows only the start and end line numbers.
     */
    @Override
    public String toString()
    {
        return "ParseInfoData{m_startLineNumber=" + this.startLine + ", m_endLineNumber=" + this.endLine + "}";
    }
}
