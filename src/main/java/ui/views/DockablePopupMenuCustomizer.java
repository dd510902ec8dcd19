/*
 * Rebuilds the docking framework's popup menu for a dockable frame each time it is shown, adding
 * close, float, maximize or restore, and auto-hide items. Which items appear depends on three
 * things: the per-frame menu flags of a DockableViewFrame, the main window's scoped block design
 * and project lock state, and the frame's own floated and maximized state. The frame's current
 * state also picks each item's text, mnemonic and icon. PlanAheadTab installs one instance on its
 * docking manager and passes itself in, so this class can reach the main window.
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

import ui.MainWindow;
import ui.actions.MenuItem;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;

/**
 * DockablePopupMenuCustomizer is for customizing the popup menu for JideDock.
 * This chooses which actions will appear in the popup menu.
 */

class DockablePopupMenuCustomizer implements PopupMenuCustomizer {

  /**
   * Owning tab, read only to reach its main window for the project lock and scoped block design
   * checks.
   */
  final PlanAheadTab planAheadTab;

  DockablePopupMenuCustomizer(PlanAheadTab planAheadTab) {
    this.planAheadTab = planAheadTab;
  }

  /**
   * Called by the docking manager for the frame whose menu is being shown;
   * dockableFrameTabSelected is passed on to getFloatingAction.
   */
  public void customizePopupMenu(JPopupMenu popup,
      DockingManager dockingManager, DockableFrame dockableFrame,
      boolean dockableFrameTabSelected) {

    // Clears whatever the popup already holds, so the menu contains only the items added below.
    popup.removeAll();
    // All four flags default to true, so a frame that is not a DockableViewFrame offers every item
    // its state allows.
    boolean closable = true;
    boolean floatable = true;
    boolean maximizable = true;
    boolean minimizable = true;

    if (dockableFrame instanceof DockableViewFrame) {
      DockableViewFrame frame = (DockableViewFrame)dockableFrame;
      closable = frame.isCloseMenuEnabled();
      floatable = frame.isFloatMenuEnabled();
      maximizable = frame.isMaximizeMenuEnabled();
      minimizable = frame.isAutoHideMenuEnabled();
    }
    // The cast expects the tab's main window to be a MainWindow; any other type throws
    // ClassCastException.
    MainWindow mainWindow = (MainWindow)planAheadTab.m_mainWindow;
    // close and float are only offered for unlocked projects outside a scoped block design window
    if ( ! mainWindow.isScopedBDWindow() && mainWindow.getProject() != null 
                                         && ! mainWindow.getProject().isLocked() ) {
      if (closable) {
        // add the close action
        Action closeAction = dockableFrame.getCloseAction();
        String closeText = "Close";
        JMenuItem closeButton = popup.add(new MenuItem(closeAction, ResourceStrings.DockingHolder_CLOSE));
        closeButton.setName("DockableFrameTitlePane.close");
        // The mnemonic is the first character of the docking library's resource string for the
        // default locale.
        closeButton.setMnemonic(Resource.getResourceBundle(Locale.getDefault())
            .getString("DockableFrameTitlePane.closeMnemonic").charAt(0));
        closeButton.setIcon(HLookAndFeel.CLOSE_ICON);
      }
      if (floatable) {
        // add the float action
        Action floatingAction = dockableFrame
            .getFloatingAction(dockableFrameTabSelected);
        String floatText = "Float";
        JMenuItem floatButton = popup.add(new MenuItem(floatingAction, ResourceStrings.DockingHolder_FLOAT));
        floatButton.setName("DockableFrameTitlePane.toggleFloating");
        floatButton.setMnemonic(Resource.getResourceBundle(Locale.getDefault())
            .getString("DockableFrameTitlePane.floatingMnemonic").charAt(0));
        floatButton.setIcon(HLookAndFeel.FLOAT_ICON);
        // A frame that is already floating gets the dock icon instead, so the same item reads as
        // re-docking.
        if (dockableFrame.isFloated()) {
          floatButton.setIcon(HLookAndFeel.DOCK_ICON);
        }
      }
    }
    // Both the menu flag and the frame's own maximizable setting must allow it.
    if (maximizable && dockableFrame.isMaximizable()) {
      // add the maximize action
      String maximizeText = "Maximize";
      JMenuItem maximizeButton = popup.add(new MenuItem(dockableFrame.getMaximizeAction(), ResourceStrings.DockingHolder_MAXIMIZE));
      maximizeButton.setName("DockableFrameTitlePane.toggleMaximize");
      String toolTipText = "";
      // A maximized frame gets restore text, mnemonic, icon and description; otherwise the
      // maximize ones are used.
      if (dockableFrame.isMaximized()) {
        maximizeText = "Restore";
        toolTipText = HResourceUtils.getDescription(ResourceStrings.DockingHolder_RESTORE);
        
        maximizeButton
            .setText(Resource.getResourceBundle(Locale.getDefault()).getString(
                "DockableFrameTitlePane.restoreText"));
        maximizeButton.setMnemonic(Resource.getResourceBundle(Locale.getDefault())
            .getString("DockableFrameTitlePane.restoreMnemonic").charAt(0));
        maximizeButton.setIcon(HLookAndFeel.RESTORE_ICON);
      }
      else {
        maximizeText = "Maximize";
        toolTipText = HResourceUtils.getDescription(ResourceStrings.DockingHolder_MAXIMIZE);
        maximizeButton
            .setText(Resource.getResourceBundle(Locale.getDefault()).getString(
                "DockableFrameTitlePane.maximizeText"));
        maximizeButton.setMnemonic(Resource.getResourceBundle(Locale.getDefault())
            .getString("DockableFrameTitlePane.maximizeMnemonic").charAt(0));
        maximizeButton.setIcon(HLookAndFeel.MAXIMIZE_ICON);
      }
      // The tooltip is the chosen resource description, passed through the shared tooltip
      // formatter.
      maximizeButton.setToolTipText(HToolTipUtils.processToolTipText(toolTipText));
    }
    // Floating frames never get the auto-hide item, whatever the flag says.
    if (!dockableFrame.isFloated() && minimizable) {
      // add the autohide action
      String autoHideText = "Auto hide";
      JMenuItem minimizeButton = popup.add(new MenuItem(
        dockableFrame.getAutohideAction(), ResourceStrings.DockingHolder_AUTO_HIDE));
      minimizeButton.setName("DockableFrameTitlePane.minimizeMnemonic");        
    }
  }
}
