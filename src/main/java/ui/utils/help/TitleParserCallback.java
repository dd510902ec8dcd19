/*
 * HTML parser callback that copies the text following a title start tag into the page loader's
 * title field. The flag set on that tag is cleared after the first text chunk, so only that chunk
 * is kept.
 */
package ui.utils.help;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

class TitleParserCallback extends HTMLEditorKit.ParserCallback {
    boolean wasTitle = false;
    
    final PageLoader loader;

    TitleParserCallback(PageLoader loader) {
    	this.loader = loader;
    }

    @Override
    public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
        if (t.equals(HTML.Tag.TITLE))
            wasTitle = true;
    }

    @Override
    public void handleText(char[] text, int pos) {
        if (wasTitle) {
            loader.title = new String(text);
            wasTitle    = false;
        }
    }
}
