/*
 * Wraps the net tree in a scroll pane with a search field. The filter field must take the tree's
 * own model before the tree is switched to the filter's display model. NetTree reaches the
 * underlying NetTreeModel again through TreeModelWrapperUtils.
 */
package ui.dlg.netprobes;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;

class NetTreeSearchPanel extends AbstractSearchablePanel
{
    final ConnectNetDialog dialog;

    NetTreeSearchPanel(ConnectNetDialog dialog, HResource resource)
    {
        super(resource);
        this.dialog = dialog;
        dialog.netTree.getFilterField().setTreeModel(dialog.netTree.getModel());
        dialog.netTree.setModel(dialog.netTree.getFilterField().getDisplayTreeModel());
        add(new HScrollPane(dialog.netTree));
    }

    @Override
    public Filterable getFilterable()
    {
        return dialog.netTree;
    }
}
