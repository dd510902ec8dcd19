/*
 * Floorplan command that opens the port interface dialog after checking that the selected bus bits
 * cover whole buses. run returns at once when the floorplan is not editable, and otherwise passes
 * the check and the dialog to invokeLater. validateBusSelection warns once for each partly
 * selected bus and stops only if the user picks Cancel.
 */
package ui.views.commands;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.signal.ComplementSignal;
import ui.dlg.signalprops.CreatePortInterfaceDialog;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;

public class CreatePortInterfaceCommand extends FloorplanBaseCommand {

	public CreatePortInterfaceCommand(ViewContext viewContext) {
		super(viewContext);
	}


	@Override
	public boolean canRun() {
		return true;
	}


	@Override
	protected void run() {
		if (! floorplanTab.isEditable()) return;
        // The bus check and the dialog run on the Swing event thread after the current event has
        // been handled.
        SwingUtilities.invokeLater(() -> {
			if (!validateBusSelection()) return;
			CreatePortInterfaceDialog dialog = new CreatePortInterfaceDialog(floorplanTab);
			dialog.showDialog();
		});
	}

	@Override
	public String getHandlerName() {
		return "CreatePortInterface";
	}

   private boolean validateBusSelection()
   {
      SelectionModel selectionModel = getFloorplan().getSelection();
      // The selection is copied into a HashSet so that handled buses can be removed without
      // changing the selection model.
      Collection<Selectable> selectedBusses = new HashSet<>(selectionModel.getOfClass(ComplementSignal.class));

      // Each pass removes every bit of one bus, so the loop runs once per distinct bus. For
      // example, if bits 0 and 1 of a four-bit bus are selected, bits 2 and 3 remain after
      // removing the selection, the warning appears, and then bits 0 to 3 are dropped from the
      // set.
      while (!selectedBusses.isEmpty()) {
         ComplementSignal bit = (ComplementSignal) selectedBusses.iterator().next();

         Collection<ComplementSignal> busBits = bit.getParentBus().getBits();
         busBits.removeAll(selectedBusses);

         // Only part of this bus is selected, so warn the user
         if (!busBits.isEmpty()) {
            int status = MessageDialogs.showMessage(getFloorplanTab().getTopLevelFrame(), "Cannot add sub set of bus bits from " +
                                                                                       bit.getParentBus().getName() + " to interface", "Partial Bus Found",
                                                                                       JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            // Any status other than Cancel moves on to the next bus, so an accepted partial bus
            // still reaches the dialog.
            if (JOptionPane.CANCEL_OPTION == status) return false;
         }

         selectedBusses.removeAll(bit.getParentBus().getBits());
      }
      return true;
   }
}
