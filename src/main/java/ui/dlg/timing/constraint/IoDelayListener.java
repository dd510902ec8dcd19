/*
 * Keeps the command of an IoDelayPanelBase in step with its widgets. Each text, spinner, combo or
 * check-box event is matched against the panel's fields by identity, and the matching
 * ConstraintBase setter runs. After that, the dialog's refreshCommand is called. The setters used
 * are the same ones IoDelayPanelBase.createCommand calls, so a mapping changed in one place must
 * also change in the other. A single instance serves all of the panel's widgets, as registered in
 * addListeners.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.NetworkSourceMode;
import ui.utils.Strings;

/**
 * Mirrors every widget edit into panel.command as it happens, then tells the dialog the input
 * has changed.
 */
class IoDelayListener extends AbstractDocumentListener
{
   final IoDelayPanelBase panel;

   IoDelayListener(IoDelayPanelBase panel)
   {
      this.panel = panel;
   }

   @Override
   protected void documentChanged(DocumentEvent e)
   {
      Document source = e.getDocument();
      // Only the three chooser documents are matched; an event from any other document still falls
      // through to refreshCommand.
      if (source == panel.clockPinChooser.getTextField().getDocument())
      {
         String text = panel.clockPinChooser.getTextField().getText();
         ((ConstraintBase)panel.command).setFromName(text);

         // With no valid clock text, the latency mode is forced to NONE and the combo is locked.
         // Selecting NONE through the combo also fires itemStateChanged, which writes the kind
         // into the command.
         if (!Strings.isValid(text))
         {
            panel.latencyCombo.setSelectedItem(NetworkSourceMode.NONE);
            panel.latencyCombo.setEnabled(false);
         }
         else
         {
            panel.latencyCombo.setEnabled(true);
         }
      }
      else if (source == panel.referencePinChooser.getTextField().getDocument())
         ((ConstraintBase)panel.command).setToName(panel.referencePinChooser.getTextField().getText());
      else if (source == panel.portsChooser.getTextField().getDocument())
         ((ConstraintBase)panel.command).setCommentTracked(panel.portsChooser.getTextField().getText(), false);
      panel.dialog.refreshCommand();
   }

   @Override
   public void stateChanged(ChangeEvent e)
   {
      // Only the delay spinner is handled; change events from any other source do not refresh the
      // command.
      if (e.getSource() == panel.delayValueSpinner)
      {
         // The spinner value is read through AbstractPanel.roundSpinnerValue instead of directly
         // from the spinner.
         Float value = AbstractPanel.roundSpinnerValue(panel.delayValueSpinner);
         ((ConstraintBase)panel.command).setValue(value);
         panel.dialog.refreshCommand();
      }
   }

   @SuppressWarnings("boxing")
   @Override
   public void itemStateChanged(ItemEvent e)
   {
      // A combo sends one ItemEvent for the deselected item and one for the selected item, so a
      // combo change runs this body twice; the second pass reads the same selection.
      Object source = e.getSource();
      if (source == panel.relativeEdgeCombo)
      {
         ((ConstraintBase)panel.command).setFromEdge(panel.relativeEdgeCombo.getSelectedItem());
      }
      else if (source == panel.latencyCombo)
      {
         ((ConstraintBase)panel.command).setKind(panel.latencyCombo.getSelectedItem());
      }
      else if (source == panel.levelLatchCheck)
      {
         ((ConstraintBase)panel.command).setInvert(panel.levelLatchCheck.isSelected());
      }
      else if (source == panel.riseFallCheck || source == panel.riseFallCombo)
      {
         // The combo is enabled or disabled before applyEdgeType runs, because that method treats
         // a disabled combo as no choice and writes UNSPECIFIED.
         if (source == panel.riseFallCheck)
            panel.riseFallCombo.setEnabled(panel.riseFallCheck.isSelected());
         panel.applyEdgeType((ConstraintBase)panel.command);
      }
      else if (source == panel.minMaxCheck)
      {
         // applyMinMaxType reads only the check box, not the combo's enabled state, so toggling
         // the combo here changes only what the user can edit.
         panel.minMaxCombo.setEnabled(panel.minMaxCheck.isSelected());
         panel.applyMinMaxType((ConstraintBase)panel.command);
      }
      else if (source == panel.minMaxCombo)
      {
         panel.updateMinMaxLabel();
         panel.applyMinMaxType((ConstraintBase)panel.command);
      }
      else if (source == panel.addDelayCheck)
      {
         ((ConstraintBase)panel.command).setEnabledTracked(panel.addDelayCheck.isSelected(), false);
      }
      panel.dialog.refreshCommand();
   }
}
