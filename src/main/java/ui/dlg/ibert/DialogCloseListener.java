/*
 * Closes a dialog when its hardware server or target goes away. The constructor registers for four
 * close events with the shared broker. Server events close the dialog unconditionally, and target
 * events close it only when they concern the stored target. Closing cancels the dialog and then
 * unregisters this listener from the broker.
 */
package ui.dlg.ibert;

import javax.swing.JDialog;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.dlg.common.BaseDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;

/**
 * This class will catch hardware server and target close messages and close the passed in dialog.
 */
public class DialogCloseListener implements HTclEventListener
{
   private JDialog dialog = null;

   private HwTarget target = null;

   public DialogCloseListener(JDialog dig, HwTarget target)
   {
      this.dialog = dig;
      this.target = target;

      HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
      eventBroker.addListener(RDITclEventType.HW_TARGET_NEEDS_CLOSE, null, this);
      eventBroker.addListener(RDITclEventType.HW_SERVER_NEEDS_CLOSE, null, this);
      eventBroker.addListener(RDITclEventType.HW_TARGET_CLOSE, null, this);
      eventBroker.addListener(RDITclEventType.HW_SERVER_CLOSE, null, this);
   }

   /**
    * Lets a dialog attach its target after construction; until then, target events are ignored.
    */
   public void setTarget(HwTarget t)
   {
      this.target = t;
   }

   // HTclEventListener
   @Override
   public void handleTclEvent(HTclEvent e) 
   {           
      RDITclEventType eType = (RDITclEventType) e.getType();
      switch (eType)
      {
         case HW_TARGET_NEEDS_CLOSE:
         {
            // This case is matched through the LabTools current-target check, and the stored
            // target only has to be non-null.
            if (target != null && LabTools.isCurrentTarget(e.getDataCPtr()))
            {
               closeDialog();
            }
            break;
         }
         case HW_TARGET_CLOSE:
         {
            long cPtr = e.getDataCPtr();
            // Here the event's native pointer must equal the stored target's pointer.
            if (target != null && target.getCPtr() == cPtr)
            {
               closeDialog();
            }
            break;
         }
         case HW_SERVER_NEEDS_CLOSE:
         case HW_SERVER_CLOSE:
         {
            closeDialog();
            break;
         }
         default:
            break;
      }
   }

   private void closeDialog()
   {
      // Only BaseDialog and HwTargetDialogBase are cancelled; for any other dialog type, the
      // listener is still removed.
      if (dialog instanceof BaseDialog)
      {
         ((BaseDialog)dialog).onCancel();
      }
      else if (dialog instanceof HwTargetDialogBase)
      {
         ((HwTargetDialogBase)dialog).onCancel();
      }
      cleanup();
   }

   public void cleanup()
   {
      HTclEventBroker.sharedInstance().removeListener(this);
   }
}
