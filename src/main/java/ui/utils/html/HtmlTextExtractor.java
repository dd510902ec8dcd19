/*
 * Parser callback that appends each text run reported by the Swing HTML parser to the shared
 * builder, which htmlToPlainText then reads; runs are joined with nothing between them.
 */
package ui.utils.html;

import javax.swing.text.html.HTMLEditorKit;

class HtmlTextExtractor extends HTMLEditorKit.ParserCallback
{
    final StringBuilder builder;

    HtmlTextExtractor(StringBuilder buildIfAny)
    {
        this.builder = buildIfAny;
    }

    @Override
    public void handleText( char[] parmArray, int parmInt )
    {
        builder.append( parmArray );
    }
}
