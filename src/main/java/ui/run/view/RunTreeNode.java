package ui.run.view;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.PlanAhead;
import ui.data.Selectable;
import ui.flow.actions.FedCommands;
import ui.flow.model.BinaryContainer;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.views.editor.CodeEditor2;
import ui.views.codeview.LogFileViewer;

/**
 * Tree node labelled with the item's name. Project and BinaryContainer nodes carry no log view;
 * all others do.
 */
class RunTreeNode extends DefaultMutableTreeNode {
	/* Whether this node shows a log view. */
	boolean hasLogView;
	private JComponent contentPanel;

	/**
	 * Creates a node for the given item
	 *
	 * @param selectable item shown by the node
	 */
	RunTreeNode(Selectable selectable) {
		super(selectable.getName());
		hasLogView = !(selectable instanceof Project) && !(selectable instanceof BinaryContainer) ;
	}
	
	/**
	 * Returns the content panel for the log view
	 *
	 * @return content panel for log view
	 */
	JComponent getContentPanel() {
		// The log panel is created on first request and cached for later calls.
		if (hasLogView) {
			if (contentPanel == null)
				contentPanel = createLogPanel();
			return contentPanel;
		} else {
			return null;
		}
	}
	
	/**
	 * Creates log view.
	 *
	 * @return CodeEditor2 
	 */
	CodeEditor2 createLogPanel() {
		// Every node opens the same Emulation-SW/make.log file and differs only in title.
		File file = new File(FedCommands.getProjectSubdir("Emulation-SW/make.log"));
		LogFileViewer viewer = new LogFileViewer(PlanAhead.sharedInstance().getActiveProjectTab(), file.getPath(), false, false, false);
		viewer.setTitle(getUserObject().toString());
		CodeEditor2 logEditor = viewer.getEditor();
		viewer.updateFile(file);
		logEditor.setWrapText(false);
		logEditor.setLineNumberVisible(false);
		return logEditor;
	}


	/**
	 * Any panel set here, even null, marks the node as having a log view.
	 */
	public void setContentPanel(JComponent contentPanel) {
		this.contentPanel = contentPanel;
		hasLogView = true;
	}

}
