/*
 * Reacts to selection changes in the PageNavigator's tree by showing, in the right panel, the page
 * registered under the selected node's text. Nodes with no registered page change nothing.
 */
package ui.data.coregen.editor;

import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.tree.CheckTreeNode;

class PageNavigatorSelectionListener implements TreeSelectionListener
{

    final PageNavigator myWidget;

    PageNavigatorSelectionListener(PageNavigator pageNavigator)
    {
        super();
        myWidget = pageNavigator;
    }

    @Override
    public void valueChanged(final TreeSelectionEvent e)
    {
        String objName = ((CheckTreeNode) e.getPath().getLastPathComponent()).toString();

        if (myWidget.pages.containsKey(objName))
        {
            JScrollPane panel = (JScrollPane) myWidget.pages.get(objName);

            // Always reset the border
            panel.setBorder(SyntheticaBorders.getPageBorder());
            myWidget.setContent(panel);

            // The fallback page name is recorded only for selections made while the customizer is
            // not updating the GUI, so selections caused by a GUI update are not remembered.
            if (!myWidget.basePanel.getModel().getCustomizer().isGuiUpdateInProgress())
            {
                //Set in the BasePanel
                myWidget.basePanel.setFallbackPageName(objName);
            }

        }


    }
}
