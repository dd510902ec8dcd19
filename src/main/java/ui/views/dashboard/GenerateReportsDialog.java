/*
 * A dialog that shows the report entries passed in as a check-box tree, lets the user tick
 * reports, and passes the matching runs and report entries to the owning dashboard gadget for
 * launching. createActionContent builds the tree under an "All" root and warns when a report
 * relies on a disabled step. getSelectedLeafPaths turns the checked paths into leaf paths, and
 * updateOKButton uses it to enable OK. onOK turns each leaf path's text back into a run name and a
 * report name, looks them up in runs and steps, and asks before launching.
 */
package ui.views.dashboard;

import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.tree.SortableTreeModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentUtils2;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.gadget.AddGadgetDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.JideHelper;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.RobotCheckBoxTree;
import ui.views.ViewContext2;

public class GenerateReportsDialog extends AbstractInfoDialog
{
    private static final String DIALOG_TITLE = "Generate Reports";
            
    /**
     * The project of the view context, read once in the constructor.
     */
    Project                     m_project;
    private ViewContext2                 view;
    ProjectDashboardGadget            launcher;
    /**
     * Run objects offered for launch; onOK reads them, and only those neither running nor done can
     * be launched.
     */
    private List runs;
    /**
     * ExperimentReportEntry objects; each names a run and an associated step, and onOK matches
     * checked report names against their getName().
     */
    List steps;
    private String              title;
    private RobotCheckBoxTree                     checkBoxTree;

    private ExperimentTreeNode                 rootNode;
    /**
     * Starts empty here and is not filled by the code in this class.
     */
    private HashMap                     nodeMap;

    public GenerateReportsDialog(Component parent, ProjectDashboardGadget owner, ViewContext2 vc, List runs,
            List steps, String title)
    {
        super(parent, DIALOG_TITLE);

        launcher = owner;
        view = vc;
        m_project = vc.getProject();
        this.runs = runs;
        this.steps = steps;
        this.title = title;
        
        nodeMap = new HashMap();
        init();

        // OK starts disabled; updateOKButton turns it on once the checked paths reach at least one
        // leaf.
        getOKButton().setEnabled( false );
        setPreferredSize( SwingUtils.scaleSize( 450, 400 ));
    }

    @Override
    protected String getInfoText()
    {
        return "Selected reports to generate.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return null;
    } 

