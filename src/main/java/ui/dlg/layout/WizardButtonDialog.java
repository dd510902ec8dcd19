/*
 * Wizard dialog that keeps a reference to the panel that created it and puts an empty label in
 * front of its buttons.
 */
package ui.dlg.layout;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.wizard.WizardDialog;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

/**
 * WizardDialog whose button panel starts with an empty label.
 */
class WizardButtonDialog extends WizardDialog
   {
   final HCEDBasePanel parentPanel;

   WizardButtonDialog(HCEDBasePanel parent)
      {
      super();
      this.parentPanel = parent;
      }

   @Override
   public ButtonPanel createButtonPanel()
      {
      ButtonPanel panel = super.createButtonPanel();
      HLabel label = new HLabel((HResource)null);
      // Inserting at index 0 places the label before the buttons the superclass created.
      panel.add(label, 0);
      return panel;
      }
   }
