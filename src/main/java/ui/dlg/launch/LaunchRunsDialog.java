package ui.dlg.launch;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.data.experiment.ExpRunMgr;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;
import ui.views.flow.RunImplementationCommand;
import ui.views.save.PlanAheadTab;

/**
 *  Dialog that allows user to specify which runs to launch.
 *
 */
public class LaunchRunsDialog extends AbstractInfoDialog {
    
   
    private static final String dialogTitle = "Launch Runs";  
    
    /**
     * Selected runs. addDependentRuns replaces this list with one that puts parent runs first, so
     * its order is the launch order.
     */
    private ArrayList runs;
    private LaunchPanel actionPanel;
    private ViewContext2 window;
    private boolean runImplementationOnly;
    /**
     * When true, OK only saves the panel and closes the dialog; nothing is launched.
     */
    private boolean singleRunMode = false;
    
    public LaunchRunsDialog(ViewContext2 window, ArrayList runs) {
        super(window.getTopLevelFrame(), dialogTitle);
        this.runs = runs;
        this.window = window;
        init();
    }
    
    public LaunchRunsDialog(ViewContext2 window, ExperimentRun run, boolean runImplementationOnly) {
        this(window, run, runImplementationOnly, false);
    }
    
        
    /** Creates a new instance of LaunchRunsDialog for a single run */
    public LaunchRunsDialog(ViewContext2 window, ExperimentRun run, boolean runImplementationOnly, boolean singleRunMode) {
        super(window.getTopLevelFrame(), dialogTitle); 
        this.singleRunMode = singleRunMode;
        // A growable one-element list, unlike the fixed-size list that Arrays.asList returns on
        // its own.
        this.runs = new ArrayList(Arrays.asList(new ExperimentRun[] { run }));
        this.window = window;
        this.runImplementationOnly = runImplementationOnly; 
        init(); 
    }
    
    protected String getInfoText() {
        return "Launch the selected synthesis or implementation runs.";
    }
    
    protected HResource getInfoResource() {
        return PaResourceKeys.LaunchRunsDialog_LAUNCH_SELECTED_SYNTHESIS_OR_IMPLEMENTATION;
    }
    
    protected Component createActionContent() {
        
        actionPanel = new LaunchPanel(this, window, false, false, singleRunMode);
        return actionPanel;
    }
    
    public void onOK() {
        // Panel choices are saved before either branch, so both the single-run path and the launch
        // path see them.
        actionPanel.save();
        if(singleRunMode) {
            // Do not run anything at this point.
            // Just record the single run and destroy the dialog.
            closeDialog();
            cleanup();
            // Mark the dialog as confirmed.
            m_isOK = true; m_isYes = true; m_isNo = false;
        } else {
            launchRuns();
        }
    }
    
    public void onCancel() {
        super.onCancel();
        cleanup();
    }
    
    /**
     * Returns -1 if there are no stale parent runs to the respective runs, 0 if
     * user clicked OK, 1 if user clicked No, 2 if user clicked Cancel.
     */
    private int checkStaleParentRuns() { 
        // must check whether any runs have stale parent runs. If they do, then
        // we must ask user what should be done.
        boolean hasStale = false; int staleParents = 0;
        // Only the first run with stale or failed parents is examined; it alone picks the message
        // and the parent count.
        ExperimentRun staleRun=null;
        for (Iterator iter = runs.iterator(); iter.hasNext();) {
            ExperimentRun run = (ExperimentRun) iter.next();
            if (run.hasStaleParentRuns() || run.hasFailedParentRuns()) {
                hasStale = true;
                staleRun=run;
                // Counts stale parents only. One stale and two failed parents still give 1, which
                // selects the synthesis message.
                staleParents = staleRun.getStaleParentRuns() != null ? staleRun.getStaleParentRuns().size() : 0;
                break;
            } 
        }
        
        if (hasStale) {
            // With confirmation turned off, the answer is taken as yes and the parents are added.
            if(!Preferences.getInstance().getPreference("CONFIRM_RERUN_STALE_PARENT_RUNS", true)) {
                return 0;
            }
            
            String message = "";
            PreferenceConfirmDialog cd; 
            // Floorplan runs wait on synthesis or OOC module runs; other runs wait on OOC module
            // runs.
            if (staleRun.isFloorplanInFlow()) {
                // if there are several parent runs, let's state that you need to launch OOC module runs before implementation.
                // otherwise, we say we need to run synthesis first.
                if(staleParents > 1) {
                    message = "Out-of-Context module run(s) is/are out-of-date. OK to launch Out-of-Context module run(s) first? Implementation will automatically start when OOC module run(s) complete(s).";
                    cd= new PreferenceConfirmDialog(window.getTopLevelFrame(), JOptionPane.QUESTION_MESSAGE, message, "CONFIRM_RERUN_STALE_PARENT_RUNS", "Launch Runs", false, DialogOption.YES_NO_CANCEL_OPTION, PaResourceKeys.LaunchRunsDialog_OUT_OF_CONTEXT_MODULE_RUN); 
                } else {
                    message = "Synthesis is out-of-date. OK to launch synthesis first? Implementation will automatically start when synthesis completes.";
                    cd = new PreferenceConfirmDialog(window.getTopLevelFrame(), JOptionPane.QUESTION_MESSAGE, message, "CONFIRM_RERUN_SYNTHESIS", "Launch Runs", false, DialogOption.YES_NO_CANCEL_OPTION, PaResourceKeys.LaunchRunsDialog_SYNTHESIS_OUT_OF_DATE_OK_TO_LAUNCH);
                }
            } else {
                 message = "Out-of-Context module run(s) is/are out-of-date. OK to launch Out-of-Context module run(s) first? Synthesis will automatically start when OOC module run(s) complete(s).";
                cd= new PreferenceConfirmDialog(window.getTopLevelFrame(), JOptionPane.QUESTION_MESSAGE, message, "CONFIRM_RERUN_STALE_PARENT_RUNS", "Launch Runs", false, DialogOption.YES_NO_CANCEL_OPTION, PaResourceKeys.LaunchRunsDialog_OUT_OF_CONTEXT_MODULE_RUNS_ARE); 
            }
            
            cd.showDialog();
            if (cd.isCancel()) return 2;
            
            boolean result = cd.isYes();
            // The Yes answer is stored in the preferences whether or not the parents end up being
            // added.
            Preferences.getInstance().setPreference("RERUN_OUT_OF_DATE_PARENT_RUNS", result);
            // Yes or OK gives 0; only an answer that is neither gives 1.
            return !result && !cd.isOK() ? 1 : 0;
        }
        
        return -1;
    }

