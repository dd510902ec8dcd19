package ui.dlg.incremental;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.design.SourceFile;
import ui.data.experiment.ExpNodeIterator;
import ui.data.experiment.ExperimentItem2;
import ui.data.experiment.ExperimentItemIterator;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepIter;
import ui.data.experiment.ExperimentUtils2;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.Strings;
import ui.utils.jide.table.HTreeTableRow;

/**
 * A row is either a header carrying a title and possibly a run step, or a leaf carrying one
 * report. Children are added only through addChild, since setChildren ignores its argument.
 */
public class ReportTreeRow extends HTreeTableRow {

	//// Tree structure
	
	/**
	 * Builds the root node
	 */
	public ReportTreeRow(String title, ExperimentRunStepIter steps, ReportTreeModel model) {
		super(model);


		this.title = title; // Store the root name
		
		// Add a row for each run step
		while (steps.hasNext()) {
			ExperimentRunStep run = steps.nextRunStep();
			// With report configuration enabled every step gets a row, even with no reports.
			if (ProjectSettings.isEnableReportConfiguration()) {
				this.addChild(new ReportTreeNode(run, model));
			} else {
				if (run.getReportCount() > 0)
					this.addChild(new ReportTreeRow(run,model));
			}
		}
	}

	/**
	 * Builds the root node
	 */
	public ReportTreeRow(String title,ExperimentRun run, ReportTreeModel model) {
		super(model);
		this.title = title; // Store the root name
		addChild(new ReportTreeRow(run.getName(),run.getStepIterator(),model));
	}
	
	/**
	 * Builds a run branch with reports
	 */
	public ReportTreeRow(ExperimentRunStep run, ReportTreeModel model) {
		this(run, model, false); // don't skip report
	}

    /**
     * Builds a run branch
     * @param skipReports true, if no child report file nodes should be added
     */
    public ReportTreeRow(ExperimentRunStep run, ReportTreeModel model, boolean skipReports) {
        super(model);
        // With skipReports true the row keeps neither the step nor children, so hasRun() is false
        // for it. The title-taking constructor below keeps the step.
        if (!skipReports) {
            this.run = run;

            ExperimentItemIterator reports = this.run.createReportIter();
            if (reports == null)
                return;

            while (reports.hasNext()) {
                ExperimentItem2 report = reports.nextReport();
                //add tree row node
                ReportTreeRow reportRow = new ReportTreeRow(report, model);
                this.addChild(reportRow);
            }
        }
    }
	
	/**
	 * @param list List of ExperimentRuns
	 */
	public ReportTreeRow(String title, ArrayList list, Project proj, ReportTreeModel model) {
		super(model);
		this.title = title; // Store the root name

		ArrayList cmdrun_list = new ArrayList();
		ArrayList <ExperimentRun> orphan_synrun_list = new ArrayList <ExperimentRun>(); // List of synthesis runs with no parents
		ArrayList <ExperimentRun> synrun_list = new ArrayList <ExperimentRun>(); // List of synthesis runs with parents

		ExperimentRun run;
		/**
		 * Sort the runs into command runs and synthesis runs with and without parents
		 */
		for (Iterator iter = list.iterator(); iter.hasNext(); ){
			run = (ExperimentRun) iter.next();
			if (run.isSynthesisRunnable()) {
				// Every synthesis run is registered before the out-of-context subtree is built,
				// because that constructor resolves parent files through model.getRunsByKey().
				model.registerRun(run);
				if (run.getBlockRunParent() != null) {
					synrun_list.add(run);
				} else {
					orphan_synrun_list.add(run);
				}
			} else {
				cmdrun_list.add(run);
			}
		}

		/**
		 * Make command runs the roots
		 */
		for (Iterator iter = cmdrun_list.iterator(); iter.hasNext(); ){
			run = (ExperimentRun) iter.next();
			addRunNodes(this,proj,model,run);
		}
		
		// The out-of-context group appears only when at least one synthesis run exists.
		if (orphan_synrun_list.size() > 0 || synrun_list.size() > 0) {
			// Create node for the out-of-context module runs
			this.addChild(new ReportTreeRow("Out-of-Context Module Runs", orphan_synrun_list, synrun_list, proj, model));
		}
		
		String name = this.getName();
		
	}
	public ReportTreeRow(String title, String title2, ExperimentNode node, Project proj, ReportTreeModel model) {
		super(model);
		this.title = title; // Store the root name
		
		this.addChild(new ReportTreeRow(title2, node, proj, model));
	}
	public ReportTreeRow(String title, ExperimentNode nodeX, Project proj, ReportTreeModel model) {
		super(model);
		this.title = title; // Store the root name
		
		// Get the primary ExperimentRun
		ExperimentRun run = nodeX.getRun();
		// A node without a run becomes a plain group. A runnable run becomes a run row with nested
		// children. Any other run contributes its step rows directly to this row.
		if (run == null) {
			addChild(buildTree(nodeX,proj,model));
		} else if (run.isRunnable())
			addChild(buildGroupTree(nodeX,proj,model));
		else
			addRunNodes(this,proj,model,run);
	}
	
