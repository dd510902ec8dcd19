/*
 * Lets rows be dragged out of the view as copy or move, but accepts no drops. Before building the
 * transferable it makes sure the row the mouse went down on is in the controller's selection. It
 * then packs the selected objects and the controller's selection list into an ObjectTransferable,
 * and passes the same list to WaveformHelper.setOpenViews.
 */
package ui.views.simobjects;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.SelectableTransferable;
import ui.views.waveform.helpers.WaveformHelper;

class ObjectTransferHandler extends TransferHandler 
{

   final ObjectTreeView view;

   ObjectTransferHandler(ObjectTreeView v)
   {
      view = v;
   }
   
   public int getSourceActions(JComponent c)
   {      
      return COPY_OR_MOVE;
   }
   
   protected Transferable createTransferable(JComponent comp)
   {
      // select the pressed row if it is not already part of the current selection
      if (view.pressedRow != -1)
      {
         ObjectTreeRow row = (ObjectTreeRow) view.m_treeTable.getRowAt(view.pressedRow);
         long id = row.treeNode.getNode().getID();
         // A row that is already selected is left alone, so dragging one row of a multi-row
         // selection keeps the whole selection.
         if (!view.getController().isTreeWindowSelected(view.getSourceKind(), id))
         {
            view.getController().mouseSelectTreeWindow(view.getSourceKind(), row.treeNode.getNode().getID(), null);
         }
      }

      ArrayList selected = view.getSelectedObjects();
      ArrayList rows = view.getController().getTreeWindowSelection(view.getSourceKind());
      WaveformHelper.setOpenViews(rows);
		
		return new ObjectTransferable(view, selected, rows);
   }

   @Override
   protected void exportDone(JComponent arg0, Transferable data, int action) 
   {
   }

   /**
    * Always false, so importData also always returns false.
    */
   public boolean canImport(TransferSupport support)
   {
	   return false;
   }   
   
   public boolean importData(TransferSupport support)
   {
	   return canImport(support);
   }

	protected DataFlavor getTransferFlavor()
	{
		return new SelectableTransferable().getTransferDataFlavors()[0];
	}

}
