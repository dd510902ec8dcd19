package ui.projects.tree;

import ui.data.Selectable;
import ui.icon.HIcon;
import ui.project.Project;
import ui.report.util.ProjectUtils;
import ui.views.hierarchy.nodes.CountingNode;

public class ProjectNode extends CountingNode 
{
	public ProjectNode(Selectable selectable) {
		super(selectable);
	}

	
	/**
	 * The suffix is always appended, so callers that need the bare project name must strip it.
	 */
	public String getName() {
		return this.userObject.toString() + " [OpenCL]";
	}
	
	public HIcon getIcon() 
	{
		return HIcon.PROJECT;
	}
	
	
	public boolean isActive() 
	{
		Project project = ProjectUtils.getProject();
		// Compared by full name with the suffix, so a project named "a" matches only node "a [OpenCL]".
		return (project != null) && getName().equals(project.getName() + " [OpenCL]");
	}
}
