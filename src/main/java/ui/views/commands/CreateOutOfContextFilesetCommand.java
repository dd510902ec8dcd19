/*
 * Command that opens the out-of-context dialog for the design file object under the selection
 * cursor. canShow shows it only when the cursor is a design file object whose fileset exists and
 * is neither frozen nor read-only. canRun also asks that object whether it can create an
 * out-of-context fileset. run checks the project's read-only state before opening the dialog.
 */
package ui.views.commands;

import ui.data.Selectable;
import ui.data.design.DesignFileObject;
import ui.dlg.addsource.OutOfContextDialog;
import ui.views.IViewContextProvider;
import ui.views.commands.base.ViewCommand;

public class CreateOutOfContextFilesetCommand extends ViewCommand
{

   //  ***** ***** ***** ***** ***** Constructor and Init  ***** ***** ***** ***** ***** 

   public CreateOutOfContextFilesetCommand(IViewContextProvider cp) {
      super(cp);
   }

   //  ***** ***** ***** ***** ***** Override base class ***** ***** ***** ***** ***** 
   @Override
   protected boolean canRun() {
      Selectable cursor = projectTab.getSelection().getCursor();
      // A null cursor would also fail the instanceof test, so either case disables the command.
      if ( (cursor == null) ||
            ! (cursor instanceof DesignFileObject) ) {
         return false;
      }

      DesignFileObject dfo = (DesignFileObject) cursor;
      return dfo.canCreateOutOfContext();
   }

   @Override
   public boolean canShow() {
      Selectable cursor = projectTab.getSelection().getCursor();
      return (cursor != null) &&
             (cursor instanceof DesignFileObject) &&
             (((DesignFileObject) cursor).getFileset() != null) &&
             !((DesignFileObject) cursor).getFileset().getSettings().isFrozen() &&
             !((DesignFileObject) cursor).getFileset().getSettings().isReadOnly();
   }

   @Override
   protected void run() {
      // When checkReadOnlyProject returns false, run ends without opening the dialog.
      if (!projectTab.checkReadOnlyProject()) return;
      new OutOfContextDialog(projectTab).showDialog();
   }

   @Override
   public String getHandlerName() {
      return "CreateOutOfContextFileset";
   }

}
