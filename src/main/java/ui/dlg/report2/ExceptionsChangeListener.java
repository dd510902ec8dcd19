package ui.dlg.report2;

import java.awt.event.ItemEvent;

import javax.swing.event.DocumentEvent;

///////////////////////////////////////////////////////////////////////////

class ExceptionsChangeListener extends ui.dlg.timing.constraint.AbstractDocumentListener
{
   final ExceptionsReportDialog dialog;

   ExceptionsChangeListener(ExceptionsReportDialog dialog)
   {
      this.dialog = dialog;
   }

   /**
    * Called when a document in the targets panel changes.
    *
    * @param e the document event
    */
   @Override
   protected void documentChanged(DocumentEvent e)
   {
      // Any edit in the targets panel rebuilds the whole command through the dialog.
      dialog.onChange();
   }

   @Override
   public void itemStateChanged(ItemEvent e)
   {
      // Transition choices arrive as item events and trigger the same rebuild.
      dialog.onChange();
   }
}
// ExceptionsChangeListener
