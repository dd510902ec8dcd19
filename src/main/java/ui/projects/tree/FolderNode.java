/*
 * Counting tree node used for the Headers and Sources folders under a project.
 */
package ui.projects.tree;

import ui.data.Selectable;
import ui.views.hierarchy.nodes.CountingNode;

public class FolderNode extends CountingNode 
{	
	public FolderNode(Selectable selectable) {
		super(selectable);
	}
	
}
