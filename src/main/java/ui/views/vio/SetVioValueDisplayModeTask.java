/*
 * Applies a display mode to the selected VIO fields and bits in two stages. The constructor runs
 * when the action builds the task. It walks the selection, records each touched field in
 * widthOneIndex, and either sets LED colors or sets the display mode and queues the item. runTask
 * then drives each queued output bit to the mode's inactive level: 1 for ACTIVE_LOW, 0 otherwise.
 * It commits the changed fields in one commitOutputs call and saves the display hint of every
 * touched field.
 */
package ui.views.vio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ui.cmd.HwCommands;
import ui.data.chipscope.ProbeVector;
import ui.data.common.TaskStatus;
import ui.data.labtools.virtualio.ElementKind;
import ui.data.labtools.virtualio.HardwareVioVector;
import ui.data.labtools.virtualio.LabToolsField;
import ui.dlg.clockdomain.ProbeBit;
import ui.views.messages.BackgroundTask;

/**
 * Task to set the value display mode of the selected VIO fields and bits.
 * 
 */
class SetVioValueDisplayModeTask extends BackgroundTask
{
    private static final String displayMessage = "Setting VIO outputs value display mode...";

    final SetVioValueDisplayModeAction action;

    private HardwareVioVector       displayModeCollection;

    private ProbeVector             chipScope;
    /**
     * Queued only for non-LED modes.
     */
    private ArrayList               singleWidthInputs;           // width=1 fields
    /**
     * ProbeBit items queued for runTask, only for non-LED modes.
     */
    private ArrayList               indexedOutputs;
    /**
     * Example: selecting field A and then two bits of field B gives A to 1 and B to 2. The keys
     * ensure each field's hint is saved once.
     */
    private HashMap                 widthOneIndex;               // the 1-based indexes

    public SetVioValueDisplayModeTask(SetVioValueDisplayModeAction action)
    {
        super();
        this.action = action;

        displayModeCollection = new HardwareVioVector();
        chipScope = new ProbeVector();
        singleWidthInputs = new ArrayList();
        indexedOutputs = new ArrayList();
        widthOneIndex = new HashMap();
        int oneWidthVal = 0;

        Collection selectionCollection = action.mainWindowContext.getSelection().getSelectedObjects();
        for (Object sel : selectionCollection) {
            LabToolsField field = null;
            int fieldIdx = -1;
            if (sel instanceof LabToolsField) {
                field = (LabToolsField)sel;
                // Fields wider than one bit are skipped here. Their bits are handled only when
                // they are selected as ProbeBit items.
                if (1 != field.getWidth()) continue;

                // A field seen again keeps its first number, and oneWidthVal grows only for new
                // fields.
                if (widthOneIndex.get(field) == null) {
                    oneWidthVal++;
                    widthOneIndex.put(field, oneWidthVal);
                }

                // Assign the LED colors for this input
                if (action.displayMode == ElementKind.LED) {
                    // Element 1 addresses a width-1 field, the same index findColorIndex in the
                    // action reads.
                    field.setLedColors(1, action.lowColor, action.highColor);
                } else {
                    singleWidthInputs.add(field);
                    field.setDisplayMode(1, action.displayMode, field.isVioInput());
                }
            } else if (sel instanceof ProbeBit) {
                ProbeBit probeBit = (ProbeBit)sel;
                field = probeBit.getLabNet();
                fieldIdx = probeBit.getIndex();
                // Bits register their parent field whatever its width, so several bits of one
                // field share one entry.
                if (widthOneIndex.get(field) == null) {
                    oneWidthVal++;
                    widthOneIndex.put(field, oneWidthVal);
                }
                // Assign the LED colors for this bit
                if (action.displayMode == ElementKind.LED) {
                    field.setLedColors(fieldIdx, action.lowColor, action.highColor);
                } else {
                    indexedOutputs.add((ProbeBit)sel);
                    field.setDisplayMode(((ProbeBit)sel).getIndex(), action.displayMode, field
                            .isVioInput());
                }
            }
        }
    }

    @Override
    public String getTaskTitle()
    {
        return "Set VIO Outputs Value Display Mode";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return SetVioValueDisplayModeTask.displayMessage;
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        super.runTask();
        new TaskStatus(SetVioValueDisplayModeTask.displayMessage).setDeterminate(false);

        for (Object field : singleWidthInputs) {
            // Index 0 is passed because applyDisplayMode reads bit 0 for any width-1 field,
            // whatever index it is given.
            if (applyDisplayMode((LabToolsField)field, action.displayMode, 0)) {
                chipScope.add((LabToolsField)field);
            }
        }
        for (Object bit : indexedOutputs) {
            LabToolsField field = ((ProbeBit)bit).getLabNet();
            if (applyDisplayMode(field, action.displayMode, ((ProbeBit)bit).getIndex())) {
                // The parent field, not the bit, is what gets committed.
                chipScope.add(field);
            }
        }
        // Commits only when at least one value was written. In LED mode nothing is queued, so
        // nothing is committed.
        if (chipScope.size() > 0) {
            HwCommands.commitOutputs(displayModeCollection, chipScope);
        }

        // keep the display hints of every touched field
        Set keys = widthOneIndex.entrySet();
        Iterator iter = keys.iterator();
        // Saves the hint for every touched field, including fields in LED mode and fields whose
        // output did not change.
        while (iter.hasNext()) {
            Map.Entry me = (Map.Entry)iter.next();
            Object key = me.getKey();
            ((LabToolsField)key).saveGuiDisplayHint();
        }
    }

    /**
     * Flips the output bit that is active for the given mode.
     *
     * @return true if a value was written to the hardware
     */
    private boolean applyDisplayMode(LabToolsField field, ElementKind mode, int elemIdx)
    {
        // A width-1 field reads bit 0 and writes the whole value "0" or "1". A wider field
        // rewrites only the elemIdx digit through withDigit and sends the full value. Example:
        // ACTIVE_LOW on a width-1 field reading '0' writes "1" and returns true; if it reads '1'
        // it writes nothing and returns false.
        if (1 == field.getWidth()) { // single width controlled by this field
            if (mode == ElementKind.ACTIVE_LOW) {
                if ('0' == field.getOutputBit(0)) {
                    HwCommands.setVioOutputValue(field, "1");
                    return true;
                }
            } else {
                if ('1' == field.getOutputBit(0)) {
                    HwCommands.setVioOutputValue(field, "0");
                    return true;
                }
            }
        } else { // this is a bit in a many-width field
            if (mode == ElementKind.ACTIVE_LOW) {
                if ('0' == field.getOutputBit(elemIdx)) {
                    HwCommands.setVioOutputValue(field, field.withDigit(elemIdx, '1'));
                    return true;
                }
            } else {
                if ('1' == field.getOutputBit(elemIdx)) {
                    HwCommands.setVioOutputValue(field, field.withDigit(elemIdx, '0'));
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isIndeterminate()
    {
        return false;
    }

    @Override
    public void endTask(int status)
    {
        super.endTask(status);

    }
}
