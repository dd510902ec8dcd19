/*
 * Non-focusable rollover button in a TitleButtonBar whose role is set by which shared
 * look-and-feel icon it shows. refreshAppearance sets the tooltip and component name from that
 * icon, and TitleButtonAction picks the click's operation by the same icon comparison. A help
 * click opens help keyed by the active frame's key.
 */
package ui.views.project;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

import ui.resource.RdiResource;
import ui.utils.help.AppEnvironment;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.views.FrameControlsPanel;

public class TitleBarButton extends JideButton {

	final TitleButtonBar	bar;

	TitleBarButton(TitleButtonBar bar, Icon icon) {
		super(icon);
		this.bar = bar;
		init();
	}

	private void init() {
		setMargin(SwingUtils.createEmptyInsets());
		setRolloverEnabled(true);
		// Not focusable, so clicking it does not take keyboard focus.
		setFocusable(false);
		setRequestFocusEnabled(false);
		refreshAppearance();
		addActionListener(new TitleButtonAction(this));
	}

	final void dispatchClick(ActionEvent e) {
		// The help key is the frame key cut at its last underscore, so "Console_2" becomes
		// "Console"; a key with no underscore, or one only at index 0, is kept whole.
		DockableFrame frame = bar.owner.getActiveFrame();
		if (frame != null) {
			String key = frame.getKey();
			final int i = key.lastIndexOf("_");
			if (i > 0) {
				key = key.substring(0, i);
			}
			ComponentFactory.getInstance().showHelp(e, this, key, AppEnvironment.WINDOW);
		}
	}

	public void refreshAppearance() {
		// Icons are compared by identity, so only the shared icon instances match; any other icon
		// leaves the tooltip and name unchanged.
		if (getIcon() == HLookAndFeel.MAXIMIZE_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Maximize",
					RdiResource.WorkspaceDockingHolder_MAXIMIZE));
			setName("Maximize");

		}
		else if (getIcon() == HLookAndFeel.MINIMIZE_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Minimize",
					RdiResource.WorkspaceDockingHolder_MINIMIZE));
			setName("Minimize");

		}
		else if (getIcon() == HLookAndFeel.RESTORE_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Restore",
					RdiResource.WorkspaceDockingHolder_RESTORE));
			setName("Restore");

		}
		else if (getIcon() == HLookAndFeel.CLOSE_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Close",
					RdiResource.WorkspaceDockingHolder_CLOSE));
			setName("Close");

		}
		else if (getIcon() == HLookAndFeel.HELP_ICON) {
			setToolTipText(HToolTipUtils.generateDetailedToolTipText("Help",
					RdiResource.WorkspaceDockingHolder_HELP));
			setName("Help");
		}
	}

	@Override
	public Dimension getPreferredSize() {
		// Every button reports the same fixed size from the frame controls panel.
		return FrameControlsPanel.buttonSize;
	}

}
