/*
 * Timer task, run every poll period by IlaMonitorTimer, that finds which watched ILAs on the
 * opened current target report full state and passes their names to uploadAndRetrigger. That
 * method moves to the Swing thread, stops watching the names, uploads their waveforms through
 * StopTriggerAction, and schedules a RetriggerTimer for the ILAs that should run again. A name
 * stays watched until it is uploaded, so a skipped poll is retried on the next one.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

import ui.data.labtools.DeviceOptions;
import ui.data.labtools.HwTarget;
import ui.data.labtools.IlaCoreIterator;
import ui.data.labtools.LabTools;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.hardware.HardwareView;

class MonitorTask extends TimerTask
{
  private IlaMonitorTimer monitor;
  private ViewContext2 host;
  private boolean immediate;

  MonitorTask(IlaMonitorTimer timer, ViewContext2 context, boolean isImmediate)
  {
    monitor = timer;
    host = context;
    immediate = isImmediate;
  }

  public void run()
  {
    // Takes a copy so the set can be read without holding the timer's lock while the hardware is
    // queried.
    TreeSet watchedNames = monitor.watchedSnapshot();
    ArrayList names = new ArrayList();

    if (watchedNames.isEmpty())
      return;

    HwTarget current = LabTools.getCurrentTarget();
    if (current == null || !current.isOpened())
      return;

    IlaCoreIterator it = LabTools.getHwIlas();
    while (it.hasNext())
    {
      DeviceOptions ila = it.nextIla();
      if (watchedNames.contains(ila.getName()))
      {
        if (ila.isFullState())
          names.add(ila.getName());
      }
    }
    if (names.size() > 0)
    {
      uploadAndRetrigger(names, host, immediate);
    }
  }

  /**
   * Uploads the waveforms of the given ILAs on the Swing thread and retriggers the ones that still need it.
   */
  static void uploadAndRetrigger(final ArrayList names, final ViewContext2 context, final boolean immediate)
  {
    SwingUtilities.invokeLater(() ->
    {
      // When a long task or command is running, or no hardware view exists, nothing happens and
      // the names stay watched, so the next poll tries again.
      if (!HSystem.isLongTaskRunning() &&
          !HSystem.isCommandRunning())
      {
        if (context.hasViews() && context.getHardwareView() != null)
        {
          // Unwatching before the upload keeps the next poll from uploading the same ILAs again.
          RunTriggerCommand.unwatch(names);
          boolean bForceRun = false;
          StopTriggerAction.showStopTriggerTask("Upload Waveform", names, -1, bForceRun);

          ArrayList restartNames = new ArrayList();
          HardwareView view = context.getHardwareView();
          Iterator it = names.iterator();
          while (it.hasNext())
          {
            String name = (String)it.next();
            // For each name: a clear target flag means no rerun. Target and device flags both set
            // means the device flag is cleared and this rerun is skipped. Only the target flag set
            // means the ILA is rerun.
            if (view.isTargetFlagSet(name))
            {
              if (view.isDeviceFlagSet(name))
                view.putDeviceFlag(name, false);
              else
                restartNames.add(name);
            }
          }

          // The rerun is delayed 3000 ms through RetriggerTimer and keeps the immediate mode the
          // monitor was started with.
          if (!restartNames.isEmpty())
          {
            // some small delay before retrigger
            new RetriggerTimer(3000, true, "Retrigger", context, immediate, restartNames);
          }
        }
      }
    });
  }
}
