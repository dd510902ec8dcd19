/*
 * Simulation-set combo that ends with a "Create Simulation Set..." entry. Every selection first
 * asks the dialog to update its make-active visibility. Picking the create entry queues a name
 * prompt on the event thread. A valid, unused name is created through DesignCommands, inserted
 * just before the create entry and selected, and the dialog fires a change event.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.dlg.simulator.SimulationSetComboBox;
import ui.frmwork.resource.HResource;
import ui.frmwork.validation.NameValidator;
import ui.resource.SourceChooserResources;
import ui.utils.swing.MessageDialogs;

//adds an item for creating a custom simulation set
class SimSetComboBox extends SimulationSetComboBox implements ActionListener {

  final SourceChooserPanel dialog;

  public SimSetComboBox(SourceChooserPanel dialog) {
    super(dialog.m_project, SourceChooserResources.SrcChooserPanel_ADD_FILES_BELOW_TO_THIS_SIMULATION_SET);
    this.dialog = dialog;
    String hint = "Add files below to this simulation set";
    this.init();
  }

  private void init() {
    // With no sets, a placeholder name from nextSimName is listed first, so the create entry is
    // never the only item; creating a set later replaces it.
    if (dialog.m_project.getDesignMgr().getSimulationSets().size() == 0) {
      this.addItem(dialog.m_project.getDesignMgr().nextSimName());
    }
    this.addItem("Create Simulation Set...");
    // The separator renderer reads the second-to-last item, so it is installed only when at least
    // two items exist.
    if (this.getItemCount() > 1) {
      this.setRenderer(new SeparatorRenderer(this, this.getRenderer()));
    }
    // The combo listens to its own selections.
    this.addActionListener(this);
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    dialog.updateMakeActiveVisibility();

    // Any other selection, including a DesignGroup, stops here. The text match ignores case.
    if (!(super.getSelectedItem() instanceof String) || !((String)super.getSelectedItem()).equalsIgnoreCase("Create Simulation Set...")) {
      return;
    }

    // The prompt opens only after the current selection event has finished.
    SwingUtilities.invokeLater(() -> {
      String msg = "Enter Simulation Set Name", title = "Create Simulation Set";
      HResource hint = SourceChooserResources.SrcChooserPanel_ENTER_SIMULATION_SET_NAME;
      // The prompt is prefilled with the next default name; canceling returns null.
      String val = (String)MessageDialogs.showInputDialog(this.dialog.dialog, msg, hint, title, JOptionPane.PLAIN_MESSAGE, null, null, dialog.m_project.getDesignMgr().nextSimName());

      // A canceled or blank entry falls through to the else branch, which selects the first item.
      if (val != null && val.trim().length() != 0) {
        String setName = val.trim();
        // The name is rejected if it belongs to any file set at all, not only to a simulation set.
        if (dialog.m_project.getDesignMgr().getFileSet(setName) != null) {
          msg = new StringBuffer().append("Simulation Set: '").append(setName).
            append("' is already defined").toString();
          title = "Simulation Set Already Defined";
          MessageDialogs.showMessage(SimSetComboBox.this.dialog.dialog,
                                     msg, title, JOptionPane.ERROR_MESSAGE);
          // The create entry is still selected, so re-running the handler with a null event opens
          // the prompt again.
          SimSetComboBox.this.dialog.simSetCombo.actionPerformed(null);
          return;
        }

        StringBuffer errorBuffer = new StringBuffer();
        // The message shows the validator's own messages followed by a sentence naming the
        // rejected set.
        if (!NameValidator.isValidName(setName, errorBuffer)) {
          //It is always the SimSet name that is the problem
          errorBuffer.append(new StringBuffer().append("'").append(setName)
                             .append("' is not a valid simulation set name").toString());
          title = "Invalid Simulation Set Name";
          MessageDialogs.showMessageDialog(SimSetComboBox.this.dialog.dialog,
                                           errorBuffer, title, JOptionPane.ERROR_MESSAGE);
          SimSetComboBox.this.dialog.simSetCombo.actionPerformed(null);
          return;
        }

        // a String just before the last ("Create") item is a placeholder name and is replaced
        int index = getItemCount() - 2;
        // With [sim_1 as a placeholder string, "Create Simulation Set..."], index 0 is removed,
        // leaving only the create entry before the insert.
        if (getItemAt(index) instanceof String) {
          removeItemAt(index);
        }

        if (dialog.m_project != null) {
          DesignCommands.createSimSet(dialog.m_project, setName);
          DesignGroup t = dialog.m_project.getDesignMgr().getFileSet(setName);
          // Inserting at count minus one keeps the create entry last: [sim_1, Create] has count 2,
          // so inserting at 1 gives [sim_1, sim_2, Create].
          insertItemAt(t, getItemCount() - 1);
          setSelectedItem(t);
        }
        else {
          insertItemAt(setName, getItemCount() - 1);
          setSelectedItem(setName);
        }
        // Lets the dialog's change listeners know a new set is selected.
        dialog.fireChangeEvent(new ChangeEvent(this));
      }
      else {
        setSelectedIndex(0);
      }
    });
  }
}
