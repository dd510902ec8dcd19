/*
 * Builds the project tree from the application's projects: a fixed Solution1 root, one node per
 * project, and under each project Headers and Sources folders holding the visible design-source
 * files. rebuild discards all children and repopulates them, then notifies listeners so the view
 * redraws. The constructor only creates the root, so rebuild must run before the tree shows any
 * project.
 */
package ui.projects.tree;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.PlanAhead;
import ui.data.ObjectType;
import ui.data.common.SelectableGroup;
import ui.data.design.DesignGroup;
import ui.data.design.FileSet;
import ui.data.design.SourceFile;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.swing.tree.BaseTreeModel;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.ToggleableNode;

/**
 * TreeModel that handles interactions with the displayed nodes for TreeView.
 * 
 */
class ProjectsTreeModel extends BaseTreeModel 
{
	private final DefaultMutableTreeNode rootNode;

	
	public ProjectsTreeModel() {
		super(createRoot());
		this.rootNode = getRootNode();
	}
	
	
	/**
	 * Static because it runs inside the super constructor call, before any instance field exists.
	 */
	private static CountingNode createRoot() {
		return new ChildCountNode(new SelectableGroup(ObjectType.NONE, "Solution1", (HResource) null));
	}
		
	
	
	public void rebuild() {
		this.rootNode.removeAllChildren();
		for (Project project : PlanAhead.sharedInstance().getAllProjects()) {
			addProject(project);
		}
		
		nodeStructureChanged(this.rootNode);
	}
	
	
	private void addProject(Project project) {
		ProjectNode projectNode = new ProjectNode(project);
		this.rootNode.add(projectNode);
		
		for (DesignGroup dg : project.getDesignGroups()) {
			addSourceGroup(dg, projectNode);
		}
	}
	
	
	private void addSourceGroup(DesignGroup group, CountingNode projectNode) 
	{
		FileSet fileSet = group.getFileSetType();
		// Only design-source file sets contribute; groups of any other file set add nothing to the
		// project.
		if (fileSet != FileSet.getDesignSourcesType()) {
			return;
		}
		
		for (SourceFile sourceFile : group.getSourceFiles())
		{
			if (!isShown(sourceFile)) {
				continue;
			}
			
			// header files go first, all other files into "Sources"
			FolderNode folderNode = (sourceFile.getFileType().isVerilogHeader()) 
					? getOrCreateFolder(projectNode, "Headers", 0) 
					: getOrCreateFolder(projectNode, "Sources", 1)
					;
	
			addSourceNode(folderNode, sourceFile);
		}
	}
	
	
	private boolean isShown(SourceFile sourceFile)
	{
		return sourceFile.getAttrs().isVisible()
				&& !sourceFile.getFileType().isGenerated() 
				&& !sourceFile.getFileType().isTemporary()
				&& !sourceFile.getFileType().isExcluded()
				;
	}
	
	
	private FolderNode getOrCreateFolder(CountingNode node, String name, int pos) 
	{
		CountingNode folderNode = findChildByName(node, name);
		if (folderNode == null) {
			SelectableGroup selectableGroup = new SelectableGroup(ObjectType.NONE, name, (HResource) null);
			folderNode = new FolderNode(selectableGroup);
			mapNode(selectableGroup, folderNode);
			// Headers asks for index 0 and Sources for index 1, so Headers ends up first in either
			// order. If Sources is created first it is appended at 0 and Headers is then inserted
			// before it. If Headers comes first, Sources with pos 1 and one existing child is
			// appended after it.
			if ((pos > -1) && (node.getChildCount() > pos)) {
				node.insert(folderNode, pos);
			} else {
				node.add(folderNode);
			}
		}
		
		return (FolderNode) folderNode;
	}
	
	
	private CountingNode findChildByName(DefaultMutableTreeNode node, String name) 
	{
		CountingNode folderNode = null;
		Enumeration<?> e = node.children();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
			// Matches on the child's string form; the cast assumes every child of a project node
			// is a counting node, which holds because only folders are added there.
			if (name.equals(child.toString())) {
				folderNode = (CountingNode) child;
				break;
			}
		}
		
		return folderNode;
	}
	
	
	private ToggleableNode addSourceNode(CountingNode folderNode, SourceFile sourceFile) 
	{
		ToggleableNode node;
		
		// Exact, case-sensitive match: only xprf files become FileNodes, the kind a double-click
		// opens by path, while all other files become plain toggleable nodes.
		if ("xprf".equals(sourceFile.getFileExtension())) {
			node = new FileNode(sourceFile);
		} else {
			node = new ToggleableNode(sourceFile);
		}
		
		node.setHighlighted(false);
		node.setHidden(false);
		mapNode(sourceFile, node);
		folderNode.add(node);
		
		return node;
	}
}
