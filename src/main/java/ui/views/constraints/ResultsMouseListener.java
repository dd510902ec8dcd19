package ui.views.constraints;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import ui.data.timing.sdc.BusSkewConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.utils.swing.report.TreeNode2;
import ui.views.xdc.ConstraintsEditor;

/**
 * 
 * Handles mouse presses in the navigator tree of the Bus Skew
 * Results window: pressing a constraint node passes the matching
 * bus skew constraint to the constraints editor.
 *
 */
class ResultsMouseListener extends MouseAdapter
{
	final BusSkewResultsPanel outer;
	
	/**
	 * Constructor
	 * 
	 * @param outer
	 */
	ResultsMouseListener(final BusSkewResultsPanel outer)
	{
    	this.outer = outer;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(MouseEvent e)
	{
		// Uses the node selected when the press happens, not the node under the pointer.
		TreeNode2 node = outer.navTree.getSelectedNode();
		
		//handle selection of Constraint node
		{
			if(node instanceof ConstraintTreeNode)
			{
				ConstraintTreeNode constraintNode = (ConstraintTreeNode)node;
				
				// Only constraint nodes carry a position; the summary and "Set Bus Skew" nodes
				// have null.
				if(constraintNode.getConstraintPosition() != null)
				{	
					ConstraintManager mgr = outer.getViewer()
							.getFloorplan()
							.getTimingModel();
					
					BusSkewConstraint c = null;
				
					if (mgr != null)
					{
						// Unlike findTimingPath in BusSkewPathDialog, this loop keeps the last
						// matching stamp, not the first.
						for(Constraint cc : (ArrayList<Constraint>) mgr.getConstraints())
						{
							if(cc instanceof BusSkewConstraint)
							{
								BusSkewConstraint bus = (BusSkewConstraint)cc;

								if(bus.getStamp() == constraintNode.getConstraintPosition().longValue())
								{
									c = bus;
								}
							}
						}
					}
				
					if(c!=null)
					{
						// Only an editor that is already open is updated; none is opened from
						// here.
						ConstraintsEditor editor = outer.getViewer().getFloorplanWorkspace().getXdcEditor();
						if (editor != null)
						{
							editor.updateConstraint(c, true);
						}
					}
				}
			}
		}		
	}
}
