/*
 * Popup holding a ProbesView that lists only the VIO probes the owner panel doesn't have yet, with
 * OK and Cancel buttons. The probe view's toolbar refreshes are redirected to updateButtons, which
 * enables OK only while something is selected. OK collects the selected LabToolsField objects,
 * hands them to the owner and closes the popup; Cancel only closes it.
 */
package ui.views.vioprobes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.chipscope.DebugProbe;
import ui.data.labtools.virtualio.LabToolsField;
import ui.resource.ResourceStrings;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.views.PlanAheadTab2;
import ui.views.hardware.ProbesView;

/**
 * Popup listing the VIO probes of the hardware that the VIO probes panel does not show yet; OK
 * adds the selected ones to the panel.
 */
@SuppressWarnings("serial")
class AddProbesDialog extends PopupContainer {
  private static final String TITLE = "Add Probes";

  private ResourceButton2 okButton;

  final VioProbesTreePanel owner;

  ProbesView probeTree;

  AddProbesDialog(Component anchor, VioProbesTreePanel owner) {
    super(TITLE, anchor);
    this.owner = owner;

    JPanel container = new HPanel(new BorderLayout());

    // The view context has to be a PlanAheadTab2, as for the ILA probes popup.
    probeTree = new ProbesView((PlanAheadTab2) owner.view, true) {
      @Override
      protected void showPopup(MouseEvent e) {
        // Don't show popup
      }

      @Override
      public void updateToolbar() {
        // The toolbar stays hidden; the popup's own buttons are refreshed instead.
        m_toolBar.setVisible(false);
        // This ties OK's enabled state to the view's own toolbar refreshes.
        updateButtons();
      }

      @Override
      protected boolean allowsDrop() {
        return false;
      }

      @Override
      protected boolean acceptsNode(DebugProbe probe) {
        // Only VIO probes the panel does not show yet.
        return probe instanceof LabToolsField && AddProbesDialog.this.owner.getProbeRow(probe) == null;
      }
    };
    probeTree.expandAll();
    probeTree.showSearchPanel();
    container.add(probeTree, BorderLayout.CENTER);

    okButton = new ResourceButton2("OK", ResourceStrings.AddIlaProbesPopup_OK);
    okButton.addActionListener(e -> applySelection());

    ResourceButton2 cancelButton = new ResourceButton2("Cancel", ResourceStrings.AddIlaProbesPopup_CANCEL);
    cancelButton.addActionListener(e -> close());

    JPanel buttonCont = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonCont.add(okButton);
    buttonCont.add(cancelButton);
    container.add(buttonCont, BorderLayout.SOUTH);

    setContent(container);
    // Sets OK's initial state now that both fields exist; with nothing selected, it starts
    // disabled.
    updateButtons();
  }

  /**
   * Adds the selected VIO probes to the panel and closes the popup.
   */
  void applySelection() {
    ArrayList<LabToolsField> fields = new ArrayList<LabToolsField>();
    // Anything that isn't a LabToolsField is skipped, so the owner receives only VIO probes; with
    // nothing selected, the list is empty.
    for (Object selObj : probeTree.getSelectedModelObjects()) {
      if (selObj instanceof LabToolsField) {
        fields.add((LabToolsField) selObj);
      }
    }
    owner.addProbes(fields);
    close();
  }

  /**
   * Called while the UI is being built; it returns early until the OK button exists.
   */
  final void updateButtons() {
    if (okButton == null || probeTree == null) {
      return;
    }
    okButton.setEnabled(!probeTree.getSelectedModelObjects().isEmpty());
  }
}
