/*
 * Contract for a main application window. Callers refresh its GUI, menu, tool bar and status bar
 * through the update methods. They also reach its status bar, active tab, docking and dockable-bar
 * managers, open code views and underlying JFrame.
 */
package ui;

import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockingManager;

import java.util.ArrayList;

import javax.swing.JFrame;

import ui.utils.jide.AppStatusBar;
import ui.views.BaseTab;

public interface HTopLevelWindow {
    public void updateGUI();
    public void updateMenu();
    public void updateToolBar();
    public void updateStatusBar();
    public AppStatusBar getStatusBar();
    public BaseTab getActiveBaseTab();
    public DockingManager getDockingManager();
    public DockableBarManager getDockableBarManager();
    public ArrayList getAllActiveCodeViews();


    public JFrame getFrame();
}
