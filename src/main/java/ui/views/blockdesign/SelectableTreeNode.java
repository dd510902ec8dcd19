/*
 * Tree node wrapping a Selectable; Component2 objects are labelled with their relative diagram
 * name, and anything else uses the inherited text.
 */
package ui.views.blockdesign;

import ui.data.Selectable;
import ui.data.model.Component2;
import ui.data.model.RsbDiagramTree;
import ui.utils.swing.tree.CheckTreeNode;

public class SelectableTreeNode extends CheckTreeNode
{
	public SelectableTreeNode(Selectable selectable)
	{
		super(selectable);
	}

	@Override
	public String toString()
	{
		return getSelectable() instanceof Component2 ? RsbDiagramTree.getRelativeName((Component2) getSelectable()) : super.toString();
	}
}
