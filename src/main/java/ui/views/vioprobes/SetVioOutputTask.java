/*
 * Background task, run by a TaskDialog, that writes a value to a VIO output probe and commits it
 * to hardware. The constructor captures the probe, a bit index, the value, and whether the whole
 * vector is being set. runTask chooses a single-bit write, a one-digit update of a wider probe, or
 * a whole-value write. It then commits the probe. The task reports that it cannot be cancelled.
 */
package ui.views.vioprobes;

import java.util.List;

import ui.data.chipscope.ProbeVector;
import ui.data.common.TaskStatus;
import ui.dlg.clockdomain.ProbeBit;
import ui.utils.Strings;

class SetVioOutputTask extends ui.views.messages.BackgroundTask {
    private ui.data.labtools.virtualio.LabToolsField probe;
    /**
     * An index below the probe width selects one digit to replace; an index at or past the width
     * means the whole value.
     */
    private int bitIndex;
    private String value;

    private boolean applyToAll;

    private static final String INITIAL_MESSAGE = "Setting VIO outputs value...";
    public SetVioOutputTask(ui.data.labtools.virtualio.LabToolsField probe, int index, String value, boolean allBits)
    {
        this.probe = probe;
        this.bitIndex = index;
        this.value = value;
        this.applyToAll = allBits;
    }

    public String getTaskTitle()
    {
        return "Set VIO Outputs Value";
    }

    public String getTaskInitialMessage()
    {
        return INITIAL_MESSAGE;
    }

    public boolean canCancelTask()
    {
        return false;
    }

    /**
     * Only probes wider than one bit are checked. The result is true as soon as one bit uses an
     * active-high or active-low output mode.
     */
    private boolean hasActiveLevel() {
        int width = probe.getWidth();
        if( width > 1 ) {
            for(int bit = 0; bit < width; bit++) {
                ui.data.labtools.virtualio.OutputKind mode = probe.getOutputTypeAt(bit);
                if( mode == ui.data.labtools.virtualio.OutputKind.ACTIVE_HIGH || mode == ui.data.labtools.virtualio.OutputKind.ACTIVE_LOW )
                    return true;
            }
        }
        return false;
    }

    /**
     * Before a whole-vector write, every child bit of a probe that has an active-level bit is
     * switched to text display. The change is committed in its own hardware commit, separate from
     * the value commit in runTask.
     */
    private void resetBitModes()
    {
        if( hasActiveLevel() ) {

            ui.data.labtools.virtualio.HardwareVioVector hw = new ui.data.labtools.virtualio.HardwareVioVector();
            ProbeVector probes = new ProbeVector();

            List<ProbeBit> bits = probe.getChildren();
            for(ProbeBit bit : bits )
                probe.setDisplayMode(bit.getIndex(), ui.data.labtools.virtualio.ElementKind.TEXT, false);

            probes.add(probe);
            ui.cmd.HwCommands.commitOutputs(hw, probes);
        }
    }
    @Override
    public void runTask()
    {
        TaskStatus status = new TaskStatus(INITIAL_MESSAGE);
        status.setDeterminate(false);

        ui.data.labtools.virtualio.HardwareVioVector hw = new ui.data.labtools.virtualio.HardwareVioVector();
        ProbeVector probes = new ProbeVector();
        probes.add(probe);
        String newValue;

        // A single-bit probe takes the value string as given, whatever the index.
        if( probe.getWidth() == 1 ) {
            ui.cmd.HwCommands.setVioOutputValue(probe, value);
        } else {
            if( applyToAll ) {
                resetBitModes();
            }
            // Example: on an 8-bit probe with bitIndex 3, withDigit replaces digit 3 with the
            // value's first character. An empty result skips the set, but the commit below still
            // runs.
            if( bitIndex < probe.getWidth() ) {

                newValue = probe.withDigit(bitIndex, value.charAt(0));
                if( !Strings.isEmpty(newValue) ) {
                    ui.cmd.HwCommands.setVioOutputValue(probe, newValue);
                }
            } else {
                ui.cmd.HwCommands.setVioOutputValue(probe, value);
            }
        }
        // Commit runs on every path, so the hardware sees whatever value was set above.
        ui.cmd.HwCommands.commitOutputs(hw, probes);
    }

    public boolean isIndeterminate() { return false; }

}
