/*
 * Prints the active view of the main workspace. canRun enables the command only when a workspace
 * and an active view exist and the view reports that it can print. run fetches the view's
 * Printable, shows the native print dialog and, on confirmation, hands the PrinterJob to a
 * view-specific print method or prints it directly. A PrinterException is shown to the user as an
 * error message instead of propagating.
 */
package ui.views.commands;

import java.awt.Frame;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.DialogTypeSelection;

import javax.print.attribute.standard.DialogOwner;
import javax.swing.JOptionPane;

import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.blockdesign.BlockCanvas;
import ui.views.schematic.SchematicView;
import ui.views.project.FileManager;

public class FilePrintCommand extends ViewCommand {
  public FilePrintCommand(ViewContext2 view) {
    super(view);
  }
  
  @Override
  public boolean canRun() {
    FileManager fileMgr=this.context.getMainWorkspace();
    if (fileMgr==null){
      return false;
    }
    BaseView activeView=fileMgr.getActiveView();
    if (activeView==null){
      return false;
    }
    return activeView.canPrint();
  }
  
  @Override
  public void run() {
    // run fetches the active view again without null checks, so it assumes canRun has just
    // returned true for the same workspace state.
    BaseView activeView=context.getMainWorkspace().getActiveView();
    Printable printable=activeView.getPrintable();
    // A view with no Printable is skipped silently, and no dialog appears.
    if (printable!=null) {
      PrinterJob printerJob=PrinterJob.getPrinterJob();
      printerJob.setPrintable(printable);
      
      //set up the print service attributes for display print dialog.
      PrintRequestAttributeSet printReq=new HashPrintRequestAttributeSet();
      printReq.add(DialogTypeSelection.NATIVE);
      // A new Frame that is never shown serves as the owner of the native print dialog through the
      // DialogOwner attribute.
      Frame f=new Frame();
      DialogOwner owner=new DialogOwner(f);
      printReq.add(owner);
      
      // printDialog returns false when the user cancels, and in that case nothing is printed.
      if (printerJob.printDialog(printReq)) {
        try {
          // A schematic view prints through printSchematic, which runs the printer job itself.
          if (activeView instanceof SchematicView) {
            ((SchematicView)activeView).printSchematic(printerJob);
          }
          
          // BlockCanvas prints through its own implementation using the PrinterJob.
          else if (activeView instanceof BlockCanvas) {
            ((BlockCanvas)activeView).printLayout(printerJob);
          }
          else { // others
            printerJob.print();
          }
        }
        catch (PrinterException e) {
          // Newlines in the exception text are replaced with spaces so the message reads as one
          // line in the dialog.
          String message="Printer job failed: "+Strings.stripNewLines(e.getMessage()," ");
          MessageDialogs.showMessage(m_mainWindow,message,HSystem.getAppName(),JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }
  
  @Override
  public String getHandlerName() {
    return "FilePrintCmdHandler";
  }
}