    // Puts the failed and stale parent runs ahead of the selected runs.
    private void addDependentRuns() {
        // Parents of every selected run come first, each only once, then the selected runs not
        // already listed. For selected [i1, i2] that both have parent s1, the result is [s1, i1,
        // i2].
        ArrayList newRuns = new ArrayList();
        ExpRunMgr expMgr = window.getProject().getExperimentMgr();
        for (ExperimentRun theRun: ((ArrayList<ExperimentRun>)runs)) { 

            ArrayList merged = expMgr.mergeRuns(null, theRun.getFailedParentRuns(), theRun.getStaleParentRuns());           
            for (ExperimentRun existingRun: ((ArrayList<ExperimentRun>)merged)) {
                if (!newRuns.contains(existingRun)) {
                    newRuns.add(existingRun);
                }
            }            
        }
        for (ExperimentRun existingRun: ((ArrayList<ExperimentRun>)runs)) {
            if (!newRuns.contains(existingRun)) {
                newRuns.add(existingRun);
            }
        }
        runs = newRuns;
    }
    
    public void cleanup() {
        super.cleanup();
    }
    
    private void launchRuns() {
        // Base OK handling runs before anything is launched.
        super.onOK();
        PlanAheadTab planAheadTab = window.getPlanAheadTab();
        ExperimentRun implRun = window.getProject().getImplRun();
        ExperimentRun synthRun = window.getProject().getCurrentExperimentRun();
        boolean implSelected = runs.contains(implRun);
        boolean synthSelected = (synthRun != null && runs.contains(synthRun));
        
        // if just the impl run, or the synth and impl runs, are selected, launch the impl run using RunImplementationCommand,
        // unless the PR flow has related runs for the impl run.
        if (!runImplementationOnly && ((runs.size() == 1 && implSelected) || (runs.size() == 2 && implSelected && synthSelected))
                && (!window.getProject().isPrFlowProject() || !implSelected || implRun.getRunsUsingThisFloorplan(window.getProject()).size() <= 0)) {

            // Fast path: the selection is only the current implementation run, or that run plus
            // the current synthesis run, and the PR flow has no related runs for it.
            RunImplementationCommand cmd = (RunImplementationCommand)window.findCommand(ActionCommand.RUN_IMPLEMENTATION);
            // This dialog has already asked, so the command is told not to prompt again.
            cmd.setSkipPrompt(true);
            cmd.runCommand();
        } else {
            // -1 (nothing stale) and 1 (No) launch the selection unchanged; 0 launches the parent
            // runs first.
            int preference = checkStaleParentRuns();
            if (preference == 2) {
                // user canceled the current operation.
                return;
            }
       
            if (preference == 0) {
                addDependentRuns();
            }
        
            ExpRunMgr expRunMgr = planAheadTab.getProject().getExperimentMgr();
            String extraFlags = "";
            expRunMgr.launchRuns(planAheadTab.getActiveProjectTab(), this, runs, "Run", runImplementationOnly, extraFlags, true, true, false, true, false, false, null);
        }
        // Runs after either launch path.
        cleanup();
    }
}
