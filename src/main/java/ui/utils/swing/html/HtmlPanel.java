/*
 * Shows HTML in a read-only EditorPane inside a scroll pane that fills the panel. The pane is
 * loaded either from a local file path or from resource content, and resource content is also used
 * when loading the file throws an IOException. Each constructor ends in init, which sets the HTML
 * content type, background and border before adding the pane.
 */
package ui.utils.swing.html;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkListener;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.EditorPane;

/** A panel for displaying html text. */
public class HtmlPanel extends JPanel
	{
	private EditorPane editor;

	public HtmlPanel(String url, HResource rsrc)
		{
		String fullURL = "file://" + url;
		try {
			editor = new UrlPane(this, fullURL, rsrc);
		}
		catch (IOException e) {
			e.printStackTrace();
			// A failed load still yields a usable, resource-backed pane, so the panel is always
			// built.
			editor = new ResourcePane(this, rsrc);
		}
		if (editor != null) {
			init(true);
		}
		}

	public HtmlPanel(HResource rsrc)
		{ this(rsrc, true); }

	public HtmlPanel(HResource rsrc, boolean opaque)
		{
		editor = new ResourcePane(this, rsrc);
		init(opaque);
		}

	private void init(boolean opaque)
		{
		editor.setContentType("text/html;charset=iso-8859-1");
		JScrollPane scrollPane = new HScrollPane(editor);
		// Opaque panels get white on both the pane and the viewport. Otherwise both are cleared so
		// the parent shows through.
		if (opaque) {
			editor.setBackground(Color.white);
			scrollPane.getViewport().setBackground(Color.white);
		}
		else {
			editor.setOpaque(false);
			scrollPane.getViewport().setBackground(null);
		}
		if (HLookAndFeel.isSyntheticaLNF()) SwingUtils.setEmptyBorder(scrollPane);
		setLayout(new BorderLayout());
		add(scrollPane);
		editor.setEditable(false);
		}

	public void addHyperlinkListener(HyperlinkListener l)
		{ editor.addHyperlinkListener(l); }

	public void clear()
		{ editor.setText(""); }

	public void setText(String html)
		{
		editor.setText(html);
		// Moving the caret to 0 keeps the scroll pane at the top after replacing text.
		editor.setCaretPosition(0);
		}

	public EditorPane getEditor()
		{ return editor; }

	}
