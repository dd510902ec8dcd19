/*
 * Rebuilds a dockable frame's context menu from scratch each time it is customized. A Close item
 * is always added. Maximize or Restore is added only when the frame is maximizable, chosen by its
 * current maximized state, and Minimize only when the frame is autohidable. Text and mnemonics
 * come from the docking library's resource bundle for the default locale, and every item wraps one
 * of the frame's own actions.
 */
package ui.views.project;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.PopupMenuCustomizer;
import com.jidesoft.plaf.basic.Resource;

import java.util.Locale;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.resource.RdiResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

class DockFramePopupCustomizer implements PopupMenuCustomizer {

	final DockingPanel	owner;

	DockFramePopupCustomizer(DockingPanel s) {
		owner = s;
	}

	@Override
	public void customizePopupMenu(JPopupMenu popup, DockingManager dockingManager, DockableFrame frame, boolean docking) {
		// Clearing first drops any entries already in the popup, so only the items added below
		// remain.
		popup.removeAll();

		Action action = frame.getCloseAction();
		String text = "Close";
		JMenuItem closeItem = popup.add(new MenuItem(action, RdiResource.WorkspaceDockingHolder_CLOSE));
		closeItem.setName("DockableFrameTitlePane.close");
		// The mnemonic is the first character of the localized bundle entry.
		closeItem.setMnemonic(Resource.getResourceBundle(Locale.getDefault())
				.getString("DockableFrameTitlePane.closeMnemonic").charAt(0));
		closeItem.setIcon(HLookAndFeel.CLOSE_ICON);

		if (frame.isMaximizable()) {
			text = "Maximize";
			String description = "";
			// This item's text, mnemonic and icon are overwritten below according to the maximized
			// state.
			JMenuItem maximizeItem = popup.add(new MenuItem(frame.getMaximizeAction(), RdiResource.WorkspaceDockingHolder_MAXIMIZE));
			maximizeItem.setName("DockableFrameTitlePane.toggleMaximize");

			// A maximized frame gets Restore wording and icon, with the restore resource
			// description as its tooltip; otherwise it gets Maximize text and icon, with a plain
			// "Maximize" tooltip.
			if (frame.isMaximized()) {
				text = "Restore";
				description = RdiResource.WorkspaceDockingHolder_RESTORE.getDescription();
				maximizeItem.setText(Resource.getResourceBundle(Locale.getDefault())
						.getString("DockableFrameTitlePane.restoreText"));
				maximizeItem.setMnemonic(Resource.getResourceBundle(Locale.getDefault())
						.getString("DockableFrameTitlePane.restoreMnemonic").charAt(0));
				maximizeItem.setIcon(HLookAndFeel.RESTORE_ICON);
			}
			else {
				description = "Maximize";
				maximizeItem.setText(Resource.getResourceBundle(Locale.getDefault())
						.getString("DockableFrameTitlePane.maximizeText"));
				maximizeItem.setMnemonic(Resource.getResourceBundle(Locale.getDefault())
						.getString("DockableFrameTitlePane.maximizeMnemonic").charAt(0));
				maximizeItem.setIcon(HLookAndFeel.MAXIMIZE_ICON);
			}

			// Tooltip text goes through the shared tooltip formatter before it is set.
			maximizeItem.setToolTipText(HToolTipUtils.processToolTipText(description));
		}

		if (frame.isAutohidable()) {
			text = "Minimize";
			JMenuItem minimizeItem = popup.add(new MenuItem(frame.getAutohideAction(), RdiResource.WorkspaceDockingHolder_MINIMIZE));
			minimizeItem.setName("DockableFrameTitlePane.minimizeMnemonic");
		}
	}

}
