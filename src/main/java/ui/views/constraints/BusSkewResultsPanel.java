/*
 * Builds the Bus Skew navigator tree from the report's bus skew results. The tree has a root, a
 * Summary node backed by BusSkewSummaryDialog and, when constraints exist, a Set Bus Skew node
 * with one child per constraint backed by a BusSkewPathDialog. Each dialog is kept in childTabs
 * under its title and then added to reportCards, so selectPath can find a constraint's panel by
 * name. A mouse listener on the tree sends the pressed constraint node's constraint to the
 * constraints editor.
 */
package ui.views.constraints;

import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ui.data.timing.ConstraintResult;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingReport;
import ui.data.timing.TimingResultsSummary;
import ui.frmwork.ActionCommand;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeNode2;
import ui.views.timing.ReportNode;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingReportTabs;

/**
 * 
 * This Class is used to display the Bus Skew Results navigator tree
 * with a summary node and one node per set_bus_skew constraint.
 * 
 */
public class BusSkewResultsPanel extends TimingReportTab
{
	public BusSkewResultsPanel(Object obj, TimingReportTabs tabs, boolean fileMode)
	{
		super(obj, tabs, fileMode);
		
		// Registered here so that presses on constraint nodes reach ResultsMouseListener.
		navTree.addMouseListener(createMouseListener());
	}

	@Override
	public String getTabTitle()
	{
		return "_bus_skew_view"; 
	}
	
	protected MouseListener createMouseListener()
	{
		return new ResultsMouseListener(this);
	}
	
	@Override
	protected TreeNode2 createRootNode()
	{
		TimingReport timing = getTimingReport();
		
		if(timing != null)
		{
			// Only a BUS_SKEW_RESULTS report produces a tree. Any other kind, a null report or
			// null results yields a null root.
			if(timing.getResultType() == ReportKind.BUS_SKEW_RESULTS)
			{
				TimingResultsSummary tr = timing.getBusSkewResults();
				
				if (tr == null) return null;

				// outputPath is set as soon as results exist, even before the nodes are built.
				outputPath = tr.getCmdStr();
				
				// Created on the first build and kept afterwards, keyed by each dialog's title; a
				// dialog with an equal title replaces the earlier entry.
				if(childTabs == null)
				{
					childTabs = new HashMap();
				}
				
				// create root node and add general info tab
				ReportNode rootNode = new ReportNode(new NodeData("Root",null) ,true, false, true);
				
				if(tr.hasHeader())
				{
					addGeneralInfoTab(rootNode, tr);
				}				
				
				List buskewConstraints = tr.getBusSkewResults();

				// create Summary node and add it to rootNode
				ConstraintTreeNode summaryNode = new ConstraintTreeNode(this, new NodeData("Summary",null), false, false, true); 

				rootNode.add(summaryNode);

				// The summary dialog receives every constraint result and shows an overlay message
				// when the list is empty.
				BusSkewSummaryDialog summaryDialog = new BusSkewSummaryDialog(getViewer(), this, timing, summaryNode.getName(), buskewConstraints);

				childTabs.put(summaryDialog.getTitle(), summaryDialog);

				// The Set Bus Skew node is left out when there are no constraint results.
				if(buskewConstraints.size() > 0)
				{
					// create Set Bus Skew node and add it to rootNode
					ConstraintTreeNode busConstraintNode = new ConstraintTreeNode(this, new NodeData("Set Bus Skew",null), true, null);
					
					rootNode.add(busConstraintNode);
					
					for(Iterator ci = buskewConstraints.iterator(); ci.hasNext();)
					{
						ConstraintResult cResult = (ConstraintResult) ci.next();
												
						List paths = cResult.getDetailedPathPairs();
												
						// create Constraint node and add it to Set Bus Skew node
						ConstraintTreeNode constraintNode = new ConstraintTreeNode(this, new NodeData("Constraint " + cResult.getPosition(), new Integer(paths.size())), true, new Long(cResult.getPosition()));

						busConstraintNode.add(constraintNode);
				   
						BusSkewPathDialog busConstraintDialog = new BusSkewPathDialog(getViewer(), timing, constraintNode.getName(), cResult.getPosition(), paths);

						childTabs.put(busConstraintDialog.getTitle(), busConstraintDialog);
					}
				}

				if (childTabs != null)
				{
					// Panels are added in HashMap iteration order, not in the order they were
					// created.
					for(Iterator it = childTabs.entrySet().iterator(); it.hasNext(); )
					{
						Map.Entry entry = (Map.Entry)it.next();

						ReportSectionPanel panel = (ReportSectionPanel)entry.getValue();

						reportCards.addReport(panel);
					}
				}				
			
				return rootNode;
			}	
		}

		return null;
	}
	
	/**
	 * pName is used as a childTabs key; when a BusSkewPathDialog is found, its first path row is
	 * selected after the tree section.
	 */
	public void selectPath(String pName)
	{
		navTree.selectSectionByName(pName);
		
		BusSkewPathDialog busSkewPathDialog = (BusSkewPathDialog)childTabs.get(pName);
		
		if (busSkewPathDialog != null)
		{
			busSkewPathDialog.selectFirstRow();
		}
	}

	@Override
	protected String getReportTypeName()
	{
		return ActionCommand.REPORT_BUS_SKEW.getShortName(true);
	}
	
	@Override
	protected ReportTreeView createToolbar(NavigatorTree tree)
	{
		return new BusSkewTreePanel(this,this,tree);
	}
	
	/**
	 * Stores the edited title text as the bus skew results' description, when results exist.
	 */
	public void onTitleChanged(String text)
	{
		TimingResultsSummary ts = getTimingReport().getBusSkewResults();
		
		if(ts!=null)
		{
			ts.setDescription(text);
		}
	}
}
