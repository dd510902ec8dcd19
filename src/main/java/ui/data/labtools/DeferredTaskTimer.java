/*
 * Waits on a timer until no long task or busy design manager is in the way, then turns off
 * repeating, stops, and runs one close-hardware-target task for the given device handle in a
 * status-bar task dialog.
 */
package ui.data.labtools;

import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.views.ViewContext2;

class DeferredTaskTimer extends HTimer
{
    
    DeferredTaskTimer(int delay, boolean autoStart, boolean repeats, String name, Project project, ViewContext2 mainView, long deviceHandle)
    {
        super(delay, autoStart, repeats, name);
        this.project = project;
        this.mainView = mainView;
        this.deviceHandle = deviceHandle;
    }
    
    public int getInitialDelay()
    {
        return 0;
    }
    
    public void timerActionPerformed()
    {
        if (project.isDead() || mainView.isDead())
        {
            // Repeats are cleared before stopping so a dead project or view ends polling for good.
            setRepeats(false);
            stop();
            return ;
        }
        
        // Precedence is longTask || (!standalone && designBusy); returning here keeps the timer
        // alive for another try.
        if (HSystem.isLongTaskRunning() || !HSystem.isLabtoolsStandaloneMode() && project.getDesignMgr().isBusy())
            return ;
        
        setRepeats(false);
        stop();
        CloseHardwareTargetTask command = new CloseHardwareTargetTask(mainView, deviceHandle);
        TaskDialog td = new TaskDialog(mainView.getMainWindow(), command);
        td.useStatusBar();
        td.startLongTask();
    }
    
    final Project project;
    final ViewContext2 mainView;
    final long deviceHandle;
}
