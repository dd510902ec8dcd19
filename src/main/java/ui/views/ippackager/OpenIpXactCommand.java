/*
 * Command that lets the user pick an IP-XACT XML file and validates it. If a view already shows
 * that file, the view is brought to the front; otherwise the file is loaded in a task dialog. With
 * no project tab, OpenIpXactTask first clears the diskless project and does this step later on the
 * Swing event thread. The static activateOpenFile is shared with that task.
 */
package ui.views.ippackager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.data.coregen.ProjectCommands;
import ui.data.common.collections.StringVector;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.hardware.ChannelColors;
import ui.views.packager.IpPackagerView;
import ui.views.packager.InterfaceDefinitionView;
import ui.views.packager.ParameterDefinitionView;
import ui.views.save.DesignTask;
import ui.views.simulation2.SimulationUtils;

public class OpenIpXactCommand extends TabCommand
{
  public OpenIpXactCommand(PABaseTab baseTab)
  {
    super(baseTab);
  }

  protected boolean canRun() {
    // Runs with no project tab at all, or when the project tab holds a project.
    return (getProjectTab() == null) || ((getProjectTab() != null) && (getProjectTab().getProject() != null));
  }

  public boolean canShow()
  {
    // Hidden in lab-tools and waveform standalone modes, without a project, and for standalone,
    // hardware or default simulation projects.
    return (!HSystem.isLabtoolsStandaloneMode()) && (!HSystem.isWaveformStandaloneMode()) && (this.tab != null) && (this.tab.hasProject()) && (!this.tab.getProject().isStandalone()) && (!this.tab.getProject().isHardwareProject()) && (!SimulationUtils.isDefaultSimulationProject(this.tab.getPlanAheadTab()));
  }

  @Override
  public boolean canShowForPage(DesignTask page)
  {
    return false;
  }
  @Override
  public boolean canRunOnTab(DesignTask page) {
    return false;
  }

  /**
   * When the chooser gives no valid name or the file fails validation, nothing is opened.
   */
  protected void run() { String fileName = FileChooserDialogs.chooseFile(getBaseTab().getTopLevelFrame(), "Select IP-XACT File to Open", new String[] { "xml" }, "IP-XACT XML", false);
    if ((Strings.isValid(fileName)) && (validateIpXact(fileName)))
      openFile(fileName);
  }

  private void openFile(String fileName)
  {
    // No project tab: OpenIpXactTask runs in a task dialog and does the activate-or-open step when
    // it ends.
    if (getProjectTab() == null) {
      OpenIpXactTask task = new OpenIpXactTask(this, fileName);
      TaskDialog dialog = new TaskDialog(this.m_mainWindow.getFrame(), task);
      dialog.show();
    } else {
      // Falls back to the first active project tab when the field is unset, because
      // OpenIpXactFileTask is built on it.
      if (this.projectTab == null)
        this.projectTab = PlanAhead.sharedInstance().getFirstActiveProjectTab();
      // A file that is already shown only gets its view focused, so it is not loaded a second
      // time.
      if (!activateOpenFile(this.m_project, new File(fileName))) {
        TaskDialog dialog = new TaskDialog(this.m_mainWindow.getFrame(), new OpenIpXactFileTask(this.projectTab, fileName));
        dialog.show();
      }
    }
  }

  public String getHandlerName() {
    return "OpenIPXACTFile";
  }

  /**
   * Walks every view of every project tab in all main windows for the project and stops at the
   * first view whose file equals the given one; File.equals compares pathnames, so a relative and
   * an absolute form of one file do not match.
   */
  public static boolean activateOpenFile(Project project, File file)
  {
    List allMainWindows = PlanAhead.sharedInstance().getAllMainWindows(project);
    Iterator windowIt = allMainWindows.iterator();
    MainWindow mainWindow;
    while (windowIt.hasNext())
    {
      mainWindow = (MainWindow)windowIt.next();
      Collection tabs = mainWindow.getPlanAheadTab().getProjectTabs();
      Iterator tabIt = tabs.iterator();
      while (tabIt.hasNext())
      {
        ViewContext2 tab = (ViewContext2)tabIt.next();
        Collection views = tab.getViewManager().getAllViews();
        Iterator viewIt = views.iterator();
        while (viewIt.hasNext())
        {
          BaseView view = (BaseView)viewIt.next();
          // Only packager, interface definition and parameter definition views carry a file; other
          // views leave secFile null and are skipped.
          File secFile = null;
          if ((view instanceof IpPackagerView))
          {
            secFile = new File(((IpPackagerView)view).getIpPath(false));
          } else if ((view instanceof InterfaceDefinitionView))
          {
            // an interface definition is matched by either its primary or its secondary file
            secFile = new File(((InterfaceDefinitionView)view).getDefinition().getBusDefinition().getXmlFileName());
            if (!secFile.equals(file))
              secFile = new File(((InterfaceDefinitionView)view).getDefinition().getAbstractionDefinition().getXmlFileName());
          }
          else if ((view instanceof ParameterDefinitionView))
          {
            secFile = new File(((ParameterDefinitionView)view).getParameterOwner().getXmlFileName());
          }

          if ((secFile != null) && (secFile.equals(file))) {
            // The tab is switched only when the match is not already active, and only then is a
            // non-active window brought forward.
            if (!mainWindow.getActiveProjectTab().equals(tab)) {
              mainWindow.getPlanAheadTab().selectProjectTab(tab);
              if (!PlanAhead.sharedInstance().getActiveMainWindow().equals(mainWindow)) {
                mainWindow.getTopLevelAncestor().requestFocusInWindow();
              }
            }
            tab.getViewManager().showView(view);
            return true;
          }
        }
      }

    }

    return false;
  }

  /**
   * Returns the validity flag; a dialog lists the errors only when the file is invalid and at
   * least one error was collected.
   */
  public boolean validateIpXact(String filename)
  {
    StringVector errors = new StringVector();
    boolean flg = ProjectCommands.isIpxactFileValid(filename, errors);
    if ((!flg) && (errors.size() > 0))
    {
      MessageDialogs.showMessage(null, errors.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    }
    return flg;
  }
}
