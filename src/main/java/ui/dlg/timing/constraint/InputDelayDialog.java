/*
 * Input-delay dialog whose editor is an InputDelayPanel tied back to this dialog;
 * AbstractIoDelayPanel supplies the rest.
 */
package ui.dlg.timing.constraint;

import ui.views.ViewContext2;

public class InputDelayDialog extends AbstractIoDelayPanel
{

   public InputDelayDialog(ViewContext2 viewContext, PanelContext context, boolean visible)
   {
      super(viewContext, context, visible);
   }

   @Override
   protected AbstractPanel createEditor()
   {
      return new InputDelayPanel(this);
   }
}
