/*
 * Implements the OpenBlockDesign command. It can run only when some enabled block design exists in
 * a design, simulation or block source set. Running it builds one menu item per enabled block
 * design: with exactly one item that design opens at once, and otherwise a popup appears near the
 * mouse pointer. The static item builders can also be used on their own, and runUpgradeIp upgrades
 * IP and regenerates the layout of a block design window.
 */
package ui.views.commands;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.data.model.EngineMgr;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;
import ui.views.crossprobe.MessagePanel;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

public class MenuItemFactory extends ViewCommand
{

   public MenuItemFactory(ViewContext2 view)
   {
      super(view);
   }

   /**
    * Visits each design group whose file-set type qualifies and returns true at the first source
    * file that has a composite extension, holds block designs and is enabled; with no groups or no
    * match the result is false.
    */
   protected boolean canRun()
   {
      // Check that there is at least one enabled block design
      for (DesignGroup g : (Iterable<DesignGroup>) m_project.getDesignMgr().getDesignGroups())
      {
         if (g.getFileSetType().isDesignSources() || g.getFileSetType().isSimulationSources() || g.getFileSetType().isBlockSources())
         {
            DesignIterator designIter = g.fileIterator();
            while (designIter.hasNext())
            {
               SourceFile src = designIter.nextSrcFile();
               if (src.hasCompositeExtension())
               {
                  if (src.getContainerInfo().isBlockDesigns())
                  {
                     if (src.isEnabled())
                     {
                        return true;
                     }
                  }
               }
            }
         }
      }
      return false;
   }
   
   public boolean canShow()
   {
      return !HSystem.isLabtoolsStandaloneMode();
   }

   public String getHandlerName()
   {
      return "OpenBlockDesign";
   }

   /**
    * Returns a raw list of MenuItem objects, empty when the tab has no project. Without a
    * block-design manager no engine filter applies; otherwise designs disabled for the flow
    * navigator are left out. Each item is greyed out while a long task is running.
    */
   public static Collection designMenuItems(PlanAheadTab view)
   {
      ArrayList menuItems = new ArrayList();
      if (view.getProject() == null)
      {
         return menuItems;
      }
      ArrayList designs = view.getProject().getDesignMgr().getBlockDesignFiles();
      EngineMgr engineMgr = (view.getProject().getBdMgr() != null) ? view.getProject().getBdMgr().getEngineMgr() : null;
      for (Iterator iter = designs.iterator(); iter.hasNext();)
      {
         SourceFile design = (SourceFile)iter.next();
         if (design.isEnabled() && (engineMgr == null || !engineMgr.isDisabledForFlowNavigator(design)))
         {
            String label = design.getName();
            HIcon icon = HIcon.RSB_SYSTEM;
            
            MenuItem mi = new MenuItem(label, icon, (HResource) null);
            mi.setEnabled(!HSystem.isLongTaskRunning());
            mi.addActionListener(new DesignMenuItemListener(view, design));
            menuItems.add(mi);
         }
      }
      return menuItems;
   }

   
   /**
    * Same item building as designMenuItems, but over a caller-supplied list of SourceFile objects,
    * with no engine-manager filter, and with each item wired to a DesignListItemListener.
    */
   public static Collection designMenuItemsFrom(PlanAheadTab view, ArrayList designs)
   {
      ArrayList menuItems = new ArrayList();
      if (view.getProject() == null)
      {
         return menuItems;
      }

      for (Iterator iter = designs.iterator(); iter.hasNext();)
      {
         SourceFile design = (SourceFile)iter.next();
         if (!design.isEnabled()) continue;
         
         String label = design.getName();
         HIcon icon = HIcon.RSB_SYSTEM;
         
         MenuItem mi = new MenuItem(label, icon, (HResource) null);
         mi.setEnabled(!HSystem.isLongTaskRunning());
         mi.addActionListener(new DesignListItemListener(view, design));
         menuItems.add(mi);
      }
      return menuItems;
   }
   
   protected void run()
   {
      Collection menuItems = designMenuItems(mainWindowContext.getPlanAheadTab());

      // With exactly one design the popup is skipped and that item's first action listener fires
      // with a null event; designMenuItems adds exactly one listener per item, so index 0 is the
      // open-design listener.
      if (menuItems.size() == 1)
      {
         MenuItem item = (MenuItem) menuItems.iterator().next();
         ActionListener l = item.getActionListeners()[0];
         l.actionPerformed(null);
         return;
      }

      JPopupMenu menu = new ContextMenu();
      Iterator iter = menuItems.iterator();
      while (iter.hasNext())
      {
         menu.add((MenuItem) iter.next());
      }

      // The pointer position is converted from screen to main-window coordinates because show
      // takes coordinates relative to its invoker; the menu then appears 10 pixels right of and
      // below the pointer.
      Point p = MouseInfo.getPointerInfo().getLocation();
      SwingUtilities.convertPointFromScreen(p, mainWindowContext.getMainWindow());
      menu.show(mainWindowContext.getMainWindow(), p.x + 10, p.y + 10);
   }

   /**
    * Sets the message severity filters, upgrades the IPs of the block design
    * when there are any to upgrade and then regenerates the layout.
    * 
    * @param currentVc - the view context to use
    */
   public static void runUpgradeIp(ViewContext2 currentVc)
   {
      MessagePanel msgPanel = currentVc.getPlanAheadTab().getMessagePanel();
      if (msgPanel != null)
      {
         // The filters are set before the type check below, so they change even when the context
         // is not a block design window.
         msgPanel.setSeverityFilters(true, true, false, false, false, false);
      }
      if (!(currentVc instanceof BlockDesignWindow)) return;

      // Check if there are IP objects to upgrade
      BlockDesignWindow vcBd = (BlockDesignWindow)currentVc;
      // The upgrade runs only when the block design reports at least one upgradeable IP; the
      // layout regeneration below is tried either way and runs when the command allows it.
      if (vcBd.getBlockDesign().getUpgradeableCount() > 0)
      {
         BackgroundTask upgradeIpTask = new UpgradeIpTask(currentVc);
         new TaskDialog(currentVc.getTopLevelFrame(), upgradeIpTask).startLongTask();
      }
      CommandHandler cmd = vcBd.findCommand(ActionCommand.REGENERATE_LAYOUT);
      if (cmd.canRunCommand())
      {
         cmd.runCommand();
      }
   }

}
