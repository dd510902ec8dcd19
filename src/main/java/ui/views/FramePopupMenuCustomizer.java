/*
 * Rebuilds a dockable frame's context menu with up to four entries: close, float or dock, maximize
 * or restore, and auto hide. For a DockableViewFrame the frame's own flags decide which entries
 * appear; any other frame gets each entry its state allows. Every item wraps the frame's own
 * action in a MenuItem with a resource string, while mnemonics and some texts come from JIDE's
 * resource bundle for the default locale.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.PopupMenuCustomizer;
import com.jidesoft.plaf.basic.Resource;

import java.util.Locale;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions.MenuItem;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

class FramePopupMenuCustomizer implements PopupMenuCustomizer {
	final DockingViewTab owner;
	
	FramePopupMenuCustomizer (DockingViewTab owner) {
		this.owner = owner;
	}
	
	public void customizePopupMenu (JPopupMenu popup, DockingManager dm, DockableFrame frame, boolean isActive) {
		// Clearing first means only the entries added below remain, however the menu arrived.
		popup.removeAll ();
		
		boolean closable = true;
		boolean isFloatable = true;
		boolean minimizable = true;
		boolean maximizable = true;
		
		// Frames of other types keep all four flags true.
		if (frame instanceof DockableViewFrame) {
			DockableViewFrame frame2 = (DockableViewFrame)frame;
			closable = frame2.isClosable ();
			isFloatable = frame2.isFloatingAllowed ();
			maximizable = frame2.isMaximizeAllowed ();
			minimizable = frame2.isMinimizable ();
		}
		
		if (closable) {
			Action closeAction = frame.getCloseAction ();
			String resourceName = "Close";
			JMenuItem menuItem = popup.add (new MenuItem (closeAction, ResourceStrings.DockingHolder_CLOSE));
			menuItem.setName ("DockableFrameTitlePane.close");
			mnemonic:
			{
				// Only the first character of the bundle string is used as the mnemonic.
				menuItem.setMnemonic (Resource.getResourceBundle (Locale.getDefault()).getString ("DockableFrameTitlePane.closeMnemonic").charAt (0));
			}
			icon:
			{
				menuItem.setIcon (HLookAndFeel.CLOSE_ICON);
			}
		}
		
		if (isFloatable) {
			Action floatingAction = frame.getFloatingAction (isActive);
			String resourceName = "Float";
			JMenuItem menuItem = popup.add (new MenuItem (floatingAction, ResourceStrings.DockingHolder_FLOAT));
			menuItem.setName ("DockableFrameTitlePane.toggleFloating");
			mnemonic:
			{
				menuItem.setMnemonic (Resource.getResourceBundle (Locale.getDefault()).getString ("DockableFrameTitlePane.floatingMnemonic").charAt (0));
			}
			icon:
			{
				menuItem.setIcon (HLookAndFeel.FLOAT_ICON);
				// The float icon is replaced by the dock icon while the frame is floated.
				if (frame.isFloated ()) {
					menuItem.setIcon (HLookAndFeel.DOCK_ICON);
				}
			}
		}
		
		if (maximizable) {
			// Both the local flag and the frame's own isMaximizable must hold; text, mnemonic,
			// icon and tooltip then follow the frame's current maximized state.
			if (frame.isMaximizable ()) {
				String resourceName = "Maximize";
				JMenuItem menuItem = popup.add (new MenuItem (frame.getMaximizeAction (), ResourceStrings.DockingHolder_MAXIMIZE));
				menuItem.setName ("DockableFrameTitlePane.toggleMaximize");
				String resourceName2 = "";
				if (frame.isMaximized ()) {
					resourceName = "Restore";
					resourceName2 = HResourceUtils.getDescription (ResourceStrings.DockingHolder_RESTORE);
					menuItem.setText (Resource.getResourceBundle (Locale.getDefault()).getString ("DockableFrameTitlePane.restoreText"));
					menuItem.setMnemonic (Resource.getResourceBundle (Locale.getDefault()).getString ("DockableFrameTitlePane.restoreMnemonic").charAt (0));
					icon:
					{
						menuItem.setIcon (HLookAndFeel.RESTORE_ICON);
					}
				} else {
					resourceName = "Maximize";
					resourceName2 = HResourceUtils.getDescription (ResourceStrings.DockingHolder_MAXIMIZE);
					menuItem.setText (Resource.getResourceBundle (Locale.getDefault()).getString ("DockableFrameTitlePane.maximizeText"));
					menuItem.setMnemonic (Resource.getResourceBundle (Locale.getDefault()).getString ("DockableFrameTitlePane.maximizeMnemonic").charAt (0));
					icon:
					{
						menuItem.setIcon (HLookAndFeel.MAXIMIZE_ICON);
					}
				}
				// The tooltip is the resource description chosen in the branch above, passed
				// through HToolTipUtils.
				menuItem.setToolTipText (HToolTipUtils.processToolTipText (resourceName2));
			}
		}
		
		// Auto hide is offered only for docked frames, in line with MinimizeAction, which disables
		// the auto-hide action while a frame floats.
		if (!frame.isFloated ()) {
			if (minimizable) {
				String resourceName = "Auto hide";
				
				JMenuItem menuItem
				= popup.add (new MenuItem (frame.getAutohideAction (), ResourceStrings.DockingHolder_AUTO_HIDE));
				menuItem.setName ("DockableFrameTitlePane.minimizeMnemonic");
			}
		}
		
	}	// public void customizePopupMenu (JPopupMenu popup, DockingManager dm, DockableFrame frame, boolean isActive)
	
}
