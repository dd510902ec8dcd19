/*
 * Starts ILA trigger runs on the opened hardware target and owns the monitoring that follows. run
 * checks the target, the ILA count, the probe file and the selection, and prompts advanced-trigger
 * editors to save. It then keeps only idle ILAs, rejects data depth 1 combined with several
 * windows, and runs RunTriggerTask in a TaskDialog. After a successful run, the task starts the
 * static IlaMonitorTimer, whose MonitorTask uploads finished ILAs and may call runForNames through
 * RetriggerTimer. isImmediate and requiresSingleIla are hooks for subclasses.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.chipscope.ProbeManager;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.IlaCoreIterator;
import ui.data.labtools.LabTools;
import ui.dlg.common.TaskDialog;
import ui.frmwork.ActionCommand;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;
import ui.views.project.DashboardManager;
import ui.views.hardware.ChannelColors;
import ui.views.hwdashboard.HardwareWindowType;
import ui.views.ila.probes.TsmEditorPanel;

/**
 * Runs the trigger
 */
public class RunTriggerCommand extends ViewCommand
{
  /**
   * Static, so every RunTriggerCommand and subclass instance feeds one shared watch set and
   * polling thread.
   */
  private static IlaMonitorTimer monitor = new IlaMonitorTimer();
  /**
   * Read by RetriggerTimer: when false, scheduled reruns stop without running the trigger.
   * stopMonitor sets it false, and only setAutoRunEnabled sets it back.
   */
  static boolean autoRunEnabled = true;

  /**
   * Names given by runForNames; when non-empty, run uses them in place of the current selection.
   */
  private ArrayList pendingNames = new ArrayList();

  public RunTriggerCommand(ViewContext2 context)
  {
    super(context);
  }

  public static void setAutoRunEnabled(boolean flag)
  {
    autoRunEnabled = flag;
  }

  public static void stopMonitor()
  {
    monitor.clearWatch();
    setAutoRunEnabled(false);
  }

  public static void startMonitor(ArrayList selNames, ViewContext2 context, boolean isImmediate)
  {
    monitor.startWatching(selNames, context, isImmediate);
  }

  public static void unwatch(ArrayList names)
  {
    monitor.unwatch(names);
  }

  boolean isImmediate()
  {
    return false;
  }

  /**
   * When true, run refuses more than one ILA and skips the data-depth check. It also passes true
   * as the task's quiet flag, which suppresses the monitor start and the stop after failure.
   */
  boolean requiresSingleIla()
  {
    return false;
  }

  public boolean canShow()
  {
    return mainWindowContext.getDesign().isProgramDebug();
  }

  public boolean canRun()
  {
    HwTarget current = LabTools.getCurrentTarget();
    // Enablement needs an opened current target and at least one hardware ILA in the selection.
    return (current != null && current.isOpened() && !LabTools.getSelectedHwIlaNames(mainWindowContext.getSelection()).isEmpty());
  }

  /**
   * Lets RetriggerTimer rerun ILAs that are no longer selected. The names are copied into
   * pendingNames for the duration of run and cleared afterwards, so a later menu run uses the
   * selection again.
   */
  public void runForNames(List selNames)
  {
    pendingNames.clear();

    Iterator iter = selNames.iterator();
    while (iter.hasNext())
    {
      String name = (String)iter.next();
      pendingNames.add(name);
    }

    run();
    pendingNames.clear();
  }