    @Override
    protected Component createActionContent()
    {
        HPanel result = new HPanel( new BorderLayout());
        String cTitle;
        
        cTitle = "CheckBoxTree";

        checkBoxTree = new RobotCheckBoxTree((HResource)null );
        checkBoxTree.setClickInCheckBoxOnly( false );
        checkBoxTree.setCheckBoxEnabled( true );
        checkBoxTree.addMouseListener( new TreeMouseListener( this ));
        checkBoxTree.setCellRenderer( new ExperimentTreeCellRenderer( this ));

        JideScrollPane westCenterPane = new JideScrollPane();

        westCenterPane.setViewportView( checkBoxTree );
        westCenterPane.setBorder( SwingUtils.createLineBorder());

        result.add( westCenterPane, BorderLayout.CENTER );

        // if some steps are disabled, and reports are generated for these steps, 
        // show a tip to let users know that they need to enable them in order to generate the reports
        List disabledStepList = new ArrayList();
        List disabledStepNameList = new ArrayList();
        for (Iterator iter = steps.iterator(); iter.hasNext();) 
        {
        	ExperimentReportEntry reportCols = (ExperimentReportEntry) iter.next();
        	// The step is found by the entry's run and associated step name; entries with no
        	// matching step are skipped and do not count as disabled.
        	ExperimentRunStep step = ExperimentUtils2.findParameter(reportCols.getRun(), reportCols.getAssociatedStepName());
     					     
        	if ((step != null) && (!step.isEnabled())) 
        	{
        		disabledStepList.add(reportCols);
        		// Several entries may share one flow step, so each name is listed once.
        		if (!disabledStepNameList.contains(step.getFlowStep().getName())) 
        		{
        			disabledStepNameList.add(step.getFlowStep().getName());
        		}
        	}
        }
        if (disabledStepList.size() > 0) 
        { 
    	    String stepNames = String.join(", ", disabledStepNameList);
    	    // True only when exactly one distinct step name was found; it picks the singular or
    	    // plural wording below.
    	    boolean plural = (disabledStepNameList.size() == 1) ? true : false;
    	    result.add(JideHelper
    	    		.createStatusPanel("Note: One or more of the reports to be generated depends on " + 
    	    				(plural ? "a step " : "steps ") + 
    	    				"which " + (plural ? "is" : "are") +" disabled."
    	    				+ " Please enable \"" + stepNames + "\"" + 
    	    				" to generate report" + (disabledStepList.size() > 1 ? "s." : "."), (HResource) null),
    	    		BorderLayout.SOUTH);
        }
        
        rootNode = new ExperimentTreeNode( this, "All" ); 
        ExperimentTreeModel model = new ExperimentTreeModel( this, rootNode );

        SortableTreeModel itm = new SortableTreeModel( model );
        itm.setSortOrder( 1 );
		checkBoxTree.setModel( itm );
		
		if (checkBoxTree.getRowCount()>0)
		{
			// getRowCount grows as rows are expanded, so the loop also reaches the newly shown
			// child rows and opens the whole tree.
			for (int j = 0; j<checkBoxTree.getRowCount(); j++)
				checkBoxTree.expandRow(j);
		}
				
		// More than one row means at least one node below the root; with only the root or nothing,
		// the message panel below is laid out in the centre in place of the tree.
		if (checkBoxTree.getRowCount() > 1)
			return(result);
		
		result.add( OverlayPanel.createMessagePanel("Reports are not available for any selected run type.", PAResourceEtoH.GenerateReportsDialog_REPORTS_NOT_AVAILABLE_FOR_ANY_SELECTED), BorderLayout.CENTER);

        return result;
    }

    final void updateOKButton()
    {
    	// A checked parent counts through its leaves, so ticking only an inner node still enables
    	// OK when it has leaves.
    	HashSet leafs = getSelectedLeafPaths();

    	getOKButton().setEnabled( leafs.size() > 0 );
    }
    
