/*
 * Builds a tree of project, build configuration and child nodes from the projects the application
 * instance returns, leaving out anything whose status is NOT_STARTED. In Builds mode the children
 * are binary containers with their kernels; in Runs mode they are the configuration's
 * dependencies, treated as run tasks. The constructor builds the tree once, and rebuild replaces
 * all nodes again.
 */
package ui.run.view;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.PlanAhead;
import ui.flow.model.BinaryContainer;
import ui.flow.model.BuildConfig;
import ui.flow.model.BuildStatus;
import ui.flow.model.Kernel;
import ui.flow.model.RunTask;
import ui.project.Project;

class RunTreeModel extends DefaultTreeModel {

	private final RunMode mode;

	RunTreeModel(DefaultMutableTreeNode root,RunMode mode) {
		super(root);
		this.mode = mode;
		rebuild();
	}

	public DefaultMutableTreeNode getRootNode() {
		return (DefaultMutableTreeNode) root;
	}
	

	/**
	 * Rebuilds the model.
	 */
	public void rebuild() {
		getRootNode().removeAllChildren();

		for (Project project : PlanAhead.sharedInstance().getAllProjects()) {
			RunTreeNode projectNode = new RunTreeNode(project);		
			// Project nodes are added even when none of their configurations has started.
			getRootNode().add(projectNode);
		
			for (BuildConfig buildConfig : (Iterable<BuildConfig>) project.getEmulationSettingsList()) {
				// Runs mode filters on the aggregate status and Builds mode on the configuration's
				// own status, so a configuration can appear in one tab but not the other.
				BuildStatus status = mode.isRuns() ? buildConfig.getAggregateStatus() : buildConfig.getStatus();
				if (!isStarted(status)) {
					continue;
				}
				RunTreeNode buildConfigNode = new RunTreeNode(buildConfig);
				projectNode.add(buildConfigNode);
				
				if (mode.isBuilds()) {
					for (BinaryContainer binaryContainer : (Iterable<BinaryContainer>) buildConfig.getBinaryContainers()) {
						if (!isStarted(binaryContainer.getStatus())) {
							continue;
						}
						RunTreeNode binaryContainerNode = new RunTreeNode(binaryContainer);
						buildConfigNode.add(binaryContainerNode);
						
						for (Kernel kernel : (Iterable<Kernel>) binaryContainer.getKernels()) {
							if (!isStarted(kernel.getStatus())) {
								continue;
							}
							RunTreeNode kernelNode = new RunTreeNode(kernel);
							binaryContainerNode.add(kernelNode);
						}
					}
				} else {
					for (RunTask runTask : (Iterable<RunTask>) buildConfig.getDependencies()) {
						if (!isStarted(runTask.getStatus())) {
							continue;
						}
						RunTreeNode runTaskNode = new RunTreeNode(runTask);
						buildConfigNode.add(runTaskNode);
					}
				}
			}
		}
		// The nodes are changed directly without events, so one structure-changed event on the
		// root, sent after the loops, tells the tree to reload everything.
		nodeStructureChanged(root);
	}
	
	private boolean isStarted(BuildStatus buildStatus) {
		return !buildStatus.equals(BuildStatus.NOT_STARTED);
	}
	
	@Override
	public Object getRoot() {
		return getRootNode();
	}

}