    /**
     * Builds a header row for a group node and recurses into its children. Each child is marked
     * visited before it is built, so a node reachable from several parents appears once until
     * clearVisited is called. Dummy group nodes and run-less leaf nodes are skipped but still
     * count as visited.
     */
    public ReportTreeRow buildTree(ExperimentNode nodeX, Project proj, ReportTreeModel model) {
        String name = nodeX.getName();
        ReportTreeRow xnod = new ReportTreeRow(name, model);
        
        // Get Children
        ExperimentNode nodeX_child;
        ExpNodeIterator itr = nodeX.getChildNodeIterator();
        while (itr.hasNext()) {
            nodeX_child = (ExperimentNode) itr.next();
            
            // Don't process this node if we have seen it before
            if (model.isVisited(nodeX_child)) {
                continue;
            } else {
                model.markVisited(nodeX_child);
            }
            
            ReportTreeRow xnod2;
            if (nodeX_child.isGroupNode()) {
                if (nodeX_child.isDummyNode()) continue; // only use group nodes as branches
                xnod2 = buildTree(nodeX_child,proj,model);
            } else {
                if (nodeX_child.getRun() == null) continue; // only use nodes with runs
                xnod2 = buildGroupTree(nodeX_child,proj,model);
            }
            xnod.addChild(xnod2);
        }
        return xnod;
    }
    /**
     * Unlike buildTree, leaf children here are built even when they have no run.
     */
    public ReportTreeRow buildGroupTree(ExperimentNode nodeX, Project proj, ReportTreeModel model) {
		// Call function that uses a node with a run
		ExperimentRun run = nodeX.getRun();
		
		ReportTreeRow xnod = run != null ? createRunRow(proj,model,run) : null;
		if (xnod == null)
			xnod = new ReportTreeRow(nodeX.getName(), model);
		
        // Get Children
        ExperimentNode nodeX_child;
        ExpNodeIterator itr = nodeX.getChildNodeIterator();
        while (itr.hasNext()) {
            nodeX_child = (ExperimentNode) itr.next();
                
            // Don't process this node if we have seen it before
            if (model.isVisited(nodeX_child)) {
                continue;
            } else {
                model.markVisited(nodeX_child);
            }

        	ReportTreeRow xnod2;
            if (nodeX_child.isGroupNode()) {
                if (nodeX_child.isDummyNode()) continue; // only use group nodes as branches
                xnod2 = buildTree(nodeX_child,proj,model);
            } else {
                xnod2 = buildGroupTree(nodeX_child,proj,model);
            }
			xnod.addChild(xnod2) ;
        }
        return xnod;
    }
	/**
	 * This is used for out-of-context module runs
	 * @param orphan_synrun_list Root of forest
	 * @param synrun_list Data to be arranged in forest
	 */
	private ReportTreeRow(String title, ArrayList orphan_synrun_list, ArrayList synrun_list, Project proj, ReportTreeModel model) {
		super(model);
		this.title = title; // Store the root name
		HashMap chosenRunNodesMap = new HashMap();
		/////////////////////////////////////
		// Create an xnod node for each run in the orphan_synrun_list
		/////////////////////////////////////
		for (Iterator iter = orphan_synrun_list.iterator(); iter.hasNext(); ){
			ExperimentRun run = (ExperimentRun) iter.next();
			addRunNodes(this,proj,model,run);
			// findChildByName picks up the step row that addRunNodes just added under the run's
			// name. Mapping it lets the walk below reuse that row when an orphan run is the
			// synthesis run of a parent file.
			ReportTreeRow xnod2 = findChildByName(run);
			if (xnod2 != null)
				chosenRunNodesMap.put(run, xnod2); // Remember this run-to-node mapping
		}
		
		ReportTreeRow xnod2;
		
		HashMap runsByKey = model.getRunsByKey();
		String key = null;
		List list;
		ExperimentRun run, synrun;
		
		// We use this hashmap to cache the xnod2 node at all levels of the hierarchy
		// We want to avoid adding the same node twice to one parent
		HashMap groupNodesMap = new HashMap();
		
		/////////////////////////////////////
		// Add runs with parents to the tree
		/////////////////////////////////////
		for (Iterator iter = synrun_list.iterator(); iter.hasNext(); ){
			run = (ExperimentRun) iter.next();
			
			// Get the xnod node containing the commands for this run, if possible
			xnod2 = (ReportTreeRow)chosenRunNodesMap.get(run);
			if (xnod2 == null) {
				xnod2 = createRunRow(proj,model,run);
			}
			if (xnod2 == null)
				continue; // don't add run if it contains no reports
			chosenRunNodesMap.put(run, xnod2);
			
			ReportTreeRow xnod = xnod2; // start

			/////////////////////////////////////////////
			// Walk up the SourceFile hierarchy
			/////////////////////////////////////////////
			SourceFile src = run.getBlockRunParent();

			ReportTreeRow topNode = null;
			// Each pass finds or creates the row for src, hangs the current subtree under it and
			// moves one file up. topNode ends as the row of the outermost file.
			while (src != null) {
				key = src.getFullPath();
				xnod2 = null;

				//////////////////////////////////////////////
				/// Find a synthesis run registered for this source file
				//////////////////////////////////////////////
				ExperimentRun xrun = null;
				// When the path has registered runs, the last synthesis run in its list supplies
				// the row. The header cache is read only when no runs are registered for the path.
				// If runs exist but none is a synthesis run, a new header row is created on each
				// pass and replaces the cached one.
				list = (List) runsByKey.get(key);
				synrun = null;
				if (list != null) {
					for (Iterator iter2 = list.iterator(); iter2.hasNext(); ){
						xrun = (ExperimentRun) iter2.next();
						if (xrun.isSynthesisRun()) {
							synrun = xrun;
						}
					}
				} else {
					/////////////////////////////////////////////
					// Reuse the header node created for this SourceFile, if any
					/////////////////////////////////////////////
					xnod2 = (ReportTreeRow)groupNodesMap.get(key);
				}
				if (synrun != null) {
					xnod2 = (ReportTreeRow) chosenRunNodesMap.get(synrun);
					if (xnod2 == null) {
						xnod2 = createRunRow(proj,model,synrun);
						chosenRunNodesMap.put(synrun, xnod2);
					}
				}
				if (xnod2 == null) {
						xnod2 = new ReportTreeRow(src.getBaseName(), model);
						groupNodesMap.put(key, xnod2);
				}
				// Check whether the subtree is already a child of the node that we are adding it to
				if (xnod2 != null && !xnod2.containsChild(xnod)) {
					xnod2.addChild(xnod); // make this the subtree for xnod node
				}
				xnod = xnod2;
				topNode = xnod2;

				src = src.getParentSrcFile();
			}
			// topNode stays null only when the run's parent file is null, and then the run row
			// itself is attached.
			if (topNode != null) {
				// Add the top node unless it is already a child of 'this' node
				if (!this.containsChild(topNode))
					this.addChild(topNode); // Make xnod subtree of 'this' node
			} else {
				this.addChild(xnod); // Make xnod subtree of 'this' node
			}
		} 
	}

