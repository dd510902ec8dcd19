/*
 * Base for UI command handlers: subclasses supply canRun, run and a handler name, and the final
 * canRunCommand and runCommand wrap them with a common gate and bookkeeping. canRunCommand blocks
 * Tcl-dependent handlers while HSystem reports a long task, then defers to canRun. runCommand
 * raises the static adjusting flag, counts usage per handler name, runs the work, turns exceptions
 * into a false result, and afterwards refreshes the GUI and checks memory. A focus handler, when
 * set, receives the canRun and run calls in place of this handler.
 */
package ui.frmwork;

import java.util.HashMap;

import javax.swing.JOptionPane;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.NoOpenProjectException;
import ui.utils.TimeUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.BaseTab;
import ui.views.BaseView;

/**
 * An abstract class for handling commands
 *
 */
 public abstract class CommandHandler implements HTclEventListener {
    public CommandHandler(BaseTab baseTab) {
        m_baseTab = baseTab;
    }

    public BaseTab getBaseTab() {
        return m_baseTab;
    }

    public void setFocusHandler(CommandHandler commandHandler) {
        m_focusHandler = commandHandler;
    }

    /** Should be overwritten */
    protected abstract boolean canRun();

    /** Should be overwritten */
    public boolean canRun(BaseView srcView) {
        return canRun();
    }

    // By using canShow(srcView), a sub-class can determine
    // which view causes this query.

    /** Should be overwritten */
    public boolean canShow(BaseView srcView) {
        return canShow();
    }

    /** Should be overwritten */
    public boolean canShow() {
        return true;
    }

    // Pretty much same as canShowCommand, but be used by sub-class to add more info
    /** Should be overwritten */
    public boolean canShowCommand(BaseView srcView) {
        // Default chain: this calls canShowCommand(), which calls canShow(), which returns true,
        // so overriding canShow() alone changes every canShow form.
        return canShowCommand();
    }

    /** Should be overwritten */
    public boolean canShowCommand() {
        return canShow();
    }

    /** Should be overwritten */
    protected abstract void run();

    /**
     * Return a string representing the command handler class.
     * @return a string representing the command handler class.
     */
    public abstract String getHandlerName();

    public final boolean canRunCommand() {
        if (m_focusHandler != null) {
            // The Tcl gate uses this handler's requiresTcl even when the focus handler decides
            // canRun; with a long task running and requiresTcl true the result is false and canRun
            // is never called.
            return ((!HSystem.isLongTaskRunning()) || (! requiresTcl())) && m_focusHandler.canRun();
        }
        return ((!HSystem.isLongTaskRunning()) || (! requiresTcl())) && canRun();
    }

    /** Same as canRunCommand(), but passes the source view on to canRun(srcView). */
   public final boolean canRunCommand(BaseView srcView) {
        if (m_focusHandler != null) {
            return ((!HSystem.isLongTaskRunning()) || (! requiresTcl())) && m_focusHandler.canRun(srcView);
        }
        return ((!HSystem.isLongTaskRunning()) || (! requiresTcl())) && canRun(srcView);
    }

    /**
     * Handlers that keep this default are blocked by canRunCommand whenever a long task is
     * running.
     */
    public boolean requiresTcl() {
        return true;
    }

    private void recordUsage() {
        String handlerName = getHandlerName();
        // A null or empty name is not counted; it calls HSystem.throwException only in
        // debug-licensed, regression or robot mode and is skipped otherwise.
        if (!((handlerName == null) || (handlerName.length() == 0))) {
            int usageCount = 0;
            if (commandUsageCounts.containsKey(handlerName)) {
                usageCount = ((Integer)commandUsageCounts.get(handlerName)).intValue();
            }
            usageCount++;
            commandUsageCounts.put(handlerName, usageCount);
        }
        else {
            if (HSystem.isDebugLicensed() || HSystem.isRegressionOrRobotMode())
                HSystem.throwException("Missing handler name for " +
                        " WebTalk command handler usage collection");
        }
    }

    private void releaseUsage() {
        String handlerName = getHandlerName();
        int usageCount = 0;
        if (commandUsageCounts.containsKey(handlerName)) {
            usageCount = ((Integer)commandUsageCounts.get(handlerName)).intValue();
        }
        // An entry whose count was 1 is removed rather than stored as 0.
        if (--usageCount == 0) {
            commandUsageCounts.remove(handlerName);
        }
        else {
            commandUsageCounts.put(handlerName, usageCount);
        }
    }

    // set while a command handler is running
    private static boolean adjusting;

    /**
     * The flag is static, so one value covers every handler instance.
     */
    public static void setAdjusting(boolean adjusting) {
        CommandHandler.adjusting = adjusting;
    }

    public static boolean isAdjusting() {
        return adjusting;
    }

    public final boolean runCommand() {
        // Raised before the work and lowered after both catch blocks, so any caught Exception
        // still leaves it false.
        setAdjusting(true);
        // Usage is counted under this handler's name even when the focus handler does the work.
        recordUsage();

        boolean result = true;
        try {
            if (m_focusHandler != null) {
                // Delegated runs skip the resource lookup, logging and timing below.
                m_focusHandler.run();
            }
            else {
                long startTime = TimeUtils.now();
                HResource resource = m_baseTab.findResource(this);
                if (resource != null)
                    HSystem.log("Run Command: " + resource.getEnumName(), false, HSystem.isRegressionOrRobotMode());
                run();
                long endTime = TimeUtils.now();
                long elapsedTime = endTime - startTime;
                // Only runs longer than 3000 ms are logged, in whole seconds by integer division:
                // 4500 ms is reported as 4 seconds.
                long threshold = 3000;
                if (elapsedTime > threshold) {
                    HSystem.log("'" + getClass().getSimpleName() + "' command handler" +
                        " elapsed time: " + elapsedTime/1000 + " seconds");
                }
            }
        }
        catch (NoOpenProjectException x) {
            result = false;
            // The exception's own action, when present, replaces the default error dialog; either
            // way the result is false.
            if (x.getAction() != null)
                x.getAction().run();
            else
                MessageDialogs.showError(m_baseTab.getTopLevelFrame(), x.getMessage(), x.getCaption(), JOptionPane.OK_OPTION);
        }
        catch (Exception ex) {
            result = false;
            // Any other Exception goes to HSystem.debug instead of propagating.
            HSystem.debug(ex);
        }
        setAdjusting(false);
        // Runs whether or not the command failed, unless setUpdateGuiOnRun(false) was called.
        if (getUpdateGuiOnRun()) {
            HSystem.updateGui();
        }

        runCount++;
        // runCount is per instance, so HSystem.trashcan runs on this handler's 100th, 200th and
        // later multiples of 100 runs.
        if (runCount == COLLECT_INTERVAL) {
            HSystem.trashcan();
            runCount = 0;
        }
        HMemoryUtils.checkMemory(true);

        return result;
    }

   /**
   * Return the hashtable of usage counts for all the command handlers invoked.
   * @return the hashtable of usage counts for all the command handlers invoked.
   */
   public static HashMap getCommandsInvoked() {
       // Returns the shared static map itself, so callers see later counts and their changes
       // affect it.
       return commandUsageCounts;
   }

    @Override
    public void handleTclEvent(HTclEvent event) {
    }


    public void cleanup() {
    }

    public String getCaption() {
        return null;
    }

    /**
     * Raw map from handler name to Integer count, shared by all handler instances.
     */
    private static HashMap commandUsageCounts = new HashMap();

    private int runCount = 0;
    private static final int COLLECT_INTERVAL = 100;

    /**
     * Used by runCommand to find this handler's resource for logging and to get the parent frame
     * for the error dialog.
     */
    public BaseTab m_baseTab;
    /**
     * When non-null, canRunCommand and runCommand call its canRun and run instead of this
     * handler's.
     */
    protected CommandHandler m_focusHandler;
    private boolean updateGuiOnRun = true;
    public void setUpdateGuiOnRun(boolean updateGuiOnRun) {
        this.updateGuiOnRun = updateGuiOnRun;
    }

    public boolean getUpdateGuiOnRun() {
        return updateGuiOnRun;
    }

}
