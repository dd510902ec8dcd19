/*
 * Draws tree cells as styled labels with the same background, focus and drop-target painting as
 * the stock Swing tree renderer. getTreeCellRendererComponent sets the colors and the drop flag
 * for each cell. paint then uses that state: it fills the background beside the icon, paints the
 * label and draws the focus border. Look-and-feel flags are read in updateUI and kept in fields
 * for later paints.
 */
package ui.utils.swing.tree;

import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.tree.DefaultMutableTreeNode;

import sun.swing.DefaultLookup;

import ui.data.common.SelectableGroup;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.swing.SwingUtils;

/**
 * Styled tree cell renderer that paints background, focus and drop cell indication like the
 * default Swing tree renderer, uses the theme foreground color and greys text in parentheses
 * for {@link SelectableGroup} nodes.
 */
public class TreeCellRendererBase extends StyledTreeCellRenderer {

	private Preferences themeColors;

	/**
	 * Set for each cell by getTreeCellRendererComponent and read by paint, so the two must run in
	 * that order.
	 */
	private boolean dropTarget;
	private boolean fillBackground = true;
	private boolean drawsFocusBorderAroundIcon;
	private boolean dashedFocusIndicator;
	/**
	 * Works with dashedFocusColor as a one-entry cache keyed on the background color object.
	 */
	private Color lastBackgroundColor;
	private Color dashedFocusColor;

	public TreeCellRendererBase() {
		themeColors = Preferences.getInstance();
		setIconTextGap(UIManager.getInt("HLabel.iconTextGap"));
	}

	@Override
	public void updateUI() {
		super.updateUI();

		// Get these once, use them thereafter
		drawsFocusBorderAroundIcon = DefaultLookup.getBoolean(this, ui, "Tree.drawsFocusBorderAroundIcon", false);
		dashedFocusIndicator = DefaultLookup.getBoolean(this, ui, "Tree.drawDashedFocusIndicator", false);
		fillBackground = DefaultLookup.getBoolean(this, ui, "Tree.rendererFillBackground", true);
	}

	@Override
	public void paint(Graphics g) {
		Color backgroundColor;

		// The drop highlight wins over selection, and each branch falls back when the
		// look-and-feel gives no color.
		if (dropTarget) {
			backgroundColor = DefaultLookup.getColor(this, ui, "Tree.dropCellBackground");
			if (backgroundColor == null) {
				backgroundColor = getBackgroundSelectionColor();
			}
		} else if (selected) {
			backgroundColor = getBackgroundSelectionColor();
		} else {
			backgroundColor = getBackgroundNonSelectionColor();
			if (backgroundColor == null) {
				backgroundColor = getBackground();
			}
		}
		int imageOffset = -1;
		if (backgroundColor != null && fillBackground && isOpaque()) {
			// Left-to-right cells leave the icon area unfilled on the left; right-to-left cells
			// leave it at the right edge.
			imageOffset = getIconAreaWidth();
			g.setColor(backgroundColor);
			if (getComponentOrientation().isLeftToRight()) {
				g.fillRect(imageOffset, 0, getWidth() - imageOffset, getHeight());
			} else {
				g.fillRect(0, 0, getWidth() - imageOffset, getHeight());
			}
		}

		super.paint(g);
		if (hasFocus) {
			// The border either spans the whole cell including the icon or starts after it; -1
			// means the fill step never measured the icon.
			if (drawsFocusBorderAroundIcon) {
				imageOffset = 0;
			} else if (imageOffset == -1) {
				imageOffset = getIconAreaWidth();
			}
			if (getComponentOrientation().isLeftToRight()) {
				paintFocus(g, imageOffset, 0, getWidth() - imageOffset, getHeight());
			} else {
				paintFocus(g, 0, 0, getWidth() - imageOffset, getHeight());
			}
		}
	}

	private void paintFocus(Graphics g, int x, int y, int w, int h) {
		Color bsColor = getBorderSelectionColor();

		// A solid border is drawn when the cell is selected or when no dashed indicator is used;
		// dashed mode adds the dashed rectangle on top.
		if (bsColor != null && (selected || !dashedFocusIndicator)) {
			g.setColor(bsColor);
			g.drawRect(x, y, w - 1, h - 1);
		}
		if (dashedFocusIndicator) {
			Color backgroundColor;
			if (selected) {
				backgroundColor = getBackgroundSelectionColor();
			} else {
				backgroundColor = getBackgroundNonSelectionColor();
				if (backgroundColor == null) {
					backgroundColor = getBackground();
				}
			}
			// Compared by reference, so a new Color object with the same value still recomputes.
			if (lastBackgroundColor != backgroundColor) {
				lastBackgroundColor = backgroundColor;
				// Inverting all bits gives the complement color: white 0xFFFFFFFF becomes
				// 0x00000000, and Color(int) ignores the alpha byte, so the result is opaque
				// black.
				dashedFocusColor = new Color(~backgroundColor.getRGB());
			}
			g.setColor(dashedFocusColor);
			BasicGraphicsUtils.drawDashedRect(g, x, y, w, h);
		}
	}

	private int getIconAreaWidth() {
		Icon i = getIcon();
		if (i != null && getText() != null) {
			// Icon width plus the gap minus one, floored at zero: a 16-pixel icon with a 4-pixel
			// gap gives 19.
			return i.getIconWidth() + Math.max(0, getIconTextGap() - 1);
		}
		return 0;
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean cellFocus) {

		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, cellFocus);

		// The non-selected background follows the tree's background on every call.
		setBackgroundNonSelectionColor(tree.getBackground());

		// ----------
		// foreground
		// --------
		if (selected) {
			this.setForeground(UIManager.getColor("Tree.selectionForeground"));
		} else {
			this.setForeground(themeColors.getColor(RenderElement.WINDOW_FOREGROUND));
		}

		// The drop-target foreground is applied after the normal one, so it overrides it.
		dropTarget = isDropCell(tree, value, selected, expanded, leaf, row, cellFocus);

		if (dropTarget) {
			Color foregroundColor = DefaultLookup.getColor(this, ui, "Tree.dropCellForeground");
			setForeground(foregroundColor != null ? foregroundColor : getTextSelectionColor());
		}

		return this;
	}

	protected boolean isDropCell(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		JTree.DropLocation dropLocation = tree.getDropLocation();
		// A child index of -1 means the drop is on the node itself rather than between its
		// children; only that node's row is marked.
		if (dropLocation != null
				&& dropLocation.getChildIndex() == -1
				&& tree.getRowForPath(dropLocation.getPath()) == row) {

			return true;
		}

		return false;
	}

	@Override
	protected void customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);

		// Tree nodes are unwrapped to their user object; any other value is tested as it is.
		Object object = (value instanceof DefaultMutableTreeNode) ? ((DefaultMutableTreeNode) value).getUserObject()
				: value;
		if (object instanceof SelectableGroup) {
			SwingUtils.setTextInParensGray(this);
		}
	}

}
