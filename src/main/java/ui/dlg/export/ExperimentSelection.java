/*
 * Tracks a pair of experiment runs (the first compared against the project's current run, the
 * second against its sim run) together with a pending device config and design group, and decides
 * whether either run needs updating. The predicates compare each pending config with the run's
 * device or constraint set, and combine that with the run's done, running or failed state and the
 * autoSync flag. applyChanges first re-selects any run that differs from the project's current or
 * sim run, then pushes changed configs to the first run and then the second. Nothing is cached, so
 * every predicate re-reads the runs and the project on each call.
 */
package ui.dlg.export;

import ui.cmd.DesignLoader;
import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentRun;
import ui.project.Project;

/**
 * Class to maintain the selected experiments to edit and current states of the selection. 
 * Focuses on enforcing the business rules about what settings can be changed on experiments.
 * 
 * This model lets experiment1 and experiment2 to be null, as they may come dynamically 
 * from the view, but does check for null.
 * 
 * When auto-sync is enabled, experiments count as changed even when their
 * device and design are unchanged.
 */
public class ExperimentSelection {
    /**
     * Compared against the project's current run in firstSwitched; every first* predicate returns
     * false while this is null.
     */
    private ExperimentRun experiment1;  // Can be null
    /**
     * Compared against the project's sim run in secondSwitched; when null and createNew is true,
     * applyTo fills it from the project.
     */
    private ExperimentRun experiment2;  // Can be null
    private DeviceInfo2 deviceConfig;   // Can be null
    private DesignGroup designConfig;   // Can be null
    /**
     * When true, firstUsesDevice and secondUsesDevice are true for any non-null run, so a done,
     * running or failed run needs an update even with no config difference.
     */
    private boolean autoSync;
    /**
     * Only firstDeviceChanged and firstDesignChanged read this; the second run's change checks
     * ignore it.
     */
    private boolean suppressChanges;    // Don't check the first experiment for changes
    private Project m_project;
    
    /**
     * suppressChanges starts false, so both runs are checked for changes until
     * setSuppressChanges(true) is called.
     */
    public ExperimentSelection(Project project, ExperimentRun experiment1, 
                               ExperimentRun experiment2, DeviceInfo2 deviceInfo,
                               DesignGroup designConfig, boolean autoSync){
        m_project = project;
        this.experiment1 = experiment1;
        this.experiment2 = experiment2;
        this.deviceConfig = deviceInfo;
        this.designConfig = designConfig;
        this.autoSync = autoSync;
    }
    
    public void setSuppressChanges(boolean value) {
        this.suppressChanges = value;
    }
    
    /**
     * Apply all pending changes, creating the second experiment if needed.
     */
    public void applyAll() {
        applyChanges(true);
    }
    
    /**
     * Apply all pending changes to the experiments to be edited.
     */
    public void applyChanges(boolean createNew) {
        // Runs that differ from the project's current or sim run are re-selected before any config
        // is applied to them.
        closeOutdated();
        
        applyTo(createNew);
    }
    
    private void applyTo(boolean createNew) {
        
        // Apply pending changes to experiment1 first
        DeviceInfo2 devCfg = (firstDeviceChanged() ? deviceConfig : null);
        // A null here means that part is unchanged; setRunBasic is called only when at least one
        // of the device or the design differs.
        DesignGroup desCfg = (firstDesignChanged() ? designConfig : null);
        if(devCfg != null || desCfg != null) {
            DesignLoader.setRunBasic(m_project, experiment1, null, null, null, null, devCfg, desCfg);
        }
        
        // With createNew false a missing second run stays null, and
        // secondDeviceChanged/secondDesignChanged then return false, so nothing is applied to it.
        if((experiment2 == null) && createNew) {
            experiment2 = m_project.getSimExperimentRun();
        }

        // Apply pending changes to experiment2 second
        devCfg = (secondDeviceChanged() ? deviceConfig : null);
        // Computed after the possible assignment above, so a freshly taken sim run is compared and
        // updated in the same call.
        desCfg = (secondDesignChanged() ? designConfig : null);
        if(devCfg != null || desCfg != null) {
            DesignLoader.setRunBasic(m_project, experiment2, null, null, null, null, devCfg, desCfg);
        }
    }
    
    private void closeOutdated() {
        if (firstSwitched())
            DesignLoader.setCurrentRun(m_project, experiment1);
        
        if (secondSwitched())
            DesignLoader.setCurrentRun(m_project, experiment2);
    }
    
    public boolean hasPendingChanges() {
        return (firstNeedsUpdate() || secondNeedsUpdate());
    }
    
    public boolean firstNeedsUpdate() {
        // Example: autoSync off, experiment1 done, device and design equal to the pending ones
        // gives false; with autoSync on the same run gives true.
        return firstDoneAndChanged()|| firstRunning() || firstRunningOrChanged();
    }
    
