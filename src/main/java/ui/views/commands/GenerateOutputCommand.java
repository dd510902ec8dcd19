/*
 * Lets the user pick a source file to generate output for. canRun looks for a design group that is
 * stale, outdated or invalid and holds a file that can be generated, has a valid target and is
 * accepted by the project. run builds one menu item per enabled source file; a single item is
 * triggered at once, otherwise the items appear in a popup at the mouse pointer. Each item's
 * listener runs a ManageCompositeTargetsCommand for its file.
 */
package ui.views.commands;

import java.awt.MouseInfo;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.SourceFile;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.PlanAheadTab;

public class GenerateOutputCommand extends ViewCommand {
  
  public GenerateOutputCommand(ViewContext2 view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    for (DesignGroup group : (Iterable<DesignGroup>) m_project.getDesignMgr().getDesignGroups()) {
      if (group.getState().isStale() || group.getState().isOutdated() || group.getState().isInvalid()) {
        for (DesignIterator fileIt = group.fileIterator(); fileIt.hasNext(); ) {
          SourceFile design = fileIt.nextSrcFile();
          if (design.canGenerate() && design.getTargetSpec().isValidTarget() && m_project.canGenerateOutput(design))
            return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean canShow() {
    return !HSystem.isLabtoolsStandaloneMode();
  }

@Override
public String getHandlerName() {
	return "GenerateOutputForBDFile";
}

  public static Collection buildOutputMenuItems(PlanAheadTab planAheadTab) {
    // build one menu item per enabled source file
    ArrayList designs = planAheadTab.getProject().getDesignMgr().getAllSources();
    ArrayList items = new ArrayList();
    for (Iterator it = designs.iterator(); it.hasNext(); ) {
      SourceFile design = (SourceFile)it.next();
      if (!design.isEnabled())
        continue;
      MenuItem item = new MenuItem(design.getName(), HIcon.RSB_SYSTEM, (HResource) null);
      item.addActionListener(new OutputActionListener(planAheadTab, design));
      items.add(item);
    }
    return items;
  }
  
  @Override
  protected void run() {
    // A read-only project stops the command before any menu is built.
    if (!context.checkReadOnlyProject())
      return;
    Collection items = buildOutputMenuItems(context.getPlanAheadTab());
    if (items.size() == 1) {
      MenuItem item = (MenuItem)items.iterator().next();
      // The item's listener is invoked directly with a null event; OutputActionListener ignores
      // the event, so this has the same effect as clicking the item.
      item.getActionListeners()[0].actionPerformed(null);
    } else {
      JPopupMenu menu = new ContextMenu();
      for (Iterator it = items.iterator(); it.hasNext(); ) {
        MenuItem item = (MenuItem)it.next();
        menu.add(item);
      }
      
      Point point = MouseInfo.getPointerInfo().getLocation();
      // The pointer location is in screen coordinates and is converted to the top-level frame's
      // coordinates, which menu.show expects for that invoker.
      SwingUtilities.convertPointFromScreen(point, context.getTopLevelFrame());
      menu.show(context.getTopLevelFrame(), point.x, point.y);
    }
  }
}
