package com.jidesoft.editor;

import com.jidesoft.editor.action.InputHandler;
import com.jidesoft.editor.caret.CaretModel;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.editor.folding.DefaultFoldingModel;
import com.jidesoft.editor.folding.FoldingModel;
import com.jidesoft.editor.folding.FoldingSpan;
import com.jidesoft.editor.highlight.DefaultHighlighter;
import com.jidesoft.editor.highlight.Highlighter;
import com.jidesoft.editor.marker.MarkerArea;
import com.jidesoft.editor.selection.SelectionModel;
import com.jidesoft.editor.tokenmarker.TokenMarker;
import com.jidesoft.margin.MarginArea;
import com.jidesoft.margin.RowNumberMargin;
import com.jidesoft.marker.MarkerModel;
import com.jidesoft.marker.MarkerSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/*
 * Stand-in for com.jidesoft.editor.CodeEditor of the commercial component suite, which Maven Central
 * does not serve. A code editor: the text view (CodeEditorPainter, a Swing text area on a
 * SyntaxDocument, coloured by the document's token marker) in a scroll pane, line numbers and other
 * margins on the left, the marker area on the right; with caret, selection, folding and marker models,
 * a highlighter, code inspectors and the editing commands the application calls.
 */
public class CodeEditor extends JPanel implements MarkerSupport, com.jidesoft.editor.selection.SelectionListener,
        com.jidesoft.search.FindResultIntepreter {
    protected SyntaxDocument _document;
    protected CodeEditorPainter _painter;
    protected DefaultSettings _settings;
    protected JScrollBar _verticalScrollBar;
    protected JScrollBar _horizontalScrollBar;
    protected boolean _editable = true;
    protected boolean _scrollBarsInitialized;

    private final JScrollPane scrollPane;
    private final MarginArea marginArea = new MarginArea();
    private final RowNumberMargin lineNumberMargin;
    private final MarkerArea markerArea;
    private final CaretModel caretModel;
    private final SelectionModel selectionModel;
    private final DefaultHighlighter highlighter = new DefaultHighlighter();
    private final List<CodeInspector> codeInspectors = new ArrayList<>();
    private FoldingModel foldingModel;
    private MarkerModel markerModel = new MarkerModel();
    private SyntaxStyleSchema styles;
    private InputHandler inputHandler;
    private String fileName;
    private boolean foldingEnabled = true;
    private boolean specialCharactersVisible;
    private boolean replaceTabWithSpace;
    private boolean lineHighlight = true;
    private int electricScroll = 3;
    private boolean autoInspecting = true;
    private Color lineHighlightColor;
    private Color matchingWordHighlightColor;
    private com.jidesoft.swing.Searchable searchable;

    public CodeEditor() {
        this(new DefaultSettings());
    }

    /** A listener a subclass keeps on the document's undoable edits; none by default. */
    protected javax.swing.event.UndoableEditListener _undoableEditListener;

    /** Runs inspectCode(event) after each change while auto inspecting. */
    private final javax.swing.event.DocumentListener inspectionListener = new javax.swing.event.DocumentListener() {
        public void insertUpdate(javax.swing.event.DocumentEvent e) {
            changed(e);
        }

        public void removeUpdate(javax.swing.event.DocumentEvent e) {
            changed(e);
        }

        public void changedUpdate(javax.swing.event.DocumentEvent e) {
        }

        private void changed(javax.swing.event.DocumentEvent e) {
            if (autoInspecting) {
                inspectCode(e);
            }
        }
    };

    public CodeEditor(DefaultSettings settings) {
        super(new BorderLayout());
        _settings = settings == null ? new DefaultSettings() : settings;
        _document = new SyntaxDocument();
        _document.addDocumentListener(inspectionListener);
        _painter = createCodeEditorPainter(this);
        _painter.setDocument(_document);
        _painter.setHighlighter(highlighter);
        _painter.setFont(_settings.getFont());
        _painter.setTabSize(_settings.getTabSize());
        _painter.setCaretColor(_settings.getCaretColor());
        _painter.setSelectionColor(_settings.getSelectionColor());
        styles = _settings.getStyles();
        caretModel = new CaretModel(this);
        selectionModel = new SelectionModel(this);
        foldingModel = new DefaultFoldingModel(this);
        lineNumberMargin = new RowNumberMargin(this);
        marginArea.addMarginComponent(lineNumberMargin);
        markerArea = new MarkerArea(this);
        scrollPane = new JScrollPane(_painter);
        scrollPane.setRowHeaderView(marginArea);
        scrollPane.setBorder(null);
        // a right click on the text asks the editor for its context menu
        _painter.setInheritsPopupMenu(true);
        scrollPane.getViewport().setInheritsPopupMenu(true);
        scrollPane.setInheritsPopupMenu(true);
        _verticalScrollBar = scrollPane.getVerticalScrollBar();
        _horizontalScrollBar = scrollPane.getHorizontalScrollBar();
        _verticalScrollBar.setUnitIncrement(16);
        add(scrollPane, BorderLayout.CENTER);
        add(markerArea, BorderLayout.EAST);
        setInputHandler(_settings.getInputHandler());
        selectionModel.addSelectionListener(this);
        _painter.addCaretListener(e -> updateBracketHighlight(e.getDot()));
        _scrollBarsInitialized = true;
        loadActionMap();
    }

    /** Puts the editor's actions in its action map by name; called once the editor is built. */
    public void loadActionMap() {
        for (java.util.Map.Entry<String, javax.swing.Action> e : com.jidesoft.editor.action.DefaultInputHandler.ACTIONS.entrySet()) {
            getActionMap().put(e.getKey(), e.getValue());
        }
    }

    /** Creates the text view of the editor; subclasses return their own painter. */
    protected CodeEditorPainter createCodeEditorPainter(CodeEditor editor) {
        return new CodeEditorPainter(editor);
    }

    /* ------------------------------------------------------------ parts */

    public SyntaxDocument getDocument() {
        return _document;
    }

    public void setDocument(SyntaxDocument document) {
        TokenMarker marker = _document == null ? null : _document.getTokenMarker();
        if (_document != null) {
            _document.removeDocumentListener(inspectionListener);
        }
        _document = document;
        if (document != null) {
            document.addDocumentListener(inspectionListener);
            if (document.getTokenMarker() == null) {
                document.setTokenMarker(marker);
            }
            _painter.setDocument(document);
        }
        repaint();
    }

    public CodeEditorPainter getPainter() {
        return _painter;
    }

    public CaretModel getCaretModel() {
        return caretModel;
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public Highlighter getHighlighter() {
        return highlighter;
    }

    public MarginArea getMarginArea() {
        return marginArea;
    }

    public RowNumberMargin getLineNumberMargin() {
        return lineNumberMargin;
    }

    public MarkerArea getMarkerArea() {
        return markerArea;
    }

    public MarkerModel getMarkerModel() {
        return markerModel;
    }

    public void setMarkerModel(MarkerModel markerModel) {
        this.markerModel = markerModel;
        repaint();
    }

    public int getMarkerContentLength() {
        return getDocumentLength();
    }

    public FoldingModel getFoldingModel() {
        return foldingModel;
    }

    /** A null model puts a fresh default model back, so the editor always has one. */
    public void setFoldingModel(FoldingModel foldingModel) {
        this.foldingModel = foldingModel != null ? foldingModel : new DefaultFoldingModel(this);
        repaint();
    }

    public boolean isFoldingEnabled() {
        return foldingEnabled;
    }

    public void setFoldingEnabled(boolean foldingEnabled) {
        this.foldingEnabled = foldingEnabled;
    }

    public TokenMarker getTokenMarker() {
        return _document == null ? null : _document.getTokenMarker();
    }

    public void setTokenMarker(TokenMarker tokenMarker) {
        if (_document != null) {
            _document.setTokenMarker(tokenMarker);
        }
        _painter.repaint();
    }

    public SyntaxStyleSchema getStyles() {
        return styles;
    }

    public void setStyles(SyntaxStyleSchema styles) {
        this.styles = styles;
        _painter.repaint();
    }

    public InputHandler getInputHandler() {
        return inputHandler;
    }

    public void setInputHandler(InputHandler inputHandler) {
        if (this.inputHandler != null) {
            _painter.removeKeyListener(this.inputHandler);
        }
        this.inputHandler = inputHandler;
        if (inputHandler != null) {
            _painter.addKeyListener(inputHandler);
        }
    }

    public JScrollBar getHorizontalScrollBar() {
        return _horizontalScrollBar;
    }

    public JScrollBar getVerticalScrollBar() {
        return _verticalScrollBar;
    }

    public List<CodeInspector> getCodeInspectors() {
        return codeInspectors;
    }

    public int getCodeInspectorCount() {
        return codeInspectors.size();
    }

    /** Inspects the whole text again. */
    public void inspectCode() {
        inspectCode(null);
    }

    /** Runs the code inspectors for the change (null: the whole text). */
    public void inspectCode(javax.swing.event.DocumentEvent event) {
        for (CodeInspector inspector : new ArrayList<>(codeInspectors)) {
            inspector.inspect(this, event, getMarkerModel());
        }
    }

    public void addCodeInspector(CodeInspector inspector) {
        codeInspectors.add(inspector);
    }

    public void removeCodeInspector(CodeInspector inspector) {
        codeInspectors.remove(inspector);
    }

    /* ------------------------------------------------------------ settings */

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isEditable() {
        return _editable;
    }

    public void setEditable(boolean editable) {
        _editable = editable;
        _painter.setEditable(editable);
    }

    public boolean isLineNumberVisible() {
        return lineNumberMargin.isVisible();
    }

    public void setLineNumberVisible(boolean visible) {
        lineNumberMargin.setVisible(visible);
        marginArea.revalidate();
    }

    public boolean isSpecialCharactersVisible() {
        return specialCharactersVisible;
    }

    /**
     * Stored but never read in this stub, so nothing changes on screen; JIDE's CodeEditor draws
     * marks for spaces, tabs and line ends when special characters are visible.
     */
    public void setSpecialCharactersVisible(boolean visible) {
        this.specialCharactersVisible = visible;
    }

    public int getTabSize() {
        return _painter.getTabSize();
    }

    public void setTabSize(int size) {
        _painter.setTabSize(size);
    }

    public boolean isReplaceTabWithSpace() {
        return replaceTabWithSpace;
    }

    public void setReplaceTabWithSpace(boolean replace) {
        this.replaceTabWithSpace = replace;
    }

    public void setElectricScroll(int lines) {
        this.electricScroll = lines;
    }

    /**
     * Only stored in this stub, and the caret line is never painted differently; JIDE's CodeEditor
     * paints the caret line's background when line highlight is on.
     */
    public void setLineHighlight(boolean lineHighlight) {
        this.lineHighlight = lineHighlight;
    }

    /**
     * The argument is ignored in this stub, so the caret always stays within a line's text; JIDE's
     * CodeEditor lets the caret go past the end of a line when virtual space is allowed.
     */
    public void setVirtualSpaceAllowed(boolean allowed) {
    }

    /**
     * The argument is ignored in this stub, and pasted text keeps its own indentation; JIDE's
     * CodeEditor re-indents pasted lines when this is on.
     */
    public void setIndentOnPasting(boolean indent) {
    }

    /** Whether the code inspectors run after each change. */
    public void setAutoInspecting(boolean autoInspecting) {
        this.autoInspecting = autoInspecting;
    }

    public boolean isAutoInspecting() {
        return autoInspecting;
    }

    public void setSelectionColor(Color color) {
        _painter.setSelectionColor(color);
    }

    public void setCaretColor(Color color) {
        _painter.setCaretColor(color);
    }

    public void setLineHighlightColor(Color color) {
        lineHighlightColor = color;
    }

    public void setMatchingWordHighlightColor(Color color) {
        matchingWordHighlightColor = color;
    }

    /** The type-to-find support of the text view, made by createSearchable on first use. */
    public com.jidesoft.swing.Searchable getSearchable() {
        if (searchable == null) {
            searchable = createSearchable(this);
        }
        return searchable;
    }

    /** Makes the type-to-find support of the editor; subclasses return their own. */
    protected com.jidesoft.swing.Searchable createSearchable(CodeEditor editor) {
        return new CodeEditorSearchable(editor);
    }

    public void setSelectionRectangular(boolean rectangular) {
        selectionModel.setColumnSelectionMode(rectangular);
    }

    public void setShowToolTipOverMarkedText(boolean show) {
    }

    /** A JScrollPane horizontal scroll bar policy; 0 is taken as "as needed". */
    public void setHorizontalScrollBarPolicy(int policy) {
        scrollPane.setHorizontalScrollBarPolicy(policy == 0 ? JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED : policy);
    }

    /** A JScrollPane vertical scroll bar policy; 0 is taken as "as needed". */
    public void setVerticalScrollBarPolicy(int policy) {
        scrollPane.setVerticalScrollBarPolicy(policy == 0 ? JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED : policy);
    }

    public void setBorderVisible(boolean visible) {
        scrollPane.setBorder(visible ? javax.swing.UIManager.getBorder("ScrollPane.border") : null);
    }

    /** Whether long lines wrap at the width of the view. */
    public void setWrapText(boolean wrap) {
        _painter.setLineWrap(wrap);
    }

    public boolean isColumnSelectionEnabled() {
        return selectionModel.isColumnSelectionMode();
    }

    public void setContentVisible(boolean visible) {
        scrollPane.setVisible(visible);
        revalidate();
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (_painter != null) {
            _painter.setFont(font);
            marginArea.revalidate();
        }
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (_painter != null) {
            _painter.setBackground(bg);
        }
    }

    /* ------------------------------------------------------------ text and lines */

    public int getDocumentLength() {
        return _document == null ? 0 : _document.getLength();
    }

    /** The editor's string for the key, from its resource bundle. */
    public String getResourceString(String key) {
        return CodeEditorResource.getResourceBundle(getLocale()).getString(key);
    }

    /** Labels a find result with its line, the match in bold, and a group of results with its name and count. */
    public void configureStyledLabel(com.jidesoft.swing.StyledLabel label, Object value) {
        label.clearStyleRanges();
        if (value instanceof com.jidesoft.search.FindResult) {
            com.jidesoft.search.FindResult result = (com.jidesoft.search.FindResult) value;
            String text = getText();
            int lineStart = text.lastIndexOf('\n', result.getStart() - 1) + 1;
            int lineEnd = text.indexOf('\n', result.getEnd());
            if (lineEnd < 0) {
                lineEnd = text.length();
            }
            label.setText(text.substring(lineStart, lineEnd));
            label.addStyleRange(new com.jidesoft.swing.StyleRange(result.getStart() - lineStart, result.getEnd() - result.getStart(), Font.BOLD));
        }
        else if (value instanceof com.jidesoft.search.FindResults) {
            com.jidesoft.search.FindResults results = (com.jidesoft.search.FindResults) value;
            label.setText(results.getName() + " (" + results.getNumberOfFindResults() + ")");
        }
        else {
            label.setText(String.valueOf(value));
        }
    }

    public String getText() {
        return getText(0, getDocumentLength());
    }

    public void setText(String text) {
        _painter.setText(text);
    }

    public String getText(int offset, int length) {
        try {
            return _document.getText(offset, length);
        } catch (BadLocationException e) {
            return null;
        }
    }

    public void append(String text) {
        try {
            _document.insertString(_document.getLength(), text, null);
        } catch (BadLocationException e) {
            // the end of the document is always a valid place
        }
    }

    public int getLineCount() {
        return _document.getLineCount();
    }

    public int getLineNumber(int offset) {
        return _document.getLineNumber(offset);
    }

    public int getLineStartOffset(int line) {
        return _document.getLineStartOffset(line);
    }

    public int getLineEndOffset(int line) {
        return _document.getLineEndOffset(line);
    }

    public String getLineText(int line) {
        try {
            return _document.getLineText(line);
        } catch (BadLocationException ex) {
            return null;
        }
    }

    /** Puts the text of the line into the segment; false when the line cannot be read. */
    public boolean getLineText(int line, javax.swing.text.Segment segment) {
        int s = getLineStartOffset(line), e = getLineEndOffset(line);
        try {
            _document.getText(s, Math.max(0, e - s), segment);
            return true;
        } catch (BadLocationException ex) {
            segment.array = new char[0];
            segment.offset = 0;
            segment.count = 0;
            return false;
        }
    }

    public int getLineTextLength(int line) {
        String s = getLineText(line);
        return s == null ? 0 : s.length();
    }

    /** Lines are never hidden, so view and model lines are the same. */
    public int viewToModelLine(int line) {
        return line;
    }

    /** The line and column of an offset. */
    public CaretPosition offsetToModelPosition(int offset) {
        int line = getLineNumber(offset);
        return new CaretPosition(line, offset - getLineStartOffset(line));
    }

    /**
     * This is the identity, like viewToModelLine and modelToViewPosition, and getVisualLineCount
     * equals getLineCount; in JIDE's CodeEditor, collapsed folding spans hide lines, so view and
     * model line numbers differ there.
     */
    public int modelToViewLine(int line) {
        return line;
    }

    public CaretPosition modelToViewPosition(CaretPosition position) {
        return position;
    }

    /** The line at a y of the text view. */
    public int yToLine(int y) {
        int h = _painter.getLineHeight();
        return h <= 0 ? 0 : Math.max(0, Math.min(getLineCount() - 1, (y - _painter.getInsets().top) / h));
    }

    /** The y of a line in the text view; the inverse of yToLine. */
    public int lineToY(int line) {
        return _painter.getInsets().top + line * _painter.getLineHeight();
    }

    /** The height of one line of text. */
    public int getLineHeight() {
        return _painter.getLineHeight();
    }

    /** The x of an offset in the text view. */
    public int offsetToX(int offset) {
        try {
            java.awt.geom.Rectangle2D r = _painter.modelToView2D(Math.max(0, Math.min(offset, getDocumentLength())));
            return r == null ? 0 : (int) r.getX();
        } catch (BadLocationException e) {
            return 0;
        }
    }

    /** Puts the caret at the position and scrolls to it. */
    public void scrollTo(CaretPosition position) {
        caretModel.setModelPosition(position);
        scrollToCaret();
    }

    public int getVisualLineCount() {
        return getLineCount();
    }

    /** The first line shown at the top of the view. */
    public int getFirstLine() {
        int h = _painter.getLineHeight();
        return h <= 0 ? 0 : scrollPane.getViewport().getViewPosition().y / h;
    }

    public void setFirstLine(int line) {
        int h = _painter.getLineHeight();
        scrollPane.getViewport().setViewPosition(new Point(scrollPane.getViewport().getViewPosition().x, Math.max(0, line * h)));
    }

    /** How many lines the view shows. */
    public int getVisibleLines() {
        int h = _painter.getLineHeight();
        return h <= 0 ? 0 : scrollPane.getViewport().getExtentSize().height / h;
    }

    public void recalculateVisibleLines() {
        revalidate();
    }

    /** The document offset at a point of the text view. */
    public int xyToOffset(int x, int y) {
        return _painter.viewToModel2D(new Point(x, y));
    }

    /* ------------------------------------------------------------ caret and selection */

    public int getCaretPosition() {
        return _painter.getCaretPosition();
    }

    /** The caret's location in the painter: the bottom left of its line box; the origin when it has none. */
    public Point getCaretLocation() {
        try {
            Rectangle r = _painter.modelToView2D(getCaretPosition()).getBounds();
            return new Point(r.x, r.y + r.height);
        } catch (BadLocationException e) {
            return new Point(0, 0);
        }
    }

    /** Whether find and replace prompts are moved so that they do not cover the caret; they are. */
    public boolean isChangePromptDialogPosition() {
        return true;
    }

    public Point getCaretLocationOnScreen() {
        try {
            Rectangle r = _painter.modelToView2D(getCaretPosition()).getBounds();
            Point p = new Point(r.x, r.y + r.height);
            SwingUtilities.convertPointToScreen(p, _painter);
            return p;
        } catch (BadLocationException | java.awt.IllegalComponentStateException e) {
            return null;
        }
    }

    public int getSelectionStart() {
        return _painter.getSelectionStart();
    }

    public int getSelectionEnd() {
        return _painter.getSelectionEnd();
    }

    public int getSelectionStartLine() {
        return getLineNumber(getSelectionStart());
    }

    public int getSelectionEndLine() {
        return getLineNumber(getSelectionEnd());
    }

    public String getSelectedText() {
        return _painter.getSelectedText();
    }

    public void select(int offset) {
        select(offset, offset);
    }

    public void select(int start, int end) {
        select(start, end, true);
    }

    /** Selects start..end, the caret at end, and scrolls there if asked. */
    public void select(int start, int end, boolean scroll) {
        selectionModel.setSelection(start, end);
        if (scroll) {
            scrollToCaret();
        }
    }

    public void selectAll() {
        _painter.selectAll();
    }

    public void selectLine(int line) {
        select(getLineStartOffset(line), getLineEndOffset(line));
    }

    public void moveToDocumentStart(boolean select) {
        if (select) {
            _painter.moveCaretPosition(0);
        } else {
            _painter.setCaretPosition(0);
        }
        scrollToCaret();
    }

    public void moveToDocumentEnd(boolean select) {
        if (select) {
            _painter.moveCaretPosition(getDocumentLength());
        } else {
            _painter.setCaretPosition(getDocumentLength());
        }
        scrollToCaret();
    }

    public void scrollToCaret() {
        try {
            java.awt.geom.Rectangle2D r = _painter.modelToView2D(getCaretPosition());
            if (r != null) {
                int h = _painter.getLineHeight();
                Rectangle b = r.getBounds();
                _painter.scrollRectToVisible(new Rectangle(b.x, b.y - electricScroll * h, Math.max(1, b.width), b.height + 2 * electricScroll * h));
            }
        } catch (BadLocationException e) {
            // the caret is always inside the document
        }
    }

    public void updateScrollBars() {
        scrollPane.revalidate();
    }

    public void resetContentSize() {
        _painter.revalidate();
        marginArea.revalidate();
    }

    public void refreshView() {
        _painter.repaint();
        marginArea.repaint();
        markerArea.repaint();
    }

    /* ------------------------------------------------------------ editing */

    public boolean canCopy() {
        return selectionModel.hasSelection();
    }

    public boolean canPaste() {
        return _editable && Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor);
    }

    public void clipboardCopy() {
        _painter.copy();
    }

    public void clipboardCut() {
        if (_editable) {
            _painter.cut();
        }
    }

    public void clipboardPaste() {
        if (_editable) {
            _painter.paste();
        }
    }

    /** Types the text at the caret, over the selection. */
    public void insertChar(String text) {
        if (_editable) {
            _painter.replaceSelection(text);
        }
    }

    /** Deletes the selection, or the character after the caret. */
    public void deleteChar() {
        if (!_editable) {
            return;
        }
        try {
            if (selectionModel.hasSelection()) {
                _painter.replaceSelection("");
            } else if (getCaretPosition() < getDocumentLength()) {
                _document.remove(getCaretPosition(), 1);
            }
        } catch (BadLocationException e) {
            // the caret is always inside the document
        }
    }

    private String indentUnit() {
        return replaceTabWithSpace ? " ".repeat(Math.max(1, getTabSize())) : "\t";
    }

    /** Indents the selected lines; with no selection, types the indent at the caret as Tab does. */
    public void indentSelection() {
        if (!_editable) {
            return;
        }
        if (!selectionModel.hasSelection()) {
            insertChar(indentUnit());
            return;
        }
        int first = getSelectionStartLine(), last = getSelectionEndLine();
        _document.beginCompoundEdit();
        try {
            for (int l = first; l <= last; l++) {
                _document.insertString(getLineStartOffset(l), indentUnit(), null);
            }
        } catch (BadLocationException e) {
            // every line start is inside the document
        } finally {
            _document.endCompoundEdit();
        }
    }

    public void unindentSelection() {
        if (!_editable) {
            return;
        }
        int first = getSelectionStartLine(), last = getSelectionEndLine();
        _document.beginCompoundEdit();
        try {
            for (int l = first; l <= last; l++) {
                String t = getLineText(l);
                int n = 0;
                if (t != null && t.startsWith("\t")) {
                    n = 1;
                } else {
                    while (t != null && n < t.length() && n < getTabSize() && t.charAt(n) == ' ') {
                        n++;
                    }
                }
                if (n > 0) {
                    _document.remove(getLineStartOffset(l), n);
                }
            }
        } catch (BadLocationException e) {
            // every line start is inside the document
        } finally {
            _document.endCompoundEdit();
        }
    }

    public void duplicateSelection() {
        if (!_editable) {
            return;
        }
        try {
            if (selectionModel.hasSelection()) {
                String s = getSelectedText();
                _document.insertString(getSelectionEnd(), s, null);
            } else {
                int line = getLineNumber(getCaretPosition());
                _document.insertString(getLineEndOffset(line), "\n" + getLineText(line), null);
            }
        } catch (BadLocationException e) {
            // the selection is always inside the document
        }
    }

    private boolean skipsEmptyLinesOnLineComments;

    public boolean isSkipsEmptyLinesOnLineComments() {
        return skipsEmptyLinesOnLineComments;
    }

    /** Whether lineComments() leaves blank lines without a comment marker. */
    public void setSkipsEmptyLinesOnLineComments(boolean skips) {
        skipsEmptyLinesOnLineComments = skips;
    }

    /**
     * The language of the editor, from the registered languages: the one whose token marker is of
     * the class of the editor's token marker, else the one of the file name's extension; or null.
     */
    protected com.jidesoft.editor.language.LanguageSpec getCommentLanguageSpec() {
        com.jidesoft.editor.language.LanguageSpec[] specs =
                com.jidesoft.editor.language.LanguageSpecManager.getInstance().getLanguageSpecs();
        TokenMarker marker = getTokenMarker();
        if (marker != null) {
            for (com.jidesoft.editor.language.LanguageSpec spec : specs) {
                if (spec.getTokenMarker() != null && spec.getTokenMarker().getClass() == marker.getClass()) {
                    return spec;
                }
            }
            for (com.jidesoft.editor.language.LanguageSpec spec : specs) {
                if (spec.getTokenMarker() != null && spec.getTokenMarker().getClass().isInstance(marker)) {
                    return spec;
                }
            }
        }
        return com.jidesoft.editor.language.LanguageSpecManager.getInstance().getLanguageSpecByFileName(getFileName());
    }

    /** Letters, digits and the characters the document (property "nonwordDelimiters") or the language adds to words. */
    private boolean isWordChar(char c) {
        Object extra = _document == null ? null : _document.getProperty("nonwordDelimiters");
        if (!(extra instanceof String)) {
            com.jidesoft.editor.language.LanguageSpec spec = getCommentLanguageSpec();
            extra = spec != null && spec.getWordCharacters() != null ? spec.getWordCharacters() : "_";
        }
        return Character.isLetterOrDigit(c) || ((String) extra).indexOf(c) >= 0;
    }

    /** The start and end offsets of the word around the caret (equal when there is none). */
    public int[] getCurrentWordBounds() {
        int caret = getCaretPosition();
        int line = getLineNumber(caret);
        int lineStart = getLineStartOffset(line);
        String text = getLineText(line);
        if (text == null) {
            return new int[]{caret, caret};
        }
        int start = caret - lineStart, end = start;
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        return new int[]{lineStart + start, lineStart + end};
    }

    /** The word around the caret, or "". */
    public String getCurrentWord() {
        int[] bounds = getCurrentWordBounds();
        return getText(bounds[0], bounds[1] - bounds[0]);
    }

    /** The part of the word around the caret that is left of the caret, or "". */
    public String getLeftWordPart() {
        int[] bounds = getCurrentWordBounds();
        return getText(bounds[0], getCaretPosition() - bounds[0]);
    }

    private static int indentLength(String text) {
        int n = 0;
        while (n < text.length() && Character.isWhitespace(text.charAt(n))) {
            n++;
        }
        return n;
    }

    /**
     * Toggles the language's line comment on the selected lines (or the caret line): when every
     * non-blank line already starts with it, it is removed, else it is put at the start of each line.
     */
    public void lineComments() {
        com.jidesoft.editor.language.LanguageSpec spec = getCommentLanguageSpec();
        String comment = spec == null ? null : spec.getLineComment();
        if (!_editable || comment == null || comment.isEmpty()) {
            return;
        }
        int first = getSelectionStartLine(), last = getSelectionEndLine();
        if (last > first && getSelectionEnd() == getLineStartOffset(last)) {
            last--;
        }
        boolean allCommented = true;
        boolean anyText = false;
        for (int l = first; l <= last; l++) {
            String t = getLineText(l);
            if (t == null || t.trim().isEmpty()) {
                continue;
            }
            anyText = true;
            if (!t.startsWith(comment, indentLength(t))) {
                allCommented = false;
            }
        }
        boolean remove = anyText && allCommented;
        _document.beginCompoundEdit();
        try {
            for (int l = first; l <= last; l++) {
                String t = getLineText(l);
                if (t == null) {
                    continue;
                }
                if (remove) {
                    int i = indentLength(t);
                    if (t.startsWith(comment, i)) {
                        _document.remove(getLineStartOffset(l) + i, comment.length());
                    }
                } else if (!(skipsEmptyLinesOnLineComments && t.trim().isEmpty())) {
                    _document.insertString(getLineStartOffset(l), comment, null);
                }
            }
        } catch (BadLocationException e) {
            // every line start is inside the document
        } finally {
            _document.endCompoundEdit();
        }
    }

    /**
     * Toggles the language's block comment around the selection (or the caret line): a text that
     * already starts and ends with the block markers is unwrapped, else it is wrapped.
     */
    public void blockComments() {
        com.jidesoft.editor.language.LanguageSpec spec = getCommentLanguageSpec();
        String start = spec == null ? null : spec.getBlockCommentStart();
        String end = spec == null ? null : spec.getBlockCommentEnd();
        if (!_editable || start == null || end == null || start.isEmpty() || end.isEmpty()) {
            return;
        }
        int from, to;
        if (selectionModel.hasSelection()) {
            from = getSelectionStart();
            to = getSelectionEnd();
        } else {
            int line = getLineNumber(getCaretPosition());
            from = getLineStartOffset(line);
            to = getLineEndOffset(line);
        }
        String text = getText(from, to - from);
        _document.beginCompoundEdit();
        try {
            if (text.length() >= start.length() + end.length() && text.startsWith(start) && text.endsWith(end)) {
                _document.remove(to - end.length(), end.length());
                _document.remove(from, start.length());
                select(from, to - start.length() - end.length(), false);
            } else {
                _document.insertString(to, end, null);
                _document.insertString(from, start, null);
                select(from, to + start.length() + end.length(), false);
            }
        } catch (BadLocationException e) {
            // the range is always inside the document
        } finally {
            _document.endCompoundEdit();
        }
    }

    public void discardAllEdits() {
        if (_document.getUndoManager() != null) {
            _document.getUndoManager().discardAllEdits();
        }
    }

    public void undo() {
        javax.swing.undo.UndoManager u = _document.getUndoManager();
        if (u != null && u.canUndo()) {
            u.undo();
        }
    }

    public void redo() {
        javax.swing.undo.UndoManager u = _document.getUndoManager();
        if (u != null && u.canRedo()) {
            u.redo();
        }
    }

    /** Replaces the selection (or inserts at the caret) with the text. */
    public void setSelectedText(String text) {
        if (_editable) {
            _painter.replaceSelection(text);
        }
    }

    public void setCaretPosition(int offset) {
        _painter.setCaretPosition(Math.max(0, Math.min(offset, getDocumentLength())));
    }

    /** Puts the caret at the start of the line and scrolls to it. */
    /** Moves the caret to the line and column. */
    public void setCaretModelPosition(CaretPosition position) {
        caretModel.setModelPosition(position);
    }

    public void gotoLine(int line) {
        setCaretPosition(getLineStartOffset(Math.max(0, Math.min(line, getLineCount() - 1))));
        scrollToCaret();
    }

    private com.jidesoft.search.FindAndReplace findAndReplace;

    /** The find and replace of the editor, over its whole text; subclasses return their own. */
    public com.jidesoft.search.FindAndReplace getFindAndReplace() {
        if (findAndReplace == null) {
            findAndReplace = new com.jidesoft.search.FindAndReplace();
            findAndReplace.setTarget(new CodeEditorFindAndReplaceTarget(this));
        }
        return findAndReplace;
    }

    /**
     * Asks for a text, its replacement and the options (case, whole words, regular expressions or
     * wildcards, origin) on getFindAndReplace(), and replaces every match in its target: from the
     * caret on, or in the entire scope.
     */
    public void replace() {
        if (!_editable) {
            return;
        }
        com.jidesoft.search.FindAndReplace fr = getFindAndReplace();
        fr.setReplace(true);
        String selected = getSelectedText();
        if (selected != null && !selected.isEmpty() && selected.indexOf('\n') < 0) {
            fr.setFindText(selected);
        }
        com.jidesoft.search.FindAndReplacePanel panel = new com.jidesoft.search.FindAndReplacePanel(fr);
        if (javax.swing.JOptionPane.showConfirmDialog(this, panel, "Replace", javax.swing.JOptionPane.OK_CANCEL_OPTION)
                != javax.swing.JOptionPane.OK_OPTION) {
            return;
        }
        panel.saveData();
        com.jidesoft.search.FindAndReplaceTarget target = fr.getTarget();
        if (target == null || fr.getFindText() == null || fr.getFindText().isEmpty()) {
            return;
        }
        int from = fr.getOrigin() == com.jidesoft.search.FindAndReplace.ORIGIN_CURSOR ? target.getCurrentPosition(true) : 0;
        List<com.jidesoft.search.FindResult> matches = new ArrayList<>();
        collectFindResults(fr.searchAll(), matches);
        String with = fr.getReplaceText() == null ? "" : fr.getReplaceText();
        target.replaceAllStarts();
        try {
            for (int i = matches.size() - 1; i >= 0; i--) {
                if (matches.get(i).getStart() >= from) {
                    fr.replace(matches.get(i), with);
                }
            }
        } finally {
            target.replaceAllEnds();
        }
    }

    private static void collectFindResults(com.jidesoft.search.FindResults results, List<com.jidesoft.search.FindResult> into) {
        for (int i = 0; i < results.getElementCount(); i++) {
            Object o = results.getElementAt(i);
            if (o instanceof com.jidesoft.search.FindResult) {
                into.add((com.jidesoft.search.FindResult) o);
            } else if (o instanceof com.jidesoft.search.FindResults) {
                collectFindResults((com.jidesoft.search.FindResults) o, into);
            }
        }
    }

    /** Shows a short message to the user. */
    public void showMessage(String message) {
        javax.swing.JOptionPane.showMessageDialog(this, message);
    }

    /** Lets a subclass adjust a dialog the editor opens. */
    protected void customizeDialogData(com.jidesoft.dialog.StandardDialog dialog) {
    }

    /** Called when the caret moves; column selection is kept as it is. */
    protected void adjustColumnSelectionModelOnCaretMoving(boolean keepColumnSelectionModel) {
    }

    /** Whether a mouse event starts a column selection: with Alt held down. */
    protected boolean isColumnSelectionMode(java.awt.event.MouseEvent e) {
        return e.isAltDown();
    }

    public void selectionChanged(com.jidesoft.editor.selection.SelectionEvent event) {
    }

    /** The column of the line at an x of the text view. */
    public int xToColumn(int line, int x) {
        int y = _painter.getInsets().top + line * _painter.getLineHeight() + _painter.getLineHeight() / 2;
        int offset = _painter.viewToModel2D(new Point(x, y));
        return Math.max(0, offset - getLineStartOffset(line));
    }

    /** The x of the column of the line in the text view. */
    public int columnToX(int line, int column) {
        return offsetToX(getLineStartOffset(line) + column);
    }

    private final List<Object> bracketHighlights = new ArrayList<>();

    /** Line and column of the highlighted matching bracket, or -1 when none is highlighted. */
    public int bracketLine = -1, bracketPosition = -1;

    public int getBracketLine() {
        return bracketLine;
    }

    public int getBracketPosition() {
        return bracketPosition;
    }

    /** Highlights the bracket next to the caret and the one that matches it. */
    protected void updateBracketHighlight(int caret) {
        for (Object h : bracketHighlights) {
            highlighter.removeHighlight(h);
        }
        bracketHighlights.clear();
        bracketLine = -1;
        bracketPosition = -1;
        if (!_settings.isBracketHighlightVisible()) {
            return;
        }
        String text = getText();
        int at = caret > 0 && "(){}[]".indexOf(text.charAt(caret - 1)) >= 0 ? caret - 1
                : caret < text.length() && "(){}[]".indexOf(text.charAt(caret)) >= 0 ? caret : -1;
        if (at < 0) {
            return;
        }
        char c = text.charAt(at);
        int k = "(){}[]".indexOf(c);
        char open = "(){}[]".charAt(k & ~1), close = "(){}[]".charAt(k | 1);
        int dir = c == open ? 1 : -1, depth = 0, match = -1;
        for (int i = at; i >= 0 && i < text.length(); i += dir) {
            char x = text.charAt(i);
            if (x == open) {
                depth += dir;
            } else if (x == close) {
                depth -= dir;
            }
            if (depth == 0) {
                match = i;
                break;
            }
        }
        javax.swing.text.Highlighter.HighlightPainter p = new javax.swing.text.DefaultHighlighter.DefaultHighlightPainter(new Color(200, 200, 255));
        try {
            bracketHighlights.add(highlighter.addHighlight(at, at + 1, p));
            if (match >= 0) {
                bracketHighlights.add(highlighter.addHighlight(match, match + 1, p));
                bracketLine = getLineNumber(match);
                bracketPosition = match - getLineStartOffset(bracketLine);
            }
        } catch (BadLocationException e) {
            // both brackets are inside the document
        }
    }

    /** Scrolls so that the position shows. */
    protected boolean scrollToViewPosition(CaretPosition position) {
        return scrollToViewPosition(position, null);
    }

    /** Scrolls so that the position (and the anchor, when given) shows; returns whether it scrolled. */
    protected boolean scrollToViewPosition(CaretPosition position, CaretPosition anchor) {
        if (position == null) {
            return false;
        }
        try {
            int offset = getLineStartOffset(position.line) + position.column;
            java.awt.geom.Rectangle2D r = _painter.modelToView2D(Math.max(0, Math.min(offset, getDocumentLength())));
            if (r == null) {
                return false;
            }
            _painter.scrollRectToVisible(r.getBounds());
            return true;
        } catch (BadLocationException e) {
            return false;
        }
    }

    /* ------------------------------------------------------------ folding */

    /** Expands the folding spans at the caret. */
    public void expandFolding() {
        for (FoldingSpan s : DefaultFoldingModel.getFoldingSpanAtOffset(this, getCaretPosition())) {
            foldingModel.expandFoldingSpan(s);
        }
    }

    /** Collapses the innermost folding span at the caret. */
    public void collapseFolding() {
        FoldingSpan[] spans = DefaultFoldingModel.getFoldingSpanAtOffset(this, getCaretPosition());
        if (spans.length > 0) {
            foldingModel.collapseFoldingSpan(spans[spans.length - 1]);
        }
    }


    public void expandAll() {
        if (foldingModel != null) {
            for (FoldingSpan s : foldingModel.getFoldingSpans()) {
                foldingModel.expandFoldingSpan(s);
            }
        }
    }

    public void collapseAll() {
        if (foldingModel != null) {
            for (FoldingSpan s : foldingModel.getFoldingSpans()) {
                foldingModel.collapseFoldingSpan(s);
            }
        }
    }

    /* ------------------------------------------------------------ saving */

    /** Writes the whole text, UTF-8, to the stream; the text is read from the document. */
    public void exportToOutputStream(OutputStream out) throws IOException, javax.swing.text.BadLocationException {
        Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        w.write(getText());
        w.flush();
    }
}
