/*
 * Abstract panel for a main window. Subclasses supply the menu and toolbar managers, the active
 * tabs, the project and the status line. This class saves and restores the command bar layout
 * through the JIDE dockable bar manager. loadLayout restores the saved layout and, on its first
 * call only, adds the listeners that save it again.
 */
package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DockableBarDockableHolderPanel;

import javax.swing.RootPaneContainer;

import ui.utils.StatusDisplay;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * The panel of a main window that holds its command bars and its docked views, inside the frame it
 * is given: a top-level window of the application. The views and tabs reach their window through
 * this type; MainWindow implements it.
 */
public abstract class MainDockableBarHolder extends DockableBarDockableHolderPanel implements HTopLevelWindow, StatusDisplay {

   public MainDockableBarHolder(RootPaneContainer container) {
      super(container);
   }

   public abstract MainWinMenuMgr getMenuMgr();

   public abstract MainWinToolbarMgr getToolbarMgr();

   public abstract CommandBar getToolbar();

   public abstract PABaseTab getActiveTab();

   public abstract ViewContext2 getActiveProjectTab();

   public abstract PlanAheadTab getPlanAheadTab();

   public abstract ui.project.Project getProject();

   public abstract boolean isDead();

   public abstract void updateCommands();

   public abstract void displayStatus(String message, boolean immediate);

   /**
    * Saves the layout of the command bars, so that the next session shows them where the user
    * left them.
    */
   public void saveLayoutData() {
      getDockableBarManager().saveLayoutData();
   }

   /**
    * Restores the command bars' layout. The first call also starts saving it whenever the bars
    * are rearranged or the panel is moved or resized.
    */
   public void loadLayout() {
      getDockableBarManager().loadLayoutData();
      // Without this flag every call would add another pair of listeners, and each rearrangement
      // or resize would then be saved once per pair.
      if (!layoutListenersAdded) {
         layoutListenersAdded = true;
         getDockableBarManager().addDockableBarsRearrangedListener(new DockableBarsLayoutListener(this));
         addComponentListener(new LayoutSaveComponentListener(this));
      }
   }

   /**
    * Set by the first loadLayout call and never cleared.
    */
   private boolean layoutListenersAdded = false;
}
