/*
 * Contract for a view of an SSN tree: it exposes the tree, shows a port or bus item, expands or
 * collapses all rows, and adds or removes selectables.
 */
package ui.views.eventmaps;

import ui.data.Selectable;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.ssn.SsnItem;

public interface SsnTreeView
{
    SsnItem getSsnTree();
    
    public void showPort( Signal port );
    public void showItem( SignalBus item );
    public void expandAll( );
    public void collapseAll( );
    public void addSelectable( Selectable s );
    public void removeSelectable( Selectable s );
}
