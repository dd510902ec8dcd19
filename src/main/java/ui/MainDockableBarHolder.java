package ui;

import com.jidesoft.action.CommandBar;
import com.jidesoft.action.DockableBarDockableHolderPanel;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.RootPaneContainer;

import ui.utils.StatusDisplay;
import ui.utils.jide.AppStatusBar;
import ui.views.BaseTab;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * The panel of a main window that holds its command bars and its docked views, inside the frame it
 * is given. The views and tabs reach their window through this type; MainWindow implements it.
 */
public abstract class MainDockableBarHolder extends DockableBarDockableHolderPanel implements StatusDisplay {

   public MainDockableBarHolder(RootPaneContainer container) {
      super(container);
   }

   public abstract JFrame getFrame();

   public abstract MainWinMenuMgr getMenuMgr();

   public abstract MainWinToolbarMgr getToolbarMgr();

   public abstract CommandBar getToolbar();

   public abstract AppStatusBar getStatusBar();

   public abstract BaseTab getActiveBaseTab();

   public abstract PABaseTab getActiveTab();

   public abstract ViewContext2 getActiveProjectTab();

   public abstract PlanAheadTab getPlanAheadTab();

   public abstract ui.project.Project getProject();

   public abstract ArrayList getAllActiveCodeViews();

   public abstract boolean isDead();

   public abstract void updateMenu();

   public abstract void updateToolBar();

   public abstract void updateStatusBar();

   public abstract void updateCommands();

   public abstract void displayStatus(String message, boolean immediate);

   /**
    * Saves the layout of the command bars, so that the next session shows them where the user
    * left them.
    */
   public void saveLayoutData() {
      getDockableBarManager().saveLayoutData();
   }
}
