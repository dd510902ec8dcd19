/*
 * Base panel that owns one TargetsPanel, built by createDialog on the view context's top-level
 * frame; showMessage and runDialog forward to it, so createDialog must run before either.
 */
package ui.dlg.timing.constraint;

import ui.views.ViewContext2;

public abstract class ConstraintDialogBase extends AbstractPanel
{
   private TargetsPanel constraintDialog;

   protected ConstraintDialogBase()
   {
   }

   /** See AbstractPanel(boolean). */
   protected ConstraintDialogBase(boolean build)
   {
      super(build);
   }
   
   protected void createDialog(ViewContext2 viewContext, AbstractDocumentListener constraintListener)
   {
      constraintDialog = new TargetsPanel(viewContext, viewContext.getTopLevelFrame(), constraintListener, true);
   }

   protected TargetsPanel getDialog()
   {
      return constraintDialog;
   }

   public void showMessage(String title, String message)
   {
      getDialog().setPointsText(title, message, true);
   }

   public void runDialog()
   {
      getDialog().resetPoints();
   }
   
   @Override
   public void cleanup()
   {
      // The panel is released once and the field is cleared, so a repeated cleanup only reaches
      // super.cleanup.
      if (null != constraintDialog)
      {
         getDialog().cleanup();
         constraintDialog = null;
      }
      
      super.cleanup();
   }
}
