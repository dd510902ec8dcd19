/*
 * Base for constraint dialogs whose edit panel is an AbstractClockDialog; it passes both
 * PanelContext constructors through unchanged and sends endpoint values to that panel.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.DialogOption;
import ui.views.ViewContext;

public abstract class AbstractClockConstraintDialog extends PanelContext {


   /**
    * This constructor also passes a DialogOption on to PanelContext.
    */
   public AbstractClockConstraintDialog(ViewContext ctx, SdcCommand cmd, DialogOption oa) {
      super(ctx, cmd, oa);
   }

   public AbstractClockConstraintDialog(ViewContext ctx, SdcCommand cmd) {
      super(ctx, cmd);
   }

   /**
    * The cast requires createConstraintPanel in the subclass to have built an AbstractClockDialog
    * before this is called.
    */
   public void setEndpoints(String from, String to) {
      ((AbstractClockDialog)constraintPanel).setValues(from, to);
   }

   /**
    * Delegates commit to the editor; constraintPanel must already exist.
    */
   public void commit() {
      ((AbstractClockDialog)constraintPanel).reset();
   }

}