    public boolean secondNeedsUpdate() {
        return secondDoneAndChanged() || secondRunning() || secondRunningOrChanged();
    }
    
    // Run basic can be done for changed done runs.
    public boolean firstDoneAndChanged() {
        // Because firstUsesDevice is ORed in, a done run counts here whenever autoSync is on, even
        // with no config difference.
        return (experiment1 != null && experiment1.isDone() && (firstDeviceChanged() || firstDesignChanged() || firstUsesDevice()));    
    }
    
    // Run basic can be done for changed done runs.
    public boolean secondDoneAndChanged() {
        return (experiment2 != null && experiment2.isDone() && (secondDeviceChanged() || secondDesignChanged() || secondUsesDevice()));    
    }

    public boolean firstRunningOrChanged() {
        // Tests the failed state, not the running state, under the same change-or-autoSync
        // condition as the done and running checks.
        return (experiment1 != null && experiment1.isFailed() && (firstDeviceChanged() || firstDesignChanged() || firstUsesDevice()));    
    }

    public boolean secondRunningOrChanged() {
        return (experiment2 != null && experiment2.isFailed() && (secondDeviceChanged() || secondDesignChanged() || secondUsesDevice()));    
    }

    public boolean anyRunning() {
        // Inherits the change-or-autoSync condition, so an unchanged running run with autoSync off
        // does not count.
        return firstRunning() || secondRunning();
    }
    
    public boolean firstRunning() {
        return (experiment1 != null && experiment1.isRunning() && (firstDeviceChanged() || firstDesignChanged() || firstUsesDevice()));
    }

    public boolean secondRunning() {
        return (experiment2 != null && experiment2.isRunning() && (secondDeviceChanged() || secondDesignChanged() || secondUsesDevice()));
    }

    public boolean anySwitched() {
        return firstSwitched() || secondSwitched();
    }
    
    public boolean firstSwitched() {
        ExperimentRun currExp = m_project.getCurrentExperimentRun();
        // A null current run reports "not switched", so closeOutdated leaves experiment1 alone in
        // that case.
        return (experiment1 != null) && (currExp != null) && (!currExp.equals(experiment1));
    }
    
    public boolean secondSwitched() {
        ExperimentRun simExp = m_project.getSimExperimentRun();
        // Same rule for the sim run: a null sim run or a null experiment2 yields false.
        return (experiment2 != null) && (simExp != null) && (!simExp.equals(experiment2));        
    }
    
    public boolean firstIsDone() {
        return (experiment1 != null && experiment1.isDone());
    }
    
    public boolean secondIsDone() {
        return (experiment2 != null && experiment2.isDone());
    }
    
    public boolean deviceChanged() {
        return firstDeviceChanged() || secondDeviceChanged();
    }
    
    public boolean experimentUsesDevice() {
        return (firstUsesDevice() || secondUsesDevice());
    }
    
    public boolean firstUsesDevice() {
        // Does not look at the device at all; it only reflects the autoSync flag and whether a run
        // is present.
        return autoSync && experiment1 != null;
    }

    public boolean secondUsesDevice() {
        return autoSync && experiment2 != null;
    }

    public boolean firstDeviceChanged() {
        // suppressChanges forces false here, and a null deviceConfig means no pending device
        // change.
        return (deviceConfig != null && experiment1 != null) &&       
                    (suppressChanges != true) && (!deviceConfig.equals(experiment1.getDevice()));
    }
    
    public boolean secondDeviceChanged() {
        // Unlike the first-run check, suppressChanges has no effect here.
        return (deviceConfig != null && experiment2 != null) &&
                    (!deviceConfig.equals(experiment2.getDevice()));
    }
    
    public boolean designChanged() {
        return firstDesignChanged() || secondDesignChanged();
    }
    
    public boolean firstDesignChanged() {
        // The pending design group is compared with the run's constraint set by equals; a null
        // designConfig means no pending design change.
        return (designConfig != null && experiment1 != null) &&
                (suppressChanges != true) &&
                (!designConfig.equals(experiment1.getExpInfo().getConstrsSet()));
    }
    
    public boolean secondDesignChanged() {
        // Same comparison for the second run, without the suppressChanges guard.
        return (designConfig != null && experiment2 != null) &&
                (!designConfig.equals(experiment2.getExpInfo().getConstrsSet()));
    }

    public ExperimentRun getExperiment1() {
        return experiment1;
    }

    /**
     * Takes effect on the next predicate call, since no derived state is stored.
     */
    public void setExperiment1(ExperimentRun experiment1) {
        this.experiment1 = experiment1;
    }

    public ExperimentRun getExperiment2() {
        return experiment2;
    }

    public void setExperiment2(ExperimentRun experiment2) {
        this.experiment2 = experiment2;
    }

    public DeviceInfo2 getDeviceConfig() {
        return deviceConfig;
    }

    public DesignGroup getDesignConfig() {
        return designConfig;
    }

    public Project getProject() {
        return m_project;
    }
}
