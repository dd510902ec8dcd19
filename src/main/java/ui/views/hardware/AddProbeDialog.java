/*
 * Narrows the shared probe picker so that the probes and bits it picks are inserted into the
 * user-probe bit table. After the table takes the selection, the name is re-synced to the new bus
 * range, and then the base popup finishes its own handling.
 */
package ui.views.hardware;

import java.awt.Component;
import java.util.ArrayList;

import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeSourceType;
import ui.data.labtools.DeviceOptions;
import ui.views.ViewContext2;
import ui.views.ila.probes.AddProbesPopup;

@SuppressWarnings({"rawtypes"})
class AddProbeDialog extends AddProbesPopup {

  final ProbeBitsDialog bitsDialog;

  AddProbeDialog(ProbeBitsDialog bitsDialog, Component defaultOwner, ViewContext2 parent, DeviceOptions device, boolean inputSignals, boolean outputSignals, boolean internals) {
    super(defaultOwner, parent, device, inputSignals, outputSignals, internals);
    this.bitsDialog = bitsDialog;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void applySelection() {
    ArrayList selection = getSelectedObjects();

    bitsDialog.owner.valueTable.addSelectables(selection);
    bitsDialog.owner.syncNameWithBusRange();
    super.applySelection();
  }

  @Override
  protected boolean acceptsProbe(DebugProbe probe) {
    boolean accepts = super.acceptsProbe(probe);
    // Probes whose source is USER are rejected even when the base picker allows them, so a
    // user-defined probe is never offered as a bit source.
    if (accepts && probe.getSource().equals(ProbeSourceType.USER))
      return false;
    return accepts;
  }
}
