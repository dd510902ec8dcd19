package ui.dlg.ibert;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Component;
import java.awt.Dialog;

import ui.data.labtools.HwTarget;
import ui.utils.jide.wizard.TimingWizardDialog;

/**
 * Base class for any dialogs that need to listen for disconnected events so they can close their dialog properly.
 */
public abstract class HwTargetDialogBase extends TimingWizardDialog
{
   /**
    * Registered with the event broker as soon as the dialog is built; close and onCancel
    * unregister it.
    */
   private DialogCloseListener closeListener;

   /**
    * Ctor
    *
    * @param parent Parent component
    * @param target The HW Target. Can be connected later using setTarget();
    * @param title  Title of the dialog
    */
   public HwTargetDialogBase(Component parent, HwTarget target, String title)
   {
      super(JideSwingUtilities.getFrame(parent), title);
      closeListener = new DialogCloseListener(this, target);
   }

   /**
    * Ctor
    *
    * @param parentDialog Parent dialog
    * @param target       The HW Target. Can be connected later using setTarget();
    * @param title        Title of the dialog
    */
   public HwTargetDialogBase(Dialog parentDialog, HwTarget target, String title)
   {
      super(parentDialog, title);
      closeListener = new DialogCloseListener(this, target);
   }

   /**
    * Replaces the target matched by target close events; server close events are unaffected.
    */
   public void setTarget(HwTarget t)
   {
      closeListener.setTarget(t);
   }

   @Override
   public void close()
   {
      // Unregisters first so later close events no longer reach this dialog.
      removeListener();
      super.close();
   }

   @Override
   public void onCancel()
   {
      removeListener();
      super.onCancel();
   }

   private void removeListener()
   {
      closeListener.cleanup();
   }
}
