package ui.utils.swing.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.border.Border;

import ui.frmwork.shortcut.HShortcutManager;
import ui.utils.jide.tip.HCustomToolTip;
import ui.utils.swing.SwingUtils;

/**
 * Panel with some default settings.
 */
public class HPanel extends JPanel {
	/**
	 * -1 means no override; the computed preferred size is used.
	 */
	private int preferredWidth = -1;
	private int preferredHeight = -1;
	private Color toolTipBackground;
	private Color toolTipForeground;
	private Font toolTipFont;

	/**
	 * Constructor.
	 */
	public HPanel() {
		super();
	}

	/**
	 * Constructor.
	 */
	public HPanel(LayoutManager mgr) {
		super(mgr);
	}

	/**
	 * Constructor.
	 */
	public HPanel(String label) {
		// Uses the default JPanel layout with a titled border.
		setBorder(SwingUtils.createTitledBorder(label));
	}

	/**
	 * Constructor.
	 */
	public HPanel(String label, LayoutManager mgr) {
		super(mgr);
		setBorder(SwingUtils.createTitledBorder(label));
	}

	/**
	 * Constructor.
	 */
	public HPanel(Border border, LayoutManager mgr) {
		super(mgr);
		setBorder(border);
	}

	/**
	 * Constructor.
	 */
	public HPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Constructor.
	 */
	public HPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * Creates panel with one component on the center.
	 */
	public HPanel(Component centerComponent) {
		// Only the center slot is filled; the other slots stay empty.
		this(null, centerComponent, null, null);
	}

	/**
	 * Creates new panel using a BorderLayout with the four specified components added.
	 */
	public HPanel(Component west, Component center, Component east, Component south) {
		// Null components are skipped, so any slot may be left empty.
		super(new BorderLayout());
		if (west != null) {
			add(west, BorderLayout.WEST);
		}
		if (center != null) {
			add(center, BorderLayout.CENTER);
		}
		if (east != null) {
			add(east, BorderLayout.EAST);
		}
		if (south != null) {
			add(south, BorderLayout.SOUTH);
		}
	}

	/**
	 * @return whether the panel is buffered; false by default
	 */
	protected boolean isBuffered() {
		return false;
	}

	/*
	 * This method can be overridden to dispose some resources. The method should always call
	 * <code>super.cleanup()</code>.
	 */
	public void cleanup() {
		// Unregisters this panel's shortcut targets only when a shortcut manager exists.
		if (HShortcutManager.hasShortcutManager()) {
			HShortcutManager.sharedInstance().unregisterShortcutTargets(this);
		}
	}

	/**
	 * Sets the preferred width; -1 keeps the computed width.
	 */
	public void setPreferredWidth(int width) {
		// Values below -1 are clamped to -1, so any negative width means no override.
		preferredWidth = Math.max(-1, width);
	}

	/**
	 * Sets the preferred width; -1 keeps the computed width.
	 */
	public void setPreferredWidth(double width) {
		// The double is truncated first; for example 120.9 becomes 120.
		preferredWidth = Math.max(-1, (int) width);
	}

	/**
	 * Sets the preferred height; -1 keeps the computed height.
	 */
	public void setPreferredHeight(int height) {
		preferredHeight = Math.max(-1, height);
	}

	/**
	 * Sets the preferred height; -1 keeps the computed height.
	 */
	public void setPreferredHeight(double height) {
		preferredHeight = Math.max(-1, (int) height);
	}

	/**
	 * @return the preferred height
	 */
	public int getPreferredHeight() {
		return preferredHeight;
	}

	/**
	 * @return the preferred width
	 */
	public int getPreferredWidth() {
		return preferredWidth;
	}

	/**
	 * Overrides {@link Component#getPreferredSize()}.
	 */
	@Override
	public Dimension getPreferredSize() {
		// Overrides replace only the dimensions that were set; the other one stays computed.
		Dimension size = super.getPreferredSize();
		if (preferredWidth != -1) {
			size.width = preferredWidth;
		}
		if (preferredHeight != -1) {
			size.height = preferredHeight;
		}
		return size;
	}

	/**
	 * Colors the tool tip background.
	 */
	public void setToolTipBackgroundColor(Color color) {
		toolTipBackground = color;
	}

	/**
	 * @return the background color for the tool tip
	 */
	public Color getToolTipBackgroundColor() {
		return toolTipBackground;
	}

	/**
	 * Colors the foreground.
	 */
	public void setToolTipForegroundColor(Color color) {
		toolTipForeground = color;
	}

	/**
	 * @return the foreground color for the tool tip
	 */
	public Color getToolTipForegroundColor() {
		return toolTipForeground;
	}

	/**
	 * Font for the tool tip.
	 */
	public void setToolTipFont(Font font) {
		toolTipFont = font;
	}

	/**
	 * @return the font for the tool tip
	 */
	public Font getToolTipFont() {
		return toolTipFont;
	}

	/**
	 * Overrides {@link JComponent#createToolTip()}.
	 */
	@Override
	public JToolTip createToolTip() {
		// Uses the default tooltip unless at least one custom tooltip property is set.
		if (toolTipBackground == null && toolTipForeground == null && toolTipFont == null) {
			return super.createToolTip();
		} else {
			return new HCustomToolTip(this, toolTipFont, toolTipForeground, toolTipBackground);
		}
	}

	/**
	 * Takes a screen capture and stores it at the given path.
	 */
	public void takeScreenCapture(String p_destCapturePath) {
		// The panel itself is not passed to the capture call.
		SwingUtils.takeScreenCapture(p_destCapturePath);
	}
}
