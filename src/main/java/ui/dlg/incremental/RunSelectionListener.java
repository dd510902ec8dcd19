/*
 * Reacts to changes in RunChooserDialog's run combo box. The selection is compared by reference,
 * so choosing the same item again does nothing. On a real change, it first updates the owner's
 * selection info and display. It then fetches the run's design and, when both a design and a
 * design viewer exist, shows that single design in the owner's current run-settings mode.
 */
package ui.dlg.incremental;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.experiment.ExperimentChoice;

class RunSelectionListener
  implements ActionListener
{
  final RunChooserDialog owner;

  RunSelectionListener(RunChooserDialog owner)
  {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent event) {
    ExperimentChoice selected = (ExperimentChoice)this.owner.runComboBox.getSelectedItem();

    if (this.owner.selectedExperiment != selected) {
      this.owner.selectedExperiment = selected;

      this.owner.selectionInfo = this.owner.computeSelectionInfo();
      this.owner.updateSelectionInfo(this.owner.selectionInfo);

      this.owner.selectedDesign = this.owner.selectedExperiment.getDesign(false);

      ArrayList init = new ArrayList();
      if (this.owner.selectedDesign != null) {
        init.add(this.owner.selectedDesign);
        if (this.owner.designViewer != null) {
          this.owner.designViewer.showDesigns(init.iterator(), this.owner.runSettings.getMode());
        }
      }
    }
  }
}
