/*
 * Tree node whose shown count is its number of direct children, so a root holding three projects
 * reads three.
 */
package ui.projects.tree;

import ui.data.Selectable;
import ui.views.hierarchy.nodes.CountingNode;

public class ChildCountNode extends CountingNode 
{	
	public ChildCountNode(Selectable selectable) 
	{
		super(selectable);
	}
	
	
	@Override
	public int getCount() {
		return getChildCount();
	}
}
