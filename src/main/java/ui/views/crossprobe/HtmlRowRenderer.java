/*
 * Renders a tree row as an icon beside a wrapping HTML pane whose width follows the space left in
 * the tree's visible area at the node's depth. Each render stores that width in paneSize.
 * TreeHtmlPane reads paneSize in getPreferredSize to wrap the text and size the icon, and getSize
 * uses it to limit the reported width. Hyperlink events from the pane go to the listener given to
 * the constructor.
 */
package ui.views.crossprobe;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.EditorPane;

/**
 * Renderer supporting an HTML formatted text and icon.
 */
class HtmlRowRenderer extends BaseTreeRenderer {

	private TreeHtmlPane htmlPane;
	/**
	 * Target pane width from the last render, shared with TreeHtmlPane; null until a render finds
	 * a positive available width.
	 */
	Dimension paneSize;


	public HtmlRowRenderer(HyperlinkListener listener) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		iconLabel = createIconLabel((HResource)null);
		add(iconLabel);
		add(Box.createHorizontalStrut(gap));

		htmlPane = new TreeHtmlPane(this, "", (HResource)null);
		htmlPane.addHyperlinkListener(listener);
		add(htmlPane);
	}


	@Override
	public EditorPane getPane() {
		return htmlPane;
	}


	/**
	 * Fallback indents from UI defaults, used when the tree's UI is not a BasicTreeUI.
	 */
	private static int getRightIndent() {
		int nRightIndent = UIManager.getInt("Tree.rightChildIndent") - 1;
		return nRightIndent;
	}


	private static int getLeftIndent() {
		int nLeftIndent = UIManager.getInt("Tree.leftChildIndent");
		return nLeftIndent;
	}


	private int getIndentTotal(JTree tree) {
		int nTotalIndent = 0;

		Object ui = tree.getUI();
		if (ui instanceof BasicTreeUI) {
			BasicTreeUI basicUI = (BasicTreeUI)ui;
			nTotalIndent = basicUI.getLeftChildIndent() + basicUI.getRightChildIndent();
		}
		else {
			nTotalIndent = getLeftIndent() + getRightIndent();
		}

		return nTotalIndent;
	}


	/**
	 * Visible width minus the tree insets, one full indent per level and 2 pixels. Example:
	 * visible width 400, no insets, indent 20 and depth 3 give 400 - 60 - 2 = 338. The value must
	 * be a DefaultMutableTreeNode because it is cast.
	 */
	private int getAvailableWidth(Object value, JTree tree) {
		DefaultMutableTreeNode nVal = (DefaultMutableTreeNode)value;
		int depth = nVal.getLevel();
		int nBorder = tree.getInsets().left + tree.getInsets().right + getIndentTotal(tree) * depth;

		int nWidth = tree.getVisibleRect().width;
		int nAvailable = nWidth - nBorder - 2;

		return nAvailable;
	}


	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		String stringValue = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
		setEnabled(tree.isEnabled());

		int stringIndent = getIndentWidth();
		int nAvailable = getAvailableWidth(value, tree);

		if (nAvailable > 0) {
			// Leaves room for the icon, the gap and 2 more pixels; example: 338 available with an
			// indent width of 20 gives 316. The height of 100 is replaced by the preferred height
			// at the end, and when no width is available the previous paneSize is kept.
			paneSize = new Dimension(nAvailable - stringIndent - 2, 100);
			htmlPane.setSize(paneSize);
		}

		htmlPane.setBackground(tree.getBackground());
		htmlPane.applySelection(sel);
		htmlPane.applyBorder(hasFocus);

		if (value instanceof ResultNode) {
			ResultNode item = (ResultNode)value;
			// The selection flag is passed as printFormat, so selected rows drop the gray tally
			// styling.
			String html = item.toHtml(sel, false);
			htmlPane.setText(html);

			ImageIcon icon = getIcon(value, expanded, item.getDisplaySeverity());
			// A null icon leaves the label's previous icon in place.
			if (icon != null) {
				iconLabel.setIcon(icon);
			}
		}
		else {
			htmlPane.setText(stringValue);
		}

		// Asking for the preferred size runs the wrap calculation at the paneSize width, which
		// also resizes the icon.
		setIconSize(htmlPane.getPreferredSize().height);

		htmlPane.setSize(htmlPane.getPreferredSize());
		return this;
	}


	@Override
	public int getIndentWidth() {
		// Uses the icon label's laid-out width, which stays zero until the panel has been laid
		// out.
		return iconLabel.getWidth() + gap;
	}


	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.height += verticalInset; // vertical inset
		return size;
	}


	@Override
	public Dimension getSize() {
		// Reports the icon width plus the gap plus the target pane width, capped at the panel's
		// own width.
		Dimension size = super.getSize();
		int nExtra = paneSize != null ? paneSize.width : size.width;
		int totalWidth = iconLabel.getSize().width + gap + nExtra;

		if (size.width < totalWidth) {
			totalWidth = size.width;
		}

		size.width = totalWidth;
		return size;
	}


	@Override
	public void setBackground(Color bg) {
		// UI-resource colours are replaced by null so the panel takes its parent's background
		// instead of the tree default.
		if (bg instanceof ColorUIResource) {
			bg = null;
		}
		super.setBackground(bg);
	}

}
