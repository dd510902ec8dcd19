/*
 * Transparent title-bar strip with optional help, minimize, maximize and close buttons that act on
 * the owner panel's active frame. Each button operation looks up the active frame when it is
 * called, does nothing when there is none, and otherwise runs that frame's own autohide, maximize
 * or close action with a null event. updateButtons keeps the bar in step with the tabbed pane:
 * close is visible only with exactly one tab, and the maximize icon follows the selected view's
 * state.
 */
package ui.views.project;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.plaf.UIResource;

import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.views.DockableViewFrame;

class TitleButtonBar extends JPanel implements UIResource {

	private final JideTabbedPane tabbedPane;
	protected TitleBarButton     minimizeButton;
	protected TitleBarButton     maximizeButton;
	protected TitleBarButton     closeButton;
	protected TitleBarButton     helpButton;
	final DockingPanel owner;

	TitleButtonBar(DockingPanel s, JideTabbedPane tabbedPane) {
		// A centered flow layout with no gaps packs the buttons tightly.
		super(new FlowLayout(FlowLayout.CENTER, 0, 0));
		owner = s;
		this.tabbedPane = tabbedPane;
		setOpaque(false);
		init();
	}

	protected void init() {
		// Help comes first and only when the system setting enables it; otherwise helpButton stays
		// null.
		if (HSystem.showHelp()) {
			helpButton = createHelpButton();
			add(helpButton);
		}
		add(minimizeButton = createMinimizeButton());
		add(maximizeButton = createMaximizeButton());
		add(closeButton = createCloseButton());
	}

	protected TitleBarButton createCloseButton() {
		return createButton(HLookAndFeel.CLOSE_ICON);
	}

	protected TitleBarButton createMinimizeButton() {
		return createButton(HLookAndFeel.MINIMIZE_ICON);
	}

	protected TitleBarButton createMaximizeButton() {
		// With no active frame the button starts with the restore icon, because the default state
		// is maximized.
		boolean isMaximized = true;
		DockableFrame frame = owner.getActiveFrame();
		if (frame != null) {
			isMaximized = frame.isMaximized();
		}
		return createButton(isMaximized ? HLookAndFeel.RESTORE_ICON : HLookAndFeel.MAXIMIZE_ICON);
	}

	protected TitleBarButton createHelpButton() {
		return createButton(HLookAndFeel.HELP_ICON);
	}

	private TitleBarButton createButton(Icon icon) {
		return new TitleBarButton(this, icon);
	}

	protected void updateButtons() {
		if (closeButton != null) {
			closeButton.setVisible(tabbedPane.getTabCount() == 1);
		}

		Component component = tabbedPane.getSelectedComponent();
		// Only a selected DockableViewFrame updates the maximize icon; any other component leaves
		// the icon unchanged.
		if (component != null && component instanceof DockableViewFrame) {
			boolean isMaximized = ((DockableViewFrame) component).isMaximized();
			Icon iconx = isMaximized ? HLookAndFeel.RESTORE_ICON : HLookAndFeel.MAXIMIZE_ICON;
			maximizeButton.setIcon(iconx);
			maximizeButton.refreshAppearance();
		}
		// Revalidate and repaint so the visibility and icon changes show on screen.
		this.revalidate();
		this.repaint();
	}

	/**
	 * Autohide/unautohide currently focusedFrame.
	 */
	protected void toggleAutohide() {
		DockableFrame frame = owner.getActiveFrame();
		if (frame != null) {
			frame.getAutohideAction().actionPerformed(null);
		}
	}

	/**
	 * Maximize/restore currently focusedFrame.
	 */
	protected void toggleMaximize() {
		DockableFrame frame = owner.getActiveFrame();
		if (frame != null) {
			frame.getMaximizeAction().actionPerformed(null);
		}
	}

	final void closeFrame() {
		DockableFrame frame = owner.getActiveFrame();
		if (frame != null) {
			frame.getCloseAction().actionPerformed(null);
		}
	}

	@Override
	public Insets getInsets() {
		// Zero insets let the buttons reach the panel edges.
		return SwingUtils.createEmptyInsets();
	}

	@Override
	public Dimension getPreferredSize() {
		// Extra height depends on the environment: 4 pixels for Synthetica, 3 on Linux, 2
		// otherwise, and width always gains 7. Example: a 16x16 base size under Synthetica becomes
		// 23x20.
		Dimension size = super.getPreferredSize();
		if (HLookAndFeel.isSyntheticaLNF()) {
			size.height += 4;
		}
		else if (HSystem.isLinux()) {
			size.height += 3;
		}
		else {
			size.height += 2;
		}

		size.width += 7;
		return size;
	}
}
