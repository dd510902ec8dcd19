/*
 * JTree that hides its root, always installs ModelTreeUI and accepts only WrapperTreeModel models,
 * which lets its helper methods cast the UI and the model.
 */
package ui.data.gutils;

import javax.swing.JTree;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.TreeModel;

public class ModelTree extends JTree {
	public ModelTree() {
		setRootVisible(false);
	}

	@Override
	public void setUI(TreeUI ui) {
		// The ui argument is ignored; after ModelTreeUI is installed, later UI changes such as
		// look-and-feel updates keep it.
		if (!(getUI() instanceof ModelTreeUI)) {
			super.setUI(new ModelTreeUI());
		}
	}

	@Override
	public void setModel(TreeModel model) {
		// Models of any other type, including the default one JTree's constructor passes in, are
		// ignored.
		if (model instanceof WrapperTreeModel) super.setModel(model);
	}

	public void expandAll() {
		((ModelTreeUI)getUI()).expandAll();
		repaint();
	}

	public void collapseAll() {
		((ModelTreeUI)getUI()).collapseAll();
		repaint();
	}
	
	public int getNodeCount() {
		return ((WrapperTreeModel)getModel()).nodeCount();
	}
	
	public Object getNodeAt(int index) {
		return ((WrapperTreeModel)getModel()).nodeAt(index);
	}
}
