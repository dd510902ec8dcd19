package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.InputVerifier;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

import ui.data.timing.sdc.GroupPathConstraint;

/**
 * Handle changes.
 */
class GroupPathChangeListener extends AbstractDocumentListener {

  final GroupPathCreationPanel2 panel;

  GroupPathChangeListener(GroupPathCreationPanel2 panel) {
    this.panel = panel;
  }

  /**
   * Called when a document changes.
   *
   * @param evt document event.
   */
  @Override
  protected void documentChanged(DocumentEvent evt) {
    Document doc = evt.getDocument();

    // Documents are told apart by identity; any document not matched here is treated as the To
    // chooser's.
    if (doc == panel.groupNameField.getDocument()) {
      // Update the constraint name

      String name = "";
      InputVerifier verify = panel.groupNameField.getInputVerifier();
      // An invalid name, or no verifier at all, stores an empty group name rather than the typed
      // text.
      if (verify != null && verify.verify(panel.groupNameField)) {
        // Text is a valid name.  Extract it.
        name = panel.groupNameField.getText();
      }

      ((GroupPathConstraint) panel.command).setGroupName(name);
      panel.owner.refreshCommand();
    } else if (doc == panel.targetsPanel.getStartPointField().getTextField().getDocument()) {
      // Targets From ...
      panel.targetsPanel.applyStartPoint((GroupPathConstraint) panel.command);
      panel.owner.refreshCommand();
    } else if (doc == panel.targetsPanel.getThroughChooser().getTextField().getDocument()) {
      // Target Throughs ...
      panel.targetsPanel.applyThroughPoints((GroupPathConstraint) panel.command);
      panel.owner.refreshCommand();
    } else {
      // Target To ...
      panel.targetsPanel.applyEndPoint((GroupPathConstraint) panel.command);
      panel.owner.refreshCommand();
    }

  }

  /**
   * Called when a button or combobox selection changes.
   *
   * @param evt Description of the Event that happened.
   */
  @Override
  public void itemStateChanged(ItemEvent evt) {
    Object src = evt.getSource();

    if (src == panel.targetsPanel.getStartPointCombo()) {
      // Targets From ...
      panel.targetsPanel.applyStartPoint((GroupPathConstraint) panel.command);
    } else if (src == panel.targetsPanel.getThroughTypeSelector()) {
      // Target Throughs ...
      panel.targetsPanel.applyThroughPoints((GroupPathConstraint) panel.command);
    } else if (src == panel.defaultGroupRadio || src == panel.groupNameRadio) {
      // Update the constraint name

      // Only one of the two radio buttons can be active.
      // Since you can only get to this point if one of them is selected, the
      // condition reduces to the selection state of the groupNameRadio button
      panel.groupNameField.setEnabled(panel.groupNameRadio.isSelected());

      panel.applyNameAndDefault((GroupPathConstraint) panel.command);

    } else if (src == panel.costWeightCheck || src == panel.costWeightCombo) {
      // Cost function weighting changed.
      panel.costWeightCombo.setEnabled(panel.costWeightCheck.isSelected());
      panel.applyCostWeight((GroupPathConstraint) panel.command);
    } else {
      // Target To ...
      panel.targetsPanel.applyEndPoint((GroupPathConstraint) panel.command);
    }
    // refreshState runs after every item change, whichever branch handled it.
    panel.owner.refreshCommand();
  }

}
