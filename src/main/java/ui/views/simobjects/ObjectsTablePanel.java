/*
 * Tree table that gives the search field a table to filter. It installs an ObjectsTableModel bound
 * to the owner, adds no popup entries, does no clearing of its own, and sends row-count updates to
 * the owner.
 */
package ui.views.simobjects;

import javax.swing.JPopupMenu;

import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.resource.HResource;

public class ObjectsTablePanel extends SelectableTreeTableBase
{
    final ObjectsViewBase owner;

    ObjectsTablePanel( ObjectsViewBase owner )
    {
        super( owner.project, true , (HResource)null);
        this.owner = owner;
        setModel(new ObjectsTableModel( owner ) );
    }

    protected void initPopup( JPopupMenu popup )
    {

    }

    public void clearTable()
    {

    }

    public void updateRowCountLabel()
    {
        owner.updateRowCount(this);
    }
}
