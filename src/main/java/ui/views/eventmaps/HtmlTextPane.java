package ui.views.eventmaps;

import javax.swing.text.html.HTMLDocument;

import ui.frmwork.resource.HResource;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.textfield.EditorPane;

/**
 * Read-only HTML pane for the SSN result texts.
 * 
 */
class HtmlTextPane extends EditorPane
{
	//~ Constructors -------------------------------------------------------------------------------

	HtmlTextPane(String htmlText, HResource resources) {
		super("text/html", htmlText, resources);

		setEditable(false);
		// The caret moves to the start so the pane opens scrolled to the top of the text.
		setCaretPosition(0);

		// add the default font definition to the document
		HTMLDocument document = (HTMLDocument) getDocument();
		// The default font rule is added after the content, so it applies to the loaded document.
		HTMLUtils.addDefaultFontCssRule(document);
	}
}
