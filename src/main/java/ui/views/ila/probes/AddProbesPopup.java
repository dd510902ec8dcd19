/*
 * Lets the user pick debug probes from a searchable probe tree and hands the picked probes to the
 * component that opened the popup. The constructor stores the owner, the view and the filter
 * flags, then buildUi puts the tree above OK and Cancel buttons, which are wired to
 * RunActionListener and CloseActionListener. acceptsProbe filters candidates by the storage and
 * trigger flags and, for a non-trigger table, by duplicates. applySelection routes the selection
 * according to the owner's type. The tree is released when the popup is hidden or cleaned up.
 */
package ui.views.ila.probes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeVector;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.ProbeOptions;
import ui.cmd.HwCommands;
import ui.resource.ResourceStrings;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.views.PlanAheadTab2;
import ui.views.ViewContext2;
import ui.views.hardware.ProbesView;
import ui.views.waveform.WaveformView;

@SuppressWarnings("serial")
public class AddProbesPopup extends PopupContainer {
  private static final String TITLE = "Add Probes";

  protected ResourceButton2 m_okButton;

  private ProbesView tree;

  DeviceOptions ila;

  private PlanAheadTab2 probeView;

  Component owner;

  private boolean requireTrigger;

  private boolean requireStorage;

  boolean showRoots;

  public AddProbesPopup(Component owner, ViewContext2 context, DeviceOptions ila, boolean requireStorage, boolean requireTrigger) {
    // Delegates with showRoots false, so the tree hides its root handles and is expanded in full.
    this(owner, context, ila, requireStorage, requireTrigger, false);
  }

  public AddProbesPopup(Component owner, ViewContext2 context, DeviceOptions ila, boolean requireStorage, boolean requireTrigger, boolean showRoots) {
    super(TITLE, owner);

    this.owner = owner;
    // The context must be a PlanAheadTab2; any other ViewContext2 makes this cast throw
    // ClassCastException before the UI is built.
    probeView = (PlanAheadTab2) context;
    this.ila = ila;

    this.requireStorage = requireStorage;
    this.requireTrigger = requireTrigger;
    this.showRoots = showRoots;

    // Runs last so that buildUi sees the owner, the view and the flags set above.
    buildUi();
  }

  private void buildUi() {
    JPanel container = new HPanel(new BorderLayout());

    tree = new ProbeTree(this, probeView, true);
    tree.getTree().setShowsRootHandles(showRoots);

    // With root handles hidden, top-level nodes cannot be toggled, so everything is expanded up
    // front to keep every probe reachable.
    if (!showRoots) {
      tree.expandAll();
    }
    tree.showSearchPanel();

    container.add(tree, BorderLayout.CENTER);

    // Create buttons
    m_okButton = new ResourceButton2("OK", ResourceStrings.AddIlaProbesPopup_OK);
    m_okButton.addActionListener(new RunActionListener(this));

    ResourceButton2 cancelButton = new ResourceButton2("Cancel", ResourceStrings.AddIlaProbesPopup_CANCEL);
    cancelButton.addActionListener(new CloseActionListener(this));

    JPanel buttonCont = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonCont.add(m_okButton);
    buttonCont.add(cancelButton);
    container.add(buttonCont, BorderLayout.SOUTH);

    setContent(container);
    // Called once the button exists, so OK starts disabled when the tree shows nothing or nothing
    // is selected.
    updateButtons();

    addPopupMenuListener(new PopupMenuCloseListener(this));
  }

  protected boolean acceptsProbe(DebugProbe probe) {
    if (requireTrigger && !probe.supportsData()) {
      return false;
    }
    if (requireStorage && !probe.supportsTrigger()) {
      return false;
    }

    // a non-trigger table panel rejects probes it already contains
    if (owner instanceof DebugProbeTablePanel && !((DebugProbeTablePanel) owner).isTrigger()) {

      // hasEntries decides whether the probe is a duplicate; a trigger table, or any other owner,
      // accepts the probe at this point.
      boolean hasChildren = ((DebugProbeTablePanel) owner).hasEntries(probe);

      if (hasChildren) {
        return false;
      }

    }

    return true;
  }

  /**
   * A waveform owner gets only the ILA probes, a probe table gets every selected DebugProbe, and a
   * TSM editor gets the long name of the first selected object as text. Other owners get nothing,
   * and the popup closes in every case.
   */
  protected void applySelection() {
    if (owner instanceof WaveformView) {
      ProbeVector probes = new ProbeVector();

      // The raw list is cast unchecked, so any element that is not a Selectable throws
      // ClassCastException here.
      for (Selectable selObj : (ArrayList<Selectable>) tree.getSelectedModelObjects()) {
        if (selObj instanceof DebugProbe) {
          DebugProbe probe = (DebugProbe) selObj;
          if (probe.isIla()) {
            probes.add(probe);
          }
        }
      }

      HwCommands.addProbesToWaveform(probes, new ProbeOptions());
    } else if (owner instanceof DebugProbeTablePanel) {

      ArrayList<DebugProbe> droppedProbes = new ArrayList<DebugProbe>();
      for (Selectable selObj : (ArrayList<Selectable>) tree.getSelectedModelObjects()) {
        if (selObj instanceof DebugProbe) { // TODO: do we need this check?
          droppedProbes.add((DebugProbe) selObj);
        }
      }
      ((DebugProbeTablePanel) owner).addDroppedProbes(droppedProbes);
    } else if (owner instanceof TsmEditorPanel) {
      // only expect single selection
      if (!tree.getSelectedModelObjects().isEmpty()) {
        Selectable selObj = (Selectable) tree.getSelectedModelObjects().get(0);
        if (selObj instanceof DebugProbe) {
          ((TsmEditorPanel) owner).insertText(((DebugProbe) selObj).getLongName());
        }
      }
    }

    close();
  }

  public ArrayList getSelectedObjects() {
    return tree.getSelectedModelObjects();
  }

  final void updateButtons() {
    // buildUi creates the tree before this button, so a call that arrives before the button exists
    // is ignored.
    if (m_okButton == null) {
      return;
    }

    // Example: visible probes with an empty selection give true & true & false, so OK is disabled.
    boolean enabled = true;

    // grey out ok if no probes are visible in the popup
    enabled &= tree.hasVisibleContent();

    // also grey if nothing is selected
    enabled &= !tree.getSelectedModelObjects().isEmpty();

    m_okButton.setEnabled(enabled);
  }

  protected boolean isSingleSelection() {
    return false;
  }

  @Override
  public void cleanup() {
    super.cleanup();

    // do not clear the tree if the popup is still visible (it was pinned down)
    if (popup == null || !popup.isPopupVisible()) {
      clearTree();
    }
  }

  final void clearTree() {
    if (tree != null) {
      tree.cleanup();
    }
    // After this, tree is null, so getSelectedObjects and updateButtons work only before the tree
    // is cleared.
    tree = null;
  }

  @Override
  public void hidePopup() {
    super.hidePopup();
    // Hiding releases the tree without the visibility check that cleanup makes.
    clearTree();
  }
}
