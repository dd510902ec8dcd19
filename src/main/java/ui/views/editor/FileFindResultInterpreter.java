/*
 * Holds one file's text in a Swing PlainDocument and turns character offsets of search matches
 * into line and column pairs. The conversion goes through the document's root element, whose
 * children are the lines. configureStyledLabel is what the search list calls. For a single match
 * it uses offsetToModelPosition, getLineText and getLineStartOffset to build a "(line, column)
 * text" label with the match in bold. For a result group it shows the group name and a localized
 * usage count. The document is the only shared state: a constructor builds it and cleanup releases
 * it.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditorResource;
import com.jidesoft.editor.caret.CaretPosition;
import com.jidesoft.search.FindResult;
import com.jidesoft.search.FindResultIntepreter;
import com.jidesoft.search.FindResults;
import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

/**
 * Loads a file's text into a PlainDocument so that find results can be mapped to
 * lines and columns and shown in a styled label. Call cleanup() to release the document.
 */
public class FileFindResultInterpreter implements FindResultIntepreter {

    /**
     * Each child of the root element is one line, so an element index is a 0-based line number;
     * loadText sets this and cleanup sets it to null.
     */
    private PlainDocument document;
    private File file;

    public FileFindResultInterpreter(File f) {
        FileInputStream ins = null;
        try {
            // The stream is closed in the finally block whatever happens while reading, and errors
            // from close itself are ignored.
            ins = new FileInputStream(f.getAbsolutePath());
            loadText(CodeEditor2.readStream(ins).toString());
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (ins != null)
                    ins.close();
            } catch (Exception ex) {}
        }
        this.file = f;
    }

    /**
     * Uses text that is already loaded instead of reading the file.
     */
    public FileFindResultInterpreter(File f, String text) {
        this.file = f;
        loadText(text);
    }

    private void loadText(String text) {
        // Every call starts a new document, so no text from an earlier load remains.
        document = new PlainDocument();
        try {
            document.insertString(0, text, null);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }
    }

    public CaretPosition offsetToModelPosition(int position) {
        int line = offsetToLine(position);
        int column = offsetToColumn(position, line);
        return new CaretPosition(line, column);
    }

    /**
     * Returns the line containing the given position.
     * @param position the character position of the text to get the line
     * @return a line containing the characters.
     */
    public final int getLineNumber(int position) {
        // getElementIndex returns the index of the line element that holds the offset.
        return document.getDefaultRootElement().getElementIndex(position);
    }

    private int offsetToLine(int position) {
        int maxOffset = document.getLength();
        if (maxOffset == 0) {
            return 0;
        }

        // Offsets outside 0..length are not rejected; they map to the last line.
        if (position < 0 || position > maxOffset) {
            return getLineCount() - 1;
        }

        return getLineNumber(position);
    }

    private int offsetToColumn(int position, int line) {
        int maxOffset = document.getLength();
        if (maxOffset == 0) {
            return 0;
        }
        // The column is the distance from the line's start; offsetToLine ensures that an in-range
        // position lies on that line.
        int lineStartOffset = getLineStartOffset(line);
        return lineStartOffset == position ? 0 : position - lineStartOffset;
    }

    public int getLineStartOffset(int line) {
        Element lineElement = document.getDefaultRootElement().getElement(line);
        // getElement gives null for a line index outside the document, which is reported as -1.
        if (lineElement == null) {
            return -1;
        }
        else {
            return lineElement.getStartOffset();
        }
    }

    public final int getLineCount() {
        // This is the only method here that checks for a released document; the others use
        // document directly and must not be called after cleanup.
        if (document == null) {
            return 0;
        }
        else {
            return document.getDefaultRootElement().getElementCount();
        }
    }

    @Override
    public void configureStyledLabel(StyledLabel label, Object value) {
        label.clearStyleRanges();
        StringBuilder sb = new StringBuilder();
        if (value instanceof FindResult) {
            final FindResult findResult = (FindResult) value;
            // Example: for text "ab\ncdef" and a match from 4 to 6, the position is (1, 1), the
            // label is "(1, 1) cdef", and "de" is shown in bold.
            final CaretPosition position = offsetToModelPosition(findResult.getStart());

            sb.append("(").append(position.line).append(", ").append(position.column).append(") ");
            // position1 is the prefix length, where the line text starts in the label; the prefix
            // is gray italic from 0 up to it.
            final int position1 = sb.length();
            sb.append(getLineText(position.line));
            final int position2 = getLineStartOffset(position.line);
            // position3 is the match's offset within its line, so the bold range starts at
            // position1 + position3: in the example above, 7 + 1 = 8, the 'd'.
            final int position3 = findResult.getStart() - position2;
            final int length = findResult.getEnd() - findResult.getStart();

            label.setText(sb.toString());
            label.addStyleRange(new StyleRange(0, position1, Font.ITALIC, Color.GRAY));
            label.addStyleRange(new StyleRange(position1 + position3, length, Font.BOLD));
        }
        else if (value instanceof FindResults) {
            FindResults findResults = (FindResults) value;
            sb.append(findResults.getName());
            final int position = sb.length();
            int count = findResults.getNumberOfFindResults();
            sb.append(" (");
            // The count selects the plural, singular or none message key from the
            // CodeEditorResource bundle.
            if (count > 1)
                sb.append(count).append(" ").append(getResourceBundle().getString("FindAndReplace.usages"));
            else if (count == 1) {
                sb.append(count).append(" ").append(getResourceBundle().getString("FindAndReplace.usage"));
            }
            else if (count == 0) {
                sb.append(getResourceBundle().getString("FindAndReplace.noUsages"));
            }
            sb.append(")");
            label.setText(sb.toString());
            // The gray italic range runs from the end of the name to the closing parenthesis.
            label.addStyleRange(new StyleRange(position, sb.length() - position, Font.ITALIC, Color.GRAY));
        }
        else {
            sb.append("").append(value);
        }
    }

    public final String getLineText(int line) {
        final int lineStartOffset = getLineStartOffset(line);
        // The line end excludes the newline, so the result is only the line's content.
        final int lineEndOffset = getLineEndOffset(line);
        return getText(lineStartOffset, lineEndOffset - lineStartOffset);
    }

    public int getLineEndOffset(int line) {
        Element lineElement = document.getDefaultRootElement().getElement(line);
        if (lineElement == null) {
            return -1;
        }
        else {
            return lineElement.getEndOffset() - 1; // element end includes the line's newline
        }
    }

    public final String getText(int offset, int length) {
        try {
            // Returns null when offset or length falls outside the document.
            return document.getText(offset, length);
        } catch (BadLocationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getRawText() {
        try {
            return document.getText(0, document.getLength());
        } catch (BadLocationException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Document getDocument() {
        return document;
    }

    private ResourceBundle getResourceBundle() {
        // Uses the locale reported by a newly created JPanel, which is the component default
        // locale.
        return CodeEditorResource.getResourceBundle(new JPanel().getLocale());
    }

    public File getFile() {
        return file;
    }

    public void cleanup() {
        // After this call, only getLineCount and getFile can still be used.
        document = null;
    }

}
