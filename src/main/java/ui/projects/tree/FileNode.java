/*
 * Source-file tree node labelled by the file's string form and shown with the report icon; the
 * constructor casts its argument to SourceFile.
 */
package ui.projects.tree;

import ui.data.Selectable;
import ui.data.design.SourceFile;
import ui.icon.HIcon;
import ui.views.hierarchy.nodes.ToggleableNode;

public class FileNode extends ToggleableNode 
{	
	public FileNode(Selectable selectable) {
		super((SourceFile) selectable);
	}
	
	public String getName() 
	{
		return this.userObject.toString();
	}

	public HIcon getIcon() 
	{
		return HIcon.REPORT;
	}
}
