/*
 * Shows a newly selected template on the page. Only a leaf holding a ParamTemplate updates
 * selectedTemplate and the description. Selecting a category node, or clearing the selection,
 * keeps the previous template and its description.
 */
package ui.dlg.newproject;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.frmwork.ParamTemplate;

class TemplateSelectionListener implements TreeSelectionListener {
	final ProjectTemplatePage page;

	TemplateSelectionListener(final ProjectTemplatePage page) {
		this.page = page;
	}

	@Override
	public void valueChanged(final TreeSelectionEvent e) {
		final DefaultMutableTreeNode node = (DefaultMutableTreeNode)this.page.templateTree.getLastSelectedPathComponent();

		if (node == null) {
			return;
		}
		if (node.isLeaf() && node.getUserObject() instanceof ParamTemplate) {
			this.page.selectedTemplate = (ParamTemplate)node.getUserObject();
			this.page.updateDescription();
		}

	}
}
