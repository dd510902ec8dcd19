package ui.views.constraints;

import ui.utils.swing.report.NodeData;
import ui.views.timing.ReportNode;

/**
 * 
 * This class creates a Tree Node for
 * the results window of Bus Skew Window. 
 * 
 */

class ConstraintTreeNode extends ReportNode
{
	/**
	 * This is null for nodes built with the isLeaf constructors, which marks them as not being
	 * constraint nodes.
	 */
	private Long constraintPosition;
	
	final BusSkewResultsPanel outer; 

	/**
	 * Constructor
	 * 
	 * @param outer
	 * @param data
	 * @param expandable
	 * @param constraintPosition
	 */
	public ConstraintTreeNode(final BusSkewResultsPanel outer, NodeData data, boolean expandable, Long constraintPosition)
	{
		
		super(data, expandable);
		
		this.outer = outer;
		
		this.constraintPosition = constraintPosition;
	}   	

	public ConstraintTreeNode(final BusSkewResultsPanel reportTab,NodeData data, boolean expandable, boolean isLeaf)
	{
		super(data, expandable, isLeaf);
		
		this.outer = reportTab;
	}

	public ConstraintTreeNode(final BusSkewResultsPanel reportTab,NodeData data, boolean expandable, boolean isLeaf, boolean visible)
	{
		super(data, expandable, isLeaf, visible);
		
		this.outer = reportTab;
	}
	
	/**
	 * 
	 * @return Long
	 */
	public Long getConstraintPosition()
	{
		return constraintPosition;
	}
}
