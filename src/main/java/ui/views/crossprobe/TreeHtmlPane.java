/*
 * Read-only HTML pane used by the wrapping row renderer. Its preferred size wraps the text to the
 * owner's paneSize width and keeps the owner's icon height in step. Selection and focus set its
 * colours and border on each render.
 */
package ui.views.crossprobe;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.UIManager;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

import ui.frmwork.resource.HResource;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.htmlview.HTextEditorKit;
import ui.utils.swing.textfield.EditorPane;

class TreeHtmlPane extends EditorPane {

	final HtmlRowRenderer owner;

	TreeHtmlPane(HtmlRowRenderer owner, String initialText, HResource icon) {
		super(icon);
		this.owner = owner;
		init();
		setText(initialText);
	}


	private void init() {
		// The editor kit is set before the CSS rule is added, because setting a kit replaces the
		// document that the rule goes into.
		setEditorKit(new HTextEditorKit());
		setEditable(false);
		setOpaque(true);
		setBorder(SwingUtils.createEmptyBorder());
		HTMLUtils.addDefaultFontCssRule((HTMLDocument)getDocument());

		// Drop any undoable edit listeners from the document.
		UndoableEditListener[] listeners = ((HTMLDocument)getDocument()).getListeners(UndoableEditListener.class);
		for (UndoableEditListener l : listeners) {
			getDocument().removeUndoableEditListener(l);
		}
	}


	@Override
	public boolean getScrollableTracksViewportWidth() {
		return false;
	}


	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}


	@Override
	public void setText(String text) {
		super.setText(text);
	}


	@Override
	public Dimension getPreferredSize() {
		// If the text's natural width fits the target width (250 when paneSize gives none), the
		// natural size is kept. Otherwise the root view is laid out at the target width with
		// unlimited height, and its preferred vertical span plus 1 becomes the height. Example:
		// natural width 600 and target 316 give 316 by the wrapped height. Either way the owner's
		// icon height is updated.
		Dimension size = super.getPreferredSize();
		int editorWidth = owner.paneSize != null ? owner.paneSize.width : 0;
		int nWidth = editorWidth > 0 ? editorWidth : 250;
		if (nWidth > size.width) {
			owner.setIconSize(size.height);
			return size;
		}

		View rootView = getUI().getRootView(this);
		rootView.setSize(nWidth, Integer.MAX_VALUE);
		float fHeight = rootView.getPreferredSpan(View.Y_AXIS);
		size = new Dimension(nWidth, (int)fHeight + 1);

		owner.setIconSize(size.height);
		return size;
	}


	void applySelection(boolean selected) {
		Color color = null;
		if (selected) {
			Color bg = HColorUtils.getSelectionBackground();
			color = HColorUtils.getSelectionForeground();
			// Selected rows also get the selection background; unselected rows keep the background
			// the renderer set just before.
			this.setSelectedTextColor(color);
			setBackground(bg);
		}
		else {
			// Rebuilding from RGB gives a plain Color instead of the UI-resource colour.
			color = new Color(UIManager.getColor("Tree.textForeground").getRGB());
		}

		setForeground(color);
	}


	void applyBorder(boolean hasFocus) {
		if (hasFocus) {
			setBorder(BaseTreeRenderer.selectedBorder);
		}
		else {
			setBorder(BaseTreeRenderer.emptyBorder);
		}
	}
}
