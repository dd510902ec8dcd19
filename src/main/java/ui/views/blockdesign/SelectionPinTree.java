/*
 * Filter tree used in interface mode. Its selection model is a SingleSelectionTreeModel bound to
 * the editor window's selection, which is reached through the dialog.
 */
package ui.views.blockdesign;

import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

class SelectionPinTree extends FilterTree {
	
	final MakeConnectionDialog dialog;
	
	SelectionPinTree( MakeConnectionDialog dialog, TreeModel model, HResource resource ) {
		super ( model, resource ); 
		this.dialog = dialog;
	}
	
	@Override
	public void setupSelectionModel() {
		this.setSelectionModel(new SingleSelectionTreeModel(this, this.dialog.editorWindow.getSelection () ));
	}

}