  public void run()
  {
    String caption = getCommandLabel();
    HwTarget current = LabTools.getCurrentTarget();

    if (current == null || !current.isOpened())
    {
      String message = "A current target must be opened before executing the command: " + getCommandLabel();
      MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), message, caption, JOptionPane.WARNING_MESSAGE);
      return;
    }

    int count = LabTools.getHwIlaCount();
    if (count == 0)
    {
      String message = "No ILA cores detected. You may need to program or refresh the device before executing the command: " + getCommandLabel();
      MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), message, caption, JOptionPane.WARNING_MESSAGE);
      return;
    }

    ProbeManager mgr = m_project.getDebugProbeManager();
    if (mgr == null)
      return;

    if (!mgr.hasMarkedProbe())
    {
      String message = "Use the Refresh Device command with a valid Probes (debug_nets.ltx) file before executing the command: " + getCommandLabel();
      MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), message, caption, JOptionPane.WARNING_MESSAGE);
      return;
    }

    ArrayList names = pendingNames.isEmpty() ? LabTools.getSelectedHwIlaNames(mainWindowContext.getSelection()) : pendingNames;
    if (names.size() > 1 && requiresSingleIla())
    {
      String message = "Select a single ILA before executing the command: " + getCommandLabel();
      MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), message, caption, JOptionPane.WARNING_MESSAGE);
      return;
    }

    // Prompt to save unsaved TSM editor changes, if any.
    IlaCoreIterator it = LabTools.getHwIlas();
    // For each requested ILA in advanced trigger mode, the open TSM editor is found by a title of
    // the form device name/ILA name/trigger window type and asked to save before the run.
    while (it.hasNext())
    {
      DeviceOptions ila = it.nextIla();
      if (names.contains(ila.getName()))
      {
        if (ila.isAdvancedTrigger())
        {
          String title = ila.getDevice().getName() + "/" + ila.getName() + "/" + HardwareWindowType.ILA_TRIGGER.getWindowType();
          TsmEditorPanel panel = ((DashboardManager)mainWindowContext.getProjectWorkspace()).findDashboardItem(title);
          if (panel != null)
            panel.promptSave(false);
        }
      }
    }

    ArrayList allWaitingNames = new ArrayList();
    Iterator iter = names.iterator();
    while (iter.hasNext())
    {
      String name = (String)iter.next();
      DeviceOptions ila = LabTools.findHwIlaByName(name);
      // Only ILAs in state IDLE are run. For example, with u_ila_0 IDLE and u_ila_1 not, only
      // u_ila_0 is started; if none is IDLE, run returns without a message.
      if ("IDLE".equalsIgnoreCase(ila.getState()))
        allWaitingNames.add(name);
    }

    if (allWaitingNames.isEmpty())
      return;

    // The depth check covers every requested name, not only the idle ones.
    if (!requiresSingleIla())
    {
      ArrayList invalidWinNames = new ArrayList();
      Iterator it1 = names.iterator();
      while (it1.hasNext())
      {
        String name = (String)it1.next();
        DeviceOptions ila = LabTools.findHwIlaByName(name);

        if (ila.getCaptureDataDepth() == 1 && ila.getWindowCount() > 1)
          invalidWinNames.add(ila.getName());
      }

      if (!invalidWinNames.isEmpty())
      {
        StringBuilder sb = new StringBuilder();
        sb.append("ILA window data depth of 1 is not compatible with number of windows greater than 1. Please adjust properties for ILA");
        sb.append(invalidWinNames.size() > 1 ? "s" : "");
        // Joins names as " a", " a and b" or " a, b and c": index 1 adds a space, middle ones a
        // comma, the last " and ". For [a, b, c]: index 1 gives " a", index 2 is below 3 so gives
        // ", b", and index 3 gives " and c".
        int index = 1;

        it1 = invalidWinNames.iterator();
        while (it1.hasNext())
        {
          String name = (String)it1.next();
          if (index == 1)
            sb.append(" ");
          else if (index < invalidWinNames.size())
            sb.append(", ");
          else
            sb.append(" and ");

          sb.append(name);
          index++;
        }
        sb.append(".");

        MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(), sb.toString(), caption, JOptionPane.WARNING_MESSAGE);
        return;
      }
    }

    openViews(allWaitingNames, false);
    // requiresSingleIla is passed as the task's quiet flag.
    RunTriggerTask task = new RunTriggerTask(this, getCommandLabel(), mainWindowContext, allWaitingNames, isImmediate(), requiresSingleIla());
    TaskDialog dialog = new TaskDialog(m_mainWindow, task);
    dialog.useStatusBar();
    dialog.startLongTask();
  }

  /**
   * Passes bHide unchanged as the expanded flag for each name's channel; a null list does nothing.
   */
  public void openViews(ArrayList names, boolean bHide)
  {
    if (names != null)
    {
      Iterator iter = names.iterator();
      while (iter.hasNext())
      {
        String name = (String)iter.next();
        ChannelColors.setChannelExpanded(mainWindowContext, name, bHide);
      }
    }
  }

  public String getHandlerName()
  {
    return "RunTrigger";
  }

  protected String getCommandLabel()
  {
    return ActionCommand.RUN_TRIGGER.getShortName(true);
  }
}
