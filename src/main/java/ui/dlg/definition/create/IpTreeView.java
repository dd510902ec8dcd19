/*
 * Adapts the catalog tree panel for IpConfigDialog. It has no popup menu, and setTreeExpanded only
 * records the flag. The user's flat-list and compatible-only preferences are copied into the owner
 * before the tree is forced into a flat, collapsed layout with a search panel, and the panel's
 * mouse listener is removed from the tree table.
 */
package ui.dlg.definition.create;

import javax.swing.JPopupMenu;

import ui.frmwork.Preferences;
import ui.views.ViewContext2;
import ui.views.actions.CatalogFilterOptions;
import ui.views.actions.CoreTreePanel;

@SuppressWarnings("serial")
class IpTreeView extends CoreTreePanel
{
    final IpConfigDialog owner;

    IpTreeView(IpConfigDialog owner, ViewContext2 viewContext, CatalogFilterOptions filterOptions)
    {
        super(viewContext, filterOptions);
        this.owner = owner;
    }

    @Override
    protected void initPopup(JPopupMenu tablePopup)
    {
    }

    @Override
    protected void applyTreeDefaults()
    {
        // Each preference defaults to the panel's current setting when nothing is stored, and is
        // read before the forced settings below change that setting.
        owner.showFlatList = Preferences.getInstance().getPreference("SHOW_FLAT_IP_LIST", isFlatList());
        owner.compatibleOnly = Preferences.getInstance().getPreference("SHOW_COMPATIBLE_IP_ONLY", isShowCompatibleOnly());

        // Forces a flat, collapsed list with search shown before the base defaults run.
        setFlatList(true);
        setTreeExpanded(false);
        setSearchPanelShowing(true);
        super.applyTreeDefaults();
        m_treeTable.setShowsRootHandles(false);
        // detach the panel's default mouse handling from the tree table
        getTreeTable().removeMouseListener(mouseListener);
    }

    @Override
    public void setTreeExpanded(boolean expand)
    {
        // Only records the flag and does not call the base method.
        expandTree = expand;
    }
}
