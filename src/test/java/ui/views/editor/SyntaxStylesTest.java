/*
 * Checks SyntaxStyles' conversions between editor colour schemes or fonts and the text the
 * preferences store. A full round trip on the default schema is checked, along with the text forms
 * that give null and the language each token marker maps to.
 */
package ui.views.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.Font;

import org.junit.jupiter.api.Test;

/** Editor colour schemes and fonts as the preferences store them: written as text, read back the same. */
class SyntaxStylesTest {

    @Test
    void defaultSchemaSurvivesItsPreferenceText() {
        SyntaxStyleSchema saved = SyntaxStyles.createDefaultSchema();
        // The default schema is written to text and read straight back.
        SyntaxStyleSchema read = SyntaxStyles.schemaFromString(SyntaxStyles.schemaToString(saved));
        assertEquals(saved.getStyleCount(), read.getStyleCount());
        // The styles are compared index by index on font style, foreground and background.
        for (int i = 0; i < saved.getStyleCount(); i++) {
            SyntaxStyle a = saved.getStyleByIndex(i), b = read.getStyleByIndex(i);
            assertEquals(a.getFontStyle(), b.getFontStyle(), "style " + i);
            assertEquals(a.getForeground(), b.getForeground(), "style " + i);
            assertEquals(a.getBackground(), b.getBackground(), "style " + i);
        }
        // Text with no styles in it gives null, not an empty schema.
        assertNull(SyntaxStyles.schemaFromString("no styles"));
    }

    @Test
    void fontTextSplitsAtTheLastSizeAndLanguageFollowsTheMarker() {
        // The part after the colon is the size, and the name keeps its inner space.
        Font font = SyntaxStyles.fontFromString("Courier New:12");
        assertEquals("Courier New", font.getName());
        assertEquals(12, font.getSize());
        // Without a size the font cannot be built and the result is null.
        assertNull(SyntaxStyles.fontFromString("Courier New"));
        assertEquals(LanguageType.XDC, SyntaxStyles.languageOf(new XdcTokenMarker()));
        // A missing marker falls back to Generic.
        assertEquals(LanguageType.Generic, SyntaxStyles.languageOf(null));
    }
}
