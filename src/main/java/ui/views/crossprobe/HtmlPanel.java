/*
 * Wraps a read-only, transparent, borderless HTML editor in a panel tied to an HResource. The
 * resource supplies the tooltip, and also the name when the panel has no valid one. Size changes
 * pass on to the editor, so HtmlScrollableEditor wraps content to the panel's width.
 */
package ui.views.crossprobe;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.htmlview.HTextEditorKit;
import ui.utils.swing.textfield.EditorPane;

class HtmlPanel extends JPanel implements ResourceHolder {
	private EditorPane editor;
	private HResource m_resource;

	public HtmlPanel(String html, HResource resource) {
		this(resource);
		setText(html);
	}

	public HtmlPanel(HResource resource) {
		super();
		editor = new HtmlScrollableEditor(this, resource);
		init();
		setResource(resource);
	}

	private void init() {
		setOpaque(false);
		setLayout(new BorderLayout(0, 0));
		setBorder(SwingUtils.createEmptyBorder());
		add(editor);
		// The CSS rule is added after setEditorKit because installing a kit gives the editor a
		// fresh document, which would drop a rule added earlier.
		editor.setEditorKit(new HTextEditorKit());

		editor.setOpaque(false);
		editor.setEditable(false);
		editor.setBorder(SwingUtils.createEmptyBorder());
		editor.addHyperlinkListener(new HtmlPanelHyperlinkListener(this));
		HTMLDocument htmlDocument = (HTMLDocument) editor.getDocument();
		HTMLUtils.addDefaultFontCssRule(htmlDocument);
	}

	@Override
	public void setSize(int w, int h) {
		super.setSize(w, h);
		editor.setSize(w, h);
	}

	public void clear() {
		editor.setText("");
	}

	public void setText(String str) {
		editor.setText(str);
		// Moving the caret to 0 keeps the view at the start of the new text.
		editor.setCaretPosition(0);
	}

	public void setText(String str, HResource resource) {
		setText(str);
		setResource(resource);
	}

	public String getText() {
		return editor.getText();
	}

	public void addHyperlinkListener(HyperlinkListener hl) {
		editor.addHyperlinkListener(hl);
	}

	@Override
	public void setToolTipText(String text) {
		// The tooltip combines the given text with the current HTML and resource, and is set on
		// both editor and panel so it shows over either.
		String toolTipName = HToolTipUtils.generateDetailedToolTipText(text, getText(), m_resource);
		editor.setToolTipText(toolTipName);
		super.setToolTipText(toolTipName);
	}

	@Override
	public void setResource(HResource resource) {
		m_resource = resource;
		// A null resource is stored but leaves the tooltip and name as they were.
		if (resource != null) {
			setToolTipText(resource.getDescription());
			if (!Strings.isValid(getName())) {
				setName(resource.getEnumName());
			}
		}
	}

	@Override
	public HResource getResource() {
		return m_resource;
	}
}
