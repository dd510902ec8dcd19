package ui.views.actions;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import ui.data.SelectableTransferHandler;
import ui.data.SelectableTransferable;

/**
 * Drag source for the selected cores; it never accepts drops.
 */
class CoreTransferHandler extends SelectableTransferHandler {
   
   CoreTransferHandler(final CoreTreePanel coreTreeTablePanel)   {
      super();
      this.view = coreTreeTablePanel;
   }
   
   /**
   * Creates a {@linkplain SelectableTransferable} from the selected IP.
   *
   * @param c the component whose selected IP will be wrapped in a <code>SelectableTransferable</code>
   *
   * @return a SelectableTransferable
   */
   @Override
   protected Transferable createTransferable(final JComponent c) {
      // The component argument is ignored; the panel's current selection is what gets transferred.
      return new SelectableTransferable(view.getSelectedObjects());
   }
   
   @Override
   public boolean canImport(final TransferHandler.TransferSupport info) {
      return false;
   }
   
   final CoreTreePanel view;
   
}
