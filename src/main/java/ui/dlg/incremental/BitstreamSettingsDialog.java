/*
 * Collects bitstream generation options for one or more runs and, on OK, launches bitgen for them
 * as a background task. The constructor copies the runs into a list and takes the first run and
 * its flow. The options table shows that first run's bitgen step options as the starting values
 * for every run. BitgenTask reads this dialog's runs, view, optionsTable and settingsPanel fields
 * directly: it applies the edited table to each run's options and takes the job count from the
 * settings panel.
 */
package ui.dlg.incremental;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.common.OptGroup;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.PropertyDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

/**
 * A dialog for the bitstream generation options of the selected runs.
 * On OK it generates the bitstreams.
 */

public class BitstreamSettingsDialog extends AbstractInfoDialog{

	private static final String TITLE = "Bitstream Settings";
	ViewContext2 view;
	ArrayList runs;
	private ExperimentFlow flow;
	private ExperimentRun run;
	PropertyDialog optionsTable;
	CheckpointOption settingsPanel;
	
	
	public BitstreamSettingsDialog(ViewContext2 view, Collection runs) {
		super(view.getTopLevelFrame(), TITLE);
		
		this.view = view;
		this.runs = new ArrayList(runs);
		// At least one run is needed: with an empty collection get(0) throws
		// IndexOutOfBoundsException.
		this.run = (ExperimentRun)this.runs.get(0);
		this.flow = run.getStrategyForRun();
		// run, flow and runs are all assigned before this call, and createActionContent reads each
		// of them.
		createPanels();		
	}

    @Override
	protected Component createActionContent() {
        GridPanel cp = getBorderedPanel("Options");


        
        /**
         * options table showing the bitstream step options of the first run
         */
        ExpFlowStep step = flow.getBitgenFlowStep();
        OptGroup options = run.createOptionsForStep(step);
        String title = "Options Table";
		optionsTable = new PropertyDialog(null, null, ResourceStrings2.RunBitgenDialog_OPTIONS_TABLE);

        Iterator dataIter = Collections.singletonList(options).iterator();
        optionsTable.reloadProperties(dataIter, true);

        
        // Created even for a single run, where it is not added to the panel, because BitgenTask
        // and onOK call it without checking the run count.
        settingsPanel = new CheckpointOption(false);
        settingsPanel.setRunCount(runs.size());
        
        /*
         * show the settings Panel only if there are more than one run 
         */
        if(runs.size()>1)
        	cp.addComponent(0, 0, settingsPanel, true);	
        cp.addToCenter(optionsTable);
        
        // bg panel
        JPanel actionPanel = new JPanel(new BorderLayout());
        actionPanel.add(cp, BorderLayout.CENTER);
		actionPanel.setPreferredSize(SwingUtils.scaleSize(400, 350));

        return actionPanel;
    }

	@Override
	protected String getInfoText() {
		return 	"Create a programming (.bit) file for the design. Use Vivado or iMPACT to program the FPGA device or " +
				"generate a PROM programming file from the generated bitstream.";
	}

	protected HResource getInfoResource() {
		return ResourceStrings2.RunBitgenDialog_CREATE_PROGRAMMING;
	}

	/**
	 * OK handler which launches bitgen
     */
    public void onOK() { 
    	super.onOK();
    	
    	BitgenTask task = new BitgenTask(this); 
		TaskDialog dialog = new TaskDialog(this, task);
		dialog.startLongTask();
	       
		// Runs after the task has been started, so preferences are stored whether or not the panel
		// was shown.
		settingsPanel.savePreference();
    }//onOK()

  


	
}
