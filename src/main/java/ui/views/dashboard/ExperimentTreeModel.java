/*
 * Builds a two-level tree from dialog.steps. There is one node per run, created the first time one
 * of its entries appears and keyed by run name, and that run's report entries sit beneath it in
 * the order of dialog.steps. Entries are skipped when their run is running or waiting, or when
 * their associated step is missing or disabled.
 */
package ui.views.dashboard;

import java.util.HashMap;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentUtils2;

/**
 * Tree model of reports grouped by experiment run
 */
class ExperimentTreeModel extends DefaultTreeModel {
	
	/**
	 * Maps run name to its run node, so entries from the same run share one parent.
	 */
	HashMap nodesByExperiment = new HashMap();
	final GenerateReportsDialog dialog;
	
	public ExperimentTreeModel(GenerateReportsDialog parent, DefaultMutableTreeNode root) {
		super(root);
        dialog = parent;
		
        // Runs from the constructor, so dialog.steps must be filled before the model is created.
        populate();
	}
	
	private void populate() {
		
        for (Object o1 : dialog.steps) {
            ExperimentReportEntry entry = (ExperimentReportEntry) o1;            
            ExperimentRun item = entry.getRun();
            if (item.isRunning() || item.isWaiting()) {
                continue; 
            }
            // only enabled steps are listed
            ExperimentRunStep step = ExperimentUtils2.findParameter(item, entry.getAssociatedStepName());
            if (step == null || !step.isEnabled()) {
                continue; 
            }

			DefaultMutableTreeNode expNode = (DefaultMutableTreeNode)nodesByExperiment.get(item.getName());
			if (expNode == null) {
				// The run node holds the run both as its user object and as its data.
				expNode = new ExperimentTreeNode(dialog, entry.getRun(), item);
				nodesByExperiment.put(item.getName(), expNode);
				this.insertNodeInto(expNode, (DefaultMutableTreeNode)root, root.getChildCount());
			}
			ExperimentTreeNode newNode;
			// Leaf nodes show the config name and carry the entry as data, which the renderer
			// reads.
			newNode = new ExperimentTreeNode(dialog, entry.getConfigName(), entry);
			this.insertNodeInto(newNode, expNode, expNode.getChildCount());			
		}
		
	}

}