	/**
	 * Returns the first direct child whose short name equals the run name. Returns null for a null
	 * run, an invalid name or no match.
	 */
	public ReportTreeRow findChildByName(ExperimentRun run) {
		if (run != null) {
			String key = run.getName();
			if (Strings.isValid(key)) {
				Object obj;
				ReportTreeRow node2;
				for (Iterator iter = getChildren().iterator(); iter.hasNext(); ) {
					obj = iter.next();
					if (obj instanceof ReportTreeRow) {
						node2 = (ReportTreeRow) obj;
						if (key.equals(node2.getName(false)))
							return node2;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Adds one row per step, each titled with the run name. With report configuration enabled
	 * every step is added; otherwise steps without reports are skipped. getName fills the name
	 * cache before the row is attached.
	 */
	private void addRunNodes(ReportTreeRow parent, Project proj, ReportTreeModel model, ExperimentRun run) {
		// Add child run step reports
		ExperimentRunStepIter stepIt = run.getStepIterator();
		while (stepIt.hasNext()) {
			ExperimentRunStep step = stepIt.nextRunStep();
			
			if (ProjectSettings.isEnableReportConfiguration()) {
				String name = run.getName();
				ReportTreeNode reportNode = new ReportTreeNode(name, step, model);
				String name2 = reportNode.getName(); // computes and caches the name
				parent.addChild(reportNode);
			} else {
				if (step.getReportCount() > 0) { // don't add run if it contains no reports
					String name = run.getName();
					ReportTreeRow reportRow = new ReportTreeRow(name, step, model);
					String name2 = reportRow.getName();
					parent.addChild(reportRow);
				}
			}
		}
	}
	/**
	 * Compares by identity, not equals.
	 */
	private boolean containsChild(ReportTreeRow parent) {
		List children = this.getChildren();
    	for(Iterator i = children.iterator(); i.hasNext();) {
    		ReportTreeRow obj = (ReportTreeRow) i.next();
    		if (parent == obj) return true;
    	}
    	return false;
    }

	/**
	 * Creates a row for the first run step of the run, if that step has reports.
	 */
	private ReportTreeRow createRunRow(Project proj, ReportTreeModel model, ExperimentRun run) {
		ReportTreeRow xnod = null;
		ExperimentRunStepIter steps = run.getStepIterator();
		if (steps.hasNext()) {
			ExperimentRunStep runStep = steps.nextRunStep();
			int reportCount = runStep.getReportCount();
			if (reportCount > 0) { // don't add run if it contains no reports
				String name = run.getName();
				if (ProjectSettings.isEnableReportConfiguration()) {
					xnod = new ReportTreeNode(name, runStep, model);
				} else {
					xnod = new ReportTreeRow(name, runStep, model);
				}
			}
		}
		return xnod;
	}


	//// Each tree node points to one of these.
	protected String title; 	// root title

	//// Report data
	protected ExperimentItem2 report;

	protected ExperimentReportEntry reportGroup;
	protected ExperimentRunStep run;

	private ReportTreeRow(String title, ReportTreeModel model) {
		super(model);
		this.title = title;
	}

	protected ReportTreeRow(String title, ExperimentRunStep run, ReportTreeModel model) {
		this(title,run, model, false);
	}

	/**
	 * Use this when the file children of the run should not be expanded.
	 */
	protected ReportTreeRow(String title, ExperimentRunStep run, ReportTreeModel model, boolean skipReports) {
		super(model);
		this.title = title;
		this.run = run;

		if (skipReports)
			return;

		ExperimentItemIterator reports = run.createReportIter();
		if (reports == null)
			return;
				
		while (reports.hasNext()) {
			ExperimentItem2 report = reports.nextReport();

			// add tree row node
			ReportTreeRow reportRow = new ReportTreeRow(report, model);
			addChild(reportRow);
		}
	}
	
	/**
	 * Leaf row for one report, which makes the row no longer header-only.
	 */
	protected ReportTreeRow(ExperimentItem2 report, ReportTreeModel model) {
		super(model);
		this.report = report;
	}

	public boolean hasReport() {
		return report != null;
	}

	public File getReportFile() {
		if (!hasReport())
			return null;

		return report.getFile();
	}

	@Override
	public Object getRowValueAt(int column) {
		// Header rows have no file, so the date and size columns show empty strings.
		File file = getReportFile();
		switch(column) {
        	case ReportTreeModel.REPORT_COLUMN:
        		return this;
            case ReportTreeModel.TYPE_COLUMN:
            	if(file != null) {
        			return new Date(file.lastModified());
            	}
            	return "";
        	case ReportTreeModel.OPTIONS_COLUMN:
            	if(file != null) {
        			return Long.valueOf( (int) file.length() );
            	}
            	return "";
        	case ReportTreeModel.GUI_REPORT_COLUMN:
        		// Offer "Open" for the routed timing summary reports
        		if (_parent != null && report != null && report.isAvailable() && report.getRun().hasTimingSummary()) {
        			String summaryName = report.getRun().getTimingSummaryFile();
        			String parentText = _parent.toString();
        			String name = report.getName();
        			if (name.equals("Post-Route Physical Optimization Timing Report")
        					&& summaryName.contains("timing_summary_postroute_physopted")
        					&& parentText.contains("(post_route_phys_opt_design)") || name.equals("Timing Summary Report")
        					&& summaryName.contains("timing_summary_routed") && parentText.contains("(route_design)")) {
        				return "Open";
        			}
        			return "";
        		}
        		return "";
            default:
        }
        return null;
	}

	/** 
	 * Note: this doesn't actually set anything; it just keeps the children from being overwritten
	 */
	@Override
	public void setChildren(List children) {
		// do nothing
	}

	
	/**
	 * Overridden to use the run step or title for rows without a report
	 */
	@Override
	public String getName(boolean fullName) {
		// The name is computed once and cached. Later changes to report, run or title are not
		// reflected unless the cached value is empty or invalid. fullName is ignored.
		if (m_name != null && Strings.isValid(m_name))
			return m_name;
		
		if (hasReport()) {
			if (ProjectSettings.isEnableReportConfiguration()) {
				if (reportGroup != null) {
					m_name = reportGroup.getDisplayName();
					if (Strings.isEmpty(m_name)) {
						m_name = reportGroup.getConfigName();
					}
				}
			} else {
				if (report != null)
					m_name = report.getName();
			}
		} else {
			// Header rows use the step's flow step full name, then the title, else null.
			m_name = run != null && run.getFlowStep() != null ? run.getFlowStep().getFullName()
					: Strings.isValid(title) ? title : null;
		}

		return m_name;
	}

	public HIcon getIcon() {
		if (hasReport())
			return HIcon.REPORT_OBJECT;
		
		return null;
	}

	public boolean isAvailable() {
		if (ProjectSettings.isEnableReportConfiguration()) {
			if (reportGroup != null) 
				return reportGroup.isOutputAvailable();
		} else {
			if (report != null)
				return report.isAvailable();
		}
		return false;
		
	}
	
	public boolean isGroupEnabled() {
		if (ProjectSettings.isEnableReportConfiguration() && reportGroup != null) {
			return ExperimentUtils2.isEnabledFor(reportGroup) && reportGroup.isEnabled();
		}
		return false;
	}

	public Selectable getSelectable() {
		if (ProjectSettings.isEnableReportConfiguration()) 
			return reportGroup;
		else
			return report;
	}

	@Override
	public boolean isHeaderOnly() {
		return !hasReport();
	}

	/**
	 * True only for a row with neither report nor run whose first child has a run or a report.
	 */
	public boolean isRunGroupHeader() {
		if (hasReport() || hasRun())
			return false;

		if (!hasChildren())
			return false;

		ReportTreeRow firstChild = (ReportTreeRow)getChildren().get(0);
		return firstChild.hasRun() || firstChild.hasReport();
	}
	
	public boolean hasRun() {
		return run != null;
	}

	public boolean isRunDisabled() {
		if (run == null)
			return false;

		return !run.isEnabled();
	}

	@Override
	public void cleanup() {
		// After cleanup hasReport() and hasRun() return false, while a cached name is kept.
		super.cleanup();

		// release references to save memory
		report = null;
		run = null;
	}
	
	private String m_name;

}
