/*
 * Abstract strip that lays out FrameControlButtons in a row and leaves their effects to subclasses
 * through abstract hooks for the active view, minimize, maximize, float, dock and close. All
 * buttons are created once in the constructor: help only when HSystem.showHelp is true, then a
 * hidden placeholder, minimize and maximize, and float plus close only when the panel is
 * floatable.
 */
package ui.views;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.plaf.UIResource;

import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

public abstract class FrameControlsPanel extends JPanel implements UIResource {
	/**
	 * A square of 20 passed through scaleIconSize, shared by every button's size hints.
	 */
	public static final Dimension buttonSize = new Dimension(SwingUtils.scaleIconSize(20),
			SwingUtils.scaleIconSize(20));

	private final boolean floatable;
	private FrameControlButton minimizeButton;
	private FrameControlButton maximizeButton;
	private FrameControlButton floatButton;
	private FrameControlButton closeButton;
	private FrameControlButton helpButton;
	private FrameControlButton placeholderButton;

	public FrameControlsPanel(boolean floatable) {
		// The row is centred; zero gaps keep the buttons touching.
		super(new FlowLayout(FlowLayout.CENTER, 0, 0));

		this.floatable = floatable;
		init();
	}

	private void init() {
		setOpaque(false);

		if (HSystem.showHelp()) {
			helpButton = new FrameControlButton(this, HLookAndFeel.HELP_ICON);
			add(this.helpButton);
		}

		// With a null icon, updateFromIcon sets no tooltip or name and a click matches no
		// operation; the button is hidden right after it is added.
		placeholderButton = new FrameControlButton(this, null);
		add(placeholderButton);
		placeholderButton.setVisible(false);

		minimizeButton = new FrameControlButton(this, HLookAndFeel.MINIMIZE_ICON);
		add(minimizeButton);

		// isMaximized runs inside the constructor, so a subclass override executes before that
		// subclass's own fields are initialized.
		maximizeButton = new FrameControlButton(this,
				isMaximized() ? HLookAndFeel.RESTORE_ICON : HLookAndFeel.MAXIMIZE_ICON);
		add(maximizeButton);

		// Without floatable, getFloatButton and getCloseButton return null.
		if (floatable) {
			floatButton = new FrameControlButton(this, HLookAndFeel.FLOAT_ICON);
			add(floatButton);

			closeButton = new FrameControlButton(this, HLookAndFeel.CLOSE_ICON);
			add(closeButton);
		}
	}

	protected abstract boolean isMaximized();

	protected abstract BaseView getActiveView();

	protected abstract void minimize();

	protected abstract void toggleMaximize();

	protected abstract void floatView(BaseView view, Rectangle bounds);

	protected abstract void dockView(BaseView view);

	protected abstract void closeView(BaseView view);

	public FrameControlButton getMinimizeButton() {
		return minimizeButton;
	}

	public FrameControlButton getMaximizeButton() {
		return maximizeButton;
	}

	public FrameControlButton getFloatButton() {
		return floatButton;
	}

	public FrameControlButton getCloseButton() {
		return closeButton;
	}

	public FrameControlButton getHelpButton() {
		return helpButton;
	}

	public FrameControlButton getPlaceholderButton() {
		return placeholderButton;
	}

	/**
	 * Empty default for subclasses to override.
	 */
	protected void updateButtons() {
	}

	@Override
	public Insets getInsets() {
		return SwingUtils.createEmptyInsets();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension preferredSize = super.getPreferredSize();
		// Adds a scaled 4 to the height but an unscaled 7 to the width, on top of the flow
		// layout's size.
		preferredSize.height += SwingUtils.scaleSize(4.0F);
		preferredSize.width += 7;

		return preferredSize;
	}
}
