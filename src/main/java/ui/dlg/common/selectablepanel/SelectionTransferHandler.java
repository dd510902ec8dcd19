package ui.dlg.common.selectablepanel;

import java.awt.datatransfer.Transferable;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.SelectableTransferHandler;
import ui.data.SelectableTransferable;
import ui.data.Selectable;

/**
 * provides the necessary plumbing for drag-and-drop behavior among Selectable
 * instances
 */

class SelectionTransferHandler extends SelectableTransferHandler
{
    /**
     * weak, so the handler does not keep the panel alive
     */
    private WeakReference ownerRef;
     
    public SelectionTransferHandler( SelectableTreePanel owner )
    {
        // The owner is held weakly; once it is collected every callback declines or returns an
        // empty transfer.
        ownerRef = new WeakReference( owner );
    }

    /**
     * <p> return true if the indicated dragged content is of an acceptable
     * type, and false if it is not. </p>
     */
    @Override
    public boolean canImport( TransferHandler.TransferSupport support )
    {
        SelectableTreePanel owner = (SelectableTreePanel)ownerRef.get();
        // Requires a live owner, drops enabled, and a real drop rather than a paste.
        if( owner == null || ! owner.dropEnabled || ! support.isDrop() )
            return false;
        
        Selectable dt = owner.getDropTarget( support.getDropLocation().getDropPoint() );
        // The drop is accepted only if the target under the pointer yields at least one droppable
        // item.
        Collection objs = dt == null ? null : owner.getDroppableItems( dt );
        return objs != null && ! objs.isEmpty();
    }

    /**
     * <p> perform the drop operation installing the proper objects into the
     * indicated drop target </p>
     */
    @Override
    public boolean importData( TransferHandler.TransferSupport support )
    {
        SelectableTreePanel owner = (SelectableTreePanel)ownerRef.get();
        // Re-checks canImport, so drop receives a non-null target and a non-empty collection.
        if( owner == null || ! canImport( support ) )
            return false;

        Selectable dt = owner.getDropTarget( support.getDropLocation().getDropPoint() );
        owner.drop( dt, dt == null ? null : owner.getDroppableItems( dt ) );
        return true;
    }

    /**
     * create a transferable from the panel
     */
    @Override
    protected Transferable createTransferable( JComponent c )
    {
        SelectableTreePanel owner = (SelectableTreePanel)ownerRef.get();
        
        Set selections;
        if( owner == null )
            selections = Collections.emptySet();
        else
            selections = new HashSet( owner.getSelectedObjects() );
        return new SelectableTransferable( selections );
    }

}
