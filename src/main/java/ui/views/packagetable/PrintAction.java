/*
 * Swing action that prints the diagram of the mode shown in ConfigModeDetailsDialog, using a
 * DiagramPrintable that reaches the dialog back through this action.
 */
package ui.views.packagetable;

import java.awt.event.ActionEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;

/**
 * Prints the configuration diagram.
 */
class PrintAction extends AbstractAction {
  /**
   * Standard sole constructor.
   */
  PrintAction(ConfigModeDetailsDialog outer) {
    super();
    this.dialog = outer;
    putValue(Action.NAME, "Print...");
    putValue(Action.SHORT_DESCRIPTION, "Print");
    putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription
             (ResourceStrings.ConfigureBitstreamDialog_PRINT_CONFIGURATION_DIAGRAM));
    putValue(Action.SMALL_ICON, HIcon.PRINT.getIcon());
  }


  @Override
  public void actionPerformed(ActionEvent e) {
    // A new printable is built for each click, so it renders whatever mode the dialog shows at
    // that moment.
    Printable printable = new DiagramPrintable(this);

    PrinterJob printJob = PrinterJob.getPrinterJob();
    printJob.setPrintable(printable);
    // Prints only when the user confirms the system print dialog; a printer failure is swallowed,
    // and its stack trace is shown only on a debug device.
    if (printJob.printDialog())
      try {
        printJob.print();
      }
      catch (PrinterException pe) {
        if (HSystem.isDebugDevice()) {
          pe.printStackTrace();
        }
      }
  }


  //
  // Fields
  //

  final ConfigModeDetailsDialog dialog;
}
