package ui.dlg.incremental;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import ui.cmd.DesignLoader;
import ui.data.common.Attr;
import ui.data.common.AttrSpec;
import ui.data.common.OptGroup;
import ui.data.experiment.AbstractExperimentMessages;
import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentUtils;
import ui.project.Project;

/**
 * A task for running bitgen on the selected runs and showing the collected messages.
 */
class BitgenTask extends AbstractExperimentMessages {
	
	final BitstreamSettingsDialog dialog;
	
	/**
	 * Create a bitgen task for the runs of the dialog.
	 * 
	 * @param dialog the dialog holding the runs and the options
	 */
	public BitgenTask(BitstreamSettingsDialog dialog) {
		super(dialog.runs, dialog.view.getProject());
		this.dialog = dialog;
		
	}
	
	@Override
	public String getTaskTitle() {
		return "Generate Bitstream";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Preparing runs...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}


	@Override
	public void runTask() {
		addMsgListener(true);
		
		// The job count comes from the settings panel even when the panel is hidden for a single
		// run.
		int job = dialog.settingsPanel.getSelectedNumJobs();
		Project prj = dialog.view.getProject();
		String lsfOptions = null; 
		// When LSF is used the chosen job count is replaced by 1 and the LSF options are passed to
		// the launch.
		if (ExperimentUtils.isLsfLaunch(runList.size() > 1)) {
			lsfOptions =  ExperimentUtils.getLsfRunCmd();
			job = 1; //a single job when launching with lsf.
		}
		
		//module of the bitgen step, taken from the runs below.
		String stepModule = "bitgen";
		for(Iterator it=runList.iterator(); it.hasNext(); ){
			
			ExperimentRun run = (ExperimentRun)it.next();
			
			//bitgen step of this run's flow
			ExpFlowStep step = run.getStrategyForRun().getBitgenFlowStep();
			stepModule = step.getInvokeStr();
			
			// The run's stored options, read before the table is written into the second group,
			// are the baseline for the comparison below.
			OptGroup runOptGroup = run.createOptionsForStep(step);
			
			OptGroup optionsState = run.createOptionsForStep(step);
			Iterator dataIter = Collections.singletonList(optionsState).iterator();
			// This writes the table's values, edited on the first run, into this run's option
			// group, so every run gets the same settings.
			dialog.optionsTable.applyChanges(dataIter);			
			
			//send all the option settings
			for(AttrSpec spec: (List<AttrSpec>) optionsState.getAttrSpecs()){
				int type = spec.getAttrType();
				//dont send the option if its value is unchanged
				if(optionsState.isAttrEqual(runOptGroup, spec)) continue;
	        	
				//get the value before a command to set it.
	           	Object obj = null;
	           	if(type == Attr.FILE){
	           		obj = optionsState.getFileVal(spec);
	            }else if(type == Attr.STRING){
	           		obj = optionsState.getStrVal(spec);
	            }else if(type == Attr.ENUM){
	           		obj = optionsState.getEnumVal(spec).getVal();
	           	}else if(type == Attr.BOOLEAN){
	               obj = optionsState.getBoolVal(spec);
	           	}else if(type == Attr.INTEGER){
	           		obj = optionsState.getIntVal(spec);
	            }
	           	
	           	//send the command to set the changed option value
	           	if(obj != null)
	           		DesignLoader.configureRun(prj, run, optionsState, spec, obj);        	
	        }							
		}
		// All runs are launched together in one call after every run's options have been set.
		DesignLoader.launchRuns(prj, runList, job,
				false, stepModule, false, false, prj.getDefaultLaunchDir(),
				false, null, null, null, null, null, lsfOptions, false);
	
	}
	

	public void endTask(int status) {
		// The message listener added at the start of runTask is removed before the collected
		// messages are shown.
		removeMsgListener();
		showMessages(dialog.view.getPlanAheadTab());
	}


	@Override
	public boolean isIndeterminate() {
		return true;
	}
	
	@Override
	public boolean showProgressBarImmediately(){
		return false;
	}

	
	
}
