/*
 * Handles mouse releases on the project tree: a left double-click acts on the node under the
 * pointer, and a right click opens a context menu for project nodes. Actions go to the shared
 * ProjectsPanel, which the menu listeners reach through this listener's panel field.
 */
package ui.projects.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.design.SourceFile;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.SwingUtils;
import ui.views.dragdrop.ProjectSettingsAction;
import ui.views.hierarchy.nodes.CountingNode;

class ProjectsMouseListener extends MouseAdapter 
{	
	final ProjectsPanel panel;

	ProjectsMouseListener(ProjectsPanel panel) {
		this.panel = panel;
	}

	
	@Override
	public void mouseReleased(final MouseEvent evt) 
	{
		if (SwingUtilities.isLeftMouseButton(evt) && SwingUtils.isDoubleClick(evt)) { 
			Object object = panel.treeView.getTreeNodeForLocation(evt.getX(), evt.getY());

			// ProjectNode is itself a CountingNode, so it must be tested before the final
			// CountingNode branch; otherwise a double-click on a project would open settings
			// instead of activating it and showing its summary.
			if ((object != null) && (object instanceof ProjectNode)) {
				ProjectNode node = (ProjectNode) object;
				panel.activateProject(node);
				panel.reloadSolution();
			} else if ((object != null) && (object instanceof FileNode)) {
				FileNode node = (FileNode) object;
				SourceFile file = (SourceFile) node.getSelectable();
				panel.openItem(file.getFullPath());
			} else if ((object != null) && (object instanceof CountingNode)) {
				// Any other counting node, such as the root or a folder, opens settings for the
				// active project tab rather than for the clicked node.
				new ProjectSettingsAction(panel.getPlanAheadTab().getActiveProjectTab()).execute(true);
			}
		} else if (SwingUtilities.isRightMouseButton(evt)) {
			Object object = panel.treeView.getTreeNodeForLocation(evt.getX(), evt.getY());
			if (object == null) {
				return;
			}
			
			ContextMenu menu = new ContextMenu("im_a_popup_menu");
			
			if (object instanceof ProjectNode) {
		        ProjectNode projectNode = (ProjectNode) object;
				MenuItem activateItem = new MenuItem("Make Active", (HResource) null);
				activateItem.addActionListener(new ActivateProjectListener(this, projectNode));
				// Disabled when the project is already the active one.
				activateItem.setEnabled(!projectNode.isActive());
				menu.add(activateItem);
				
				MenuItem projectSummary = new MenuItem(ActionCommand.PROJECT_SUMMARY);
		        projectSummary.addActionListener(new ProjectSummaryListener(this));
		        menu.add(projectSummary);
				
		        menu.addSeparator();
				menu.add(new MenuItem("Settings...", HIcon.PROJECT_SETTINGS, (HResource) null));
				menu.addSeparator();
				
				menu.add(new MenuItem("Build", (HResource) null));
				menu.add(new MenuItem("Clean", (HResource) null));
				menu.addSeparator();
				
				menu.add(new MenuItem("Delete", (HResource) null));
			}
			
			
		    // Only project nodes add items, so right-clicking any other node shows no popup.
		    if (menu.getMenuItems().size() > 0) {
		    	menu.show(panel.treeView, evt.getX(), evt.getY());
		    }
		}
	}
	
}
