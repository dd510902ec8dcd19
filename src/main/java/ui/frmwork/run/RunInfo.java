/*
 * Read-only view of a run's state. Every method is a query with no parameters, so an
 * implementation answers from its own state, and nothing here changes a run. getTaskStatus and
 * getDevice return types from ui.data, the interface's only tie to other packages.
 */
package ui.frmwork.run;

import ui.data.ObjectType;
import ui.data.common.TaskStatus;
import ui.data.device.DeviceInfo2;

/**
 * State of a design run (an experiment run) as the framework reads it.
 */
public interface RunInfo {
    ObjectType getItemType();
    boolean usesIseOrXst();
    TaskStatus getTaskStatus();
    String getRunDir();
    String getIncrementalDcp();
    boolean hasErrorStat();
    boolean isPartiallyDone();
    /**
     * A bare int; the interface names none of its values.
     */
    int getRunMode();
    boolean canResetPrevStep();
    boolean canLaunchNextStep();
    boolean isLatestStepCurrent();
    String getDescription();
    boolean isSynthesisOrImpl();
    boolean isBrokenOrStale();
    boolean isFloorplanReady();
    boolean isRunning();
    boolean isQueued();
    boolean isWaiting();
    boolean isDone();
    boolean isFailed();
    boolean hasScriptsGenerated();
    boolean isRunModeGoodOrConfig();
    boolean isRunModeConfig();
    boolean isBroken();
    String getStrategyName();
    boolean canRunStepNow();
    boolean isCurrentStepDone();
    boolean isManagedByCheck();
    boolean isStepRunning();
    boolean isSynthesisRun();
    boolean isFloorplanInFlow();
    boolean isFloorplan();
    boolean isRunnable();
    DeviceInfo2 getDevice();
    String getPartNumber();
    boolean isPreBitgenImplStale();
    boolean isStaleIncludingParent();
    boolean isStale();
}
