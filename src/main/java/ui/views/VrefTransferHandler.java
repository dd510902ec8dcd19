/*
 * Handles drag and drop for the internal VREF tree. Dragging packs the I/O banks selected in the
 * floorplan. A drop is accepted onto a voltage node (a Float) or onto a NoneNode, and importData
 * then calls PlaceCommands.setInternalVrefs on the banks selected in the design tab, with the
 * voltage read from the drop point. Both acceptance and the banks applied come from the current
 * design-tab selection, not from the transferred data.
 */
package ui.views;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;

import ui.cmd.PlaceCommands;
import ui.data.SelectableTransferHandler;
import ui.data.SelectableTransferable;
import ui.data.SelectionModel;
import ui.data.device.IoBank;
import ui.data.iconstr.IoConstraintsManager;

class VrefTransferHandler extends SelectableTransferHandler
{
	/**
	 * Follows DeviceConstraintsView's assertion status, so the empty-list check in importData runs
	 * only when assertions are enabled for that class.
	 */
	private static final boolean assertionsOff = !DeviceConstraintsView.class.desiredAssertionStatus();
   final InternalVrefView owner;

   VrefTransferHandler( InternalVrefView internalVrefView )
   {
      super();
      owner = internalVrefView;
   }

   @Override
   public boolean canImport( TransferHandler.TransferSupport e )
   {
      if ( hasDeviceSelection() )
      {
         // A NONE drop is accepted only when at least one selected bank is not in
         // getBanksWithoutVrefs. For example, selecting only banks that already lack a VREF
         // rejects the drop.
         if ( isDropOnItem(e) )
         {
            List list = new ArrayList( getSelectedDevices() );
            list.removeAll( IoConstraintsManager.getBanksWithoutVrefs( owner.context.getFloorplan4() ) );
            return !list.isEmpty();
         }
         return isDropOnFloat(e);
      }
      else
      {
         return false;
      }
   }

   @Override
   public boolean importData( TransferHandler.TransferSupport e )
   {
      if ( owner.context.m_baseTab.checkBackgroundProgressBar() )
         return false;
      if ( canImport( e ) )
      {
         List list = getSelectedDevices();
         if ( !assertionsOff && list.isEmpty() )
            throw new AssertionError();
         float voltage = getDropValue( e );
         new PlaceCommands().setInternalVrefs( owner.context.getFloorplan4(), voltage, list );
         return true;
      }
      else
      {
         return false;
      }
   }

   @Override
   protected Transferable createTransferable( JComponent c )
   {
      Collection list = owner.context.getFloorplan4().getSelection().getOfClass( IoBank.class );
      if ( !list.isEmpty() )
      {
         return new SelectableTransferable( new ArrayList( list ) );
      }
      else
      {
         return super.createTransferable( c );
      }
   }

   private float getDropValue( TransferHandler.TransferSupport e )
   {
      // Uses the path closest to the drop point and returns the first Float on it; a drop on a
      // node for 1.8 gives 1.8. A NoneNode path has no Float, so 0.0 is returned.
      Point point = ( (JTree.DropLocation) e.getDropLocation() ).getDropPoint();
      for ( Object obj : owner.tree.getClosestPathForLocation( point.x, point.y ).getPath() )
      {
         if ( obj instanceof Float )
            return ( (Float) obj ).floatValue();
      }

      return 0.0F;
   }

   private boolean isDropOnFloat( TransferHandler.TransferSupport e )
   {
      JTree.DropLocation dropLocation = (JTree.DropLocation) e.getDropLocation();
      // A child index of -1 means the drop is on a node itself, so insert positions between rows
      // are rejected.
      if ( dropLocation.getChildIndex() == -1 )
      {
         Object obj = dropLocation.getPath().getLastPathComponent();
         return obj instanceof Float;
      }
      else
      {
         return false;
      }
   }

   private boolean isDropOnItem( TransferHandler.TransferSupport e )
   {
      JTree.DropLocation dropLocation = (JTree.DropLocation) e.getDropLocation();
      if ( dropLocation.getChildIndex() == -1 )
      {
         Object obj = dropLocation.getPath().getLastPathComponent();
         return obj instanceof NoneNode;
      }
      else
      {
         return false;
      }
   }

   private boolean hasDeviceSelection()
   {
      return SelectionModel.containsClass( owner.context.getDesignTab().getSelection().getSelectables(), IoBank.class );
   }

   private List getSelectedDevices()
   {
      SelectionModel selection = owner.context.getDesignTab().getSelection();
      return new ArrayList( selection.getOfClass( IoBank.class ) );
   }


}
