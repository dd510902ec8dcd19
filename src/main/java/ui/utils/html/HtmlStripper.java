/*
 * Strips HTML tags by running the Swing HTML parser with an HtmlTextExtractor that collects the
 * text into a builder.
 */
package ui.utils.html;

import java.io.IOException;
import java.io.StringReader;

import javax.swing.text.html.parser.ParserDelegator;

/**
 * Gives the text of an HTML fragment without its tags.
 */
class HtmlStripper {

    /** The text of the fragment; null for null, the input itself when it cannot be parsed. */
    String convert(String html) {
        if (html == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try {
            // The true flag makes the parser ignore any charset declaration in the fragment.
            new ParserDelegator().parse(new StringReader(html), new HtmlTextExtractor(text), true);
        } catch (IOException e) {
            return html;
        }
        return text.toString();
    }
}
