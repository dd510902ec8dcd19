/*
 * When the mouse is released over the PageNavigator's tree, passes the text of the CheckTreeNode
 * under the pointer to the BasePanel's listeners. A release over an empty part of the tree finds
 * no node and notifies no one.
 */
package ui.data.coregen.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.tree.CheckTreeNode;

class PageNavigatorMouseListener extends MouseAdapter
{

    final PageNavigator myWidget;

    PageNavigatorMouseListener(PageNavigator pageNavigator)
    {
        super();
        this.myWidget = pageNavigator;
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
        super.mouseReleased(e);

        Object obj = myWidget.nodeTree.getTreeNodeForLocation(e.getX(), e.getY());
        if (obj != null && obj instanceof CheckTreeNode)
        {

            String s = ((CheckTreeNode) obj).toString();
            myWidget.basePanel.notifyListeners(s);
        }


    }
}
