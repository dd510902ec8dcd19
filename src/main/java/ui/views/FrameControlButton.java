/*
 * A fixed-size, non-focusable button for a FrameControlsPanel whose role comes entirely from its
 * icon. updateFromIcon compares the icon by identity with the HLookAndFeel constants to set the
 * tooltip and component name, and the click listener dispatches on the same comparison. Dock,
 * float and close act on the panel's active view through the panel's abstract operations and queue
 * a robot log comment on the event thread; help opens the active view's help key.
 */
package ui.views;

import com.jidesoft.swing.JideButton;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.utils.help.ComponentFactory;
import ui.utils.help.AppEnvironment;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;

public class FrameControlButton extends JideButton {
	final FrameControlsPanel panel;

	FrameControlButton(FrameControlsPanel panel, Icon icon) {
		super(icon);

		this.panel = panel;
		init();
	}

	private void init() {
		setMargin(SwingUtils.createEmptyInsets());
		setRolloverEnabled(true);
		// Neither clicking nor focus traversal moves keyboard focus onto the button.
		setFocusable(false);
		setRequestFocusEnabled(false);
		updateFromIcon();
		// Tooltip and name are set before the listener is attached.
		addActionListener(new FrameControlClickListener(this));
	}

	final void invokeHelp(ActionEvent event) {
		String helpKey = resolveHelpKey();
		ComponentFactory.getInstance().openHelp(event, this, helpKey, AppEnvironment.WINDOW);
	}

	private String resolveHelpKey() {
		BaseView activeView = panel.getActiveView();
		// Uses a fixed key when no view is active.
		return activeView != null ? activeView.getHelpKey() : "some_frame";
	}
	/**
	 * Matching is by reference, not equals, so only the exact HLookAndFeel instances are
	 * recognized. An icon that matches none, such as the placeholder's null, leaves the tooltip
	 * and name unchanged. Call this again after the icon changes.
	 */
	public void updateFromIcon() {
		Icon icon = getIcon();

		if (icon == HLookAndFeel.MAXIMIZE_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Maximize",
					RdiResource.FrameControlsPanel_MAXIMIZE));
			setName("Maximize");
		} else if (icon == HLookAndFeel.MINIMIZE_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Minimize",
					RdiResource.FrameControlsPanel_MINIMIZE));
			setName("Minimize");
		} else if (icon == HLookAndFeel.RESTORE_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Restore", RdiResource.FrameControlsPanel_RESTORE));
			setName("Restore");
		} else if (icon == HLookAndFeel.FLOAT_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Float", RdiResource.FrameControlsPanel_FLOAT));
			setName("Float");
		} else if (icon == HLookAndFeel.DOCK_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Dock", RdiResource.FrameControlsPanel_DOCK));

			setName("Dock");
		} else if (icon == HLookAndFeel.CLOSE_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Close", RdiResource.FrameControlsPanel_CLOSE));
			setName("Close");
		} else if (icon == HLookAndFeel.HELP_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Help", RdiResource.FrameControlsPanel_HELP));
			setName("Help");
		}
	}

	final void dockActiveView() {
		BaseView activeView = panel.getActiveView();
		if (activeView != null) {
			panel.dockView(activeView);
			// The log runs later on the event thread, after panel.dockView has returned; the view
			// must implement ResourceHolder for the cast.
			SwingUtilities.invokeLater(() -> HSTRUtils.log(HRobotUtils.constructComment((ResourceHolder) activeView,
					activeView.getTitle() + ": dock view")));
		}
	}

	final void floatActiveView() {
		BaseView activeView = panel.getActiveView();
		if (activeView != null) {
			// Reopens the view at the rectangle it saved for its floating window.
			panel.floatView(activeView, activeView.getSavedFloatingWindowRect());
			SwingUtilities.invokeLater(() -> HSTRUtils.log(HRobotUtils.constructComment((ResourceHolder) activeView,
					activeView.getTitle() + ": float view")));
		}
	}

	final void closeActiveView() {
		closeView(panel.getActiveView());
	}

	/**
	 * A null view is ignored. Otherwise the log comment is queued before panel.closeView runs,
	 * while dock and float queue theirs afterwards.
	 */
	private void closeView(BaseView view) {
		if (view == null) {
			return;
		}

		SwingUtilities.invokeLater(() -> HSTRUtils
				.log(HRobotUtils.constructComment((ResourceHolder) view, view.getTitle() + ": close view")));

		panel.closeView(view);
	}

	/**
	 * All three size hints return the same shared Dimension, so layouts neither stretch nor shrink
	 * the button.
	 */
	@Override
	public Dimension getPreferredSize() {
		return FrameControlsPanel.buttonSize;
	}

	@Override
	public Dimension getMinimumSize() {
		return FrameControlsPanel.buttonSize;
	}

	@Override
	public Dimension getMaximumSize() {
		return FrameControlsPanel.buttonSize;
	}
}
