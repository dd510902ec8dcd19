/*
 * Fills a document capped at five characters and inserts more text at different positions. The
 * content must stay unchanged rather than being cut or grown.
 */
package ui.utils.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A field with a maximum length keeps its text within that length wherever the input goes in.
 */
class FilteredDocumentTest {

    @Test
    void pasteIntoFullFieldKeepsMaxLength() throws Exception {
        // The first argument is null and the limit is five characters.
        FilteredDocument doc = new FilteredDocument(null, 5);
        doc.insertString(0, "abcde", null);
        // Three characters into a full five-character document: the whole insert is refused and
        // nothing is truncated, so the text stays "abcde".
        doc.insertString(1, "xyz", null); // pasted near the start
        assertEquals("abcde", doc.getText(0, doc.getLength()));
    }

    @Test
    void keyTypedIntoFullFieldKeepsMaxLength() throws Exception {
        FilteredDocument doc = new FilteredDocument(null, 5);
        doc.insertString(0, "abcde", null);
        // A single character in the middle is refused in the same way.
        doc.insertString(2, "q", null); // typed in the middle
        assertEquals("abcde", doc.getText(0, doc.getLength()));
    }
}
