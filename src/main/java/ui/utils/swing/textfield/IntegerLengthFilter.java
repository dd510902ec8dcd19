package ui.utils.swing.textfield;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import ui.utils.Strings;

/**
 * A filter that restricts JTextFields to integers with a limited number of characters.
 *
 */
public class IntegerLengthFilter extends DocumentFilter {
    /**
     * The maximum LENGTH of the text field.
     */
    private int maxLength;

    /**
     * @param maxLength Constructs a filter with a maximum maxLength.
     */
    public IntegerLengthFilter(final int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void remove(final FilterBypass bypass, final int offset, final int length)
        throws BadLocationException {
        // Each edit is applied to a copy of the current text first, so the rule is checked against
        // the text as it would be after the edit.
        final StringBuilder documenttext = documentText(bypass).delete(offset, offset + length);

        // A rejected removal is silently dropped, leaving the document unchanged.
        if (!isRejected(documenttext.toString())) {
            super.remove(bypass, offset, length);
        }
    }

    @Override
    public void insertString(final FilterBypass bypass, final int offset,
        final String string, final AttributeSet attributes)
        throws BadLocationException {
        // For example, inserting "5" at offset 1 into "12" tests "152" before anything is written.
        final StringBuilder documenttext = documentText(bypass).insert(offset, string);

        if (!isRejected(documenttext.toString())) {
            super.insertString(bypass, offset, string, attributes);
        }
    }

    @Override
    public void replace(final FilterBypass bypass, final int offset, final int length,
        final String string, final AttributeSet attributes)
        throws BadLocationException {
        // A replace is both a delete and an insert, so the whole resulting text is tested once.
        final StringBuilder documenttext = documentText(bypass).replace(offset, offset + length, string == null ? "" : string);

        if (!isRejected(documenttext.toString())) {
            super.replace(bypass, offset, length, string, attributes);
        }
    }

    /**
     * @param string String to test
     * @return {@code true} if {@code string} is either over the maximum length or not a valid number containing digits. {@code false} otherwise
     */
    private boolean isRejected(final String string) {
        // Text that Strings.isValid rejects is always accepted here, so the field can be cleared
        // completely.
        if (!Strings.isValid(string)) {
            return false;
        } else if (string.length() > maxLength) {
            return true;
        } else {
            try {
                // Any text that Integer.parseInt rejects is refused, including a lone "-" or a
                // value outside the int range.
                Integer.parseInt(string);
                return false;
            } catch (NumberFormatException nfe) {
                return true;
            }
        }
    }

    /**
     * Returns the current text of the document in a new StringBuilder.
     *
     * @param bypass    The bypass of a DocumentFilter.
     * @return The current text of the document.
     * @throws BadLocationException Failed to get data from document.
     */
    private StringBuilder documentText(final FilterBypass bypass)
        throws BadLocationException {
        // Returns a new builder, so the edits made while testing never touch the document itself.
        final StringBuilder documenttext = new StringBuilder();
        final Document document = bypass.getDocument();
        documenttext.append(document.getText(0, document.getLength()));
        return documenttext;
    }
}