    @Override
    public void onOK()
    {
        super.onOK();
        
		ArrayList runNames = new ArrayList();
		ArrayList reportNames = new ArrayList();
		
		StringBuilder buf = new StringBuilder();
		// Each leaf path reads like "[All, Run1, Report1]": the first element and the closing
		// bracket are dropped, commas become AddGadgetDialog.separator, spaces are removed, and
		// the split gives the run name and report name.
		HashSet leafs = getSelectedLeafPaths();
		if (leafs.size() > 0) {
			// Pull out the elements and break into parts.
			Iterator it = leafs.iterator();
			TreePath leaf = (TreePath) it.next();
			String parts[] = null;
			String string = leaf.toString();
			// Cutting after the first comma drops the leading element and the opening bracket, and
			// length-1 drops the closing bracket.
			string = string.substring(string.indexOf(",")+1,string.length()-1); //to remove the brackets and parent run name
			string = string.replace(",", AddGadgetDialog.separator);
			// Spaces are removed from the whole text, names included, so " Run 1" becomes "Run1".
			string = string.replace(" ", "");
			parts = string.split(AddGadgetDialog.separator);
			runNames.add(parts[0]);
			reportNames.add(parts[1]);
			
			while (it.hasNext()) {
				leaf = (TreePath) it.next();
				
				string = leaf.toString();
				string = string.substring(string.indexOf(",")+1,string.length()-1); //to remove the brackets and parent run name
				string = string.replace(",",AddGadgetDialog.separator);
				string = string.replace(" ","");
				parts = string.split(AddGadgetDialog.separator);
				runNames.add(parts[0]);
				reportNames.add(parts[1]);
			}
		}
    	
    	ArrayList activeRuns = new ArrayList();
    	ArrayList runList = new ArrayList();
    	ArrayList reportList = new ArrayList();
    	HashMap map;
    	
    	// Only runs that are neither running nor done are keyed by name, so a checked report under
    	// a running or finished run adds no run to runList.
    	if (runs != null) {
    		map = new HashMap();
    		for (Iterator runIt = runs.iterator(); runIt.hasNext(); ) {
    			ExperimentRun run = (ExperimentRun) runIt.next();
    			if (!run.isRunning() && !run.isDone()) {
    				map.put(run.getName(), run);
    			} else {
    				activeRuns.add(run);
    			}
    		}
    		
    		for (Iterator runNameIt = runNames.iterator(); runNameIt.hasNext(); ) {
    			String runName = (String) runNameIt.next();
    			// A run with several checked reports appears once in runList.
    			if (map.get(runName) != null && !runList.contains(map.get(runName))) {
    				runList.add(map.get(runName));
    			}
    		}
    	}
		
		if (steps != null) {
			// Keyed by entry name; a later entry with the same name replaces an earlier one.
			map = new HashMap();
			for (Iterator stepIt = steps.iterator(); stepIt.hasNext(); ) {
				ExperimentReportEntry step = (ExperimentReportEntry) stepIt.next();
				map.put(step.getName(), step);
			}
			
			for (Iterator reportNameIt = reportNames.iterator(); reportNameIt.hasNext(); ) {
				String stepName = (String) reportNameIt.next();
				// Report names are not deduplicated, and names with no matching entry are dropped.
				if (map.get(stepName) != null) {
					reportList.add(map.get(stepName));
				}
			}
		}

		String msg = "";
		
		// The question is asked only when at least one run will be launched.
		if (runList != null && runList.size() > 0) {
			msg = "OK to launch runs and generate reports to view complete results?";
		}
         
        // With runs to launch, the launch happens only if the user picks OK; with no runs,
        // launchRuns is called straight away with the empty run list and the matched reports;
        // Cancel launches nothing.
        if (Strings.isValid(msg) && MessageDialogs.showQuestionDialog( this, msg, DIALOG_TITLE, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE ) == JOptionPane.OK_OPTION) {
                        
			if (msg.equals("OK to launch runs and generate reports to view complete results?")) {			
				// Copies are passed so the launcher does not share the lists built here.
				launcher.launchRuns(this.view, new ArrayList(runList), new ArrayList(reportList));
			} else {
				launcher.launchRunsWithOption(this.view, new ArrayList(runList), new ArrayList(reportList), true);
			}
        }
        else if (!Strings.isValid(msg))
        	launcher.launchRuns(view, new ArrayList(runList), new ArrayList(reportList));
    } // end onOK.

    private HashSet getSelectedLeafPaths()
	{
    	HashSet result = new HashSet();
    	 	
    	// These are the paths ticked in the check-box selection model, which may be inner nodes
    	// rather than leaves.
    	TreePath [] tps = checkBoxTree.getCheckBoxTreeSelectionModel().getSelectionPaths();
    	
    	for (TreePath path : tps)
        	collectLeafPaths(checkBoxTree, path, result);
    	
    	return(result);
	}
    
	/**
	 * Adds every leaf path at or below path to paths, walking children depth-first; a null path
	 * starts at the model root, and a leaf path is added as it stands.
	 */
	private void collectLeafPaths( JTree tree, TreePath path, HashSet paths )
    {
        Object root = tree.getModel().getRoot();

        if (path == null)
        	path = new TreePath(root);

        TreeNode node = (TreeNode) path.getLastPathComponent();

        if (node.isLeaf()) {
            paths.add(path);
        	
            return;
        }

        // traverse children
        Enumeration children = node.children();
        
        while (children.hasMoreElements())
        {
            TreeNode o = (TreeNode) children.nextElement();
            TreePath childPath = path.pathByAddingChild(o);
            
            // collect leaf children, then recurse into every child
            if (o.isLeaf())
            	paths.add(childPath);
                
            collectLeafPaths(tree, childPath, paths);
        }
    }

} // end GenerateReportsDialog.
