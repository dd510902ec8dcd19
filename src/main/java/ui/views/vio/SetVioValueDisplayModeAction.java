/*
 * Action that applies a value display mode, an ElementKind, to the selected LabToolsField or
 * ProbeBit items. In LED mode, run first opens LedColorSelectDialog, preset with the first
 * selected item's current colors, and stores the confirmed low and high colors. If the user
 * cancels, run stops there. Otherwise, or after OK, run marks the probes view busy and starts a
 * SetVioValueDisplayModeTask, which reads displayMode, lowColor and highColor from this action.
 */
package ui.views.vio;

import ui.data.Selectable;
import ui.data.labtools.HwTarget;
import ui.data.labtools.virtualio.ElementKind;
import ui.data.labtools.virtualio.LabToolsField;
import ui.data.labtools.virtualio.VioLedColor;
import ui.dlg.clockdomain.ProbeBit;
import ui.dlg.common.TaskDialog;
import ui.icon.HIcon;
import ui.views.ViewContext2;

/**
 * Action sets the display mode for a selected gui element. Can be a LabTools field or a
 * ProbeBit.
 */
public class SetVioValueDisplayModeAction extends VioCommandHandler
{
    ElementKind displayMode;

    /**
     * Set only when displayMode is LED and the dialog is confirmed. For other modes they keep any
     * earlier values.
     */
    VioLedColor lowColor, highColor;

    public SetVioValueDisplayModeAction(ViewContext2 viewContext, ElementKind value)
    {
        super(viewContext);
        displayMode = value;
    }

    @Override
    public boolean canRun()
    {
        return true;
    }

    /**
     * Returns the position in VioLedColor.values() whose icon equals the item's current low or
     * high LED icon. It returns 0 when sel is null, is neither type, has no icon, or matches no
     * color. A whole field is asked for element 1, and a ProbeBit's parent field is asked for that
     * bit's index.
     */
    private int findColorIndex(Object sel, boolean forLow)
    {
        if (null == sel) return 0;
        HIcon icon = null;
        if (sel instanceof LabToolsField) {
            LabToolsField field = (LabToolsField)sel;
            icon = field.getLedIcon(1, forLow);
        } else if (sel instanceof ProbeBit) {
            ProbeBit bit = (ProbeBit)sel;
            icon = bit.getLabNet().getLedIcon(bit.getIndex(), forLow);
        }
        if (icon != null) {
            int i = 0;
            for (VioLedColor c : VioLedColor.values()) {
                if (icon.equals(c.getIcon())) return i;
                i++;
            }
        }
        return 0;
    }

    @Override
    public void run()
    {
        boolean runAction = true;
        if (displayMode == ElementKind.LED) {
            // The dialog presets come from the first selected item only. Every selected item then
            // gets the same chosen colors.
            Selectable sel = mainWindowContext.getSelection().getAt(0);
            HwTarget selectedTarget = null;
            if (sel instanceof LabToolsField) {
                selectedTarget = ((LabToolsField)sel).getWaveform();
            } else if (sel instanceof ProbeBit) {
                selectedTarget = ((ProbeBit)sel).getLabNet().getWaveform();
            }
            // selectedTarget stays null when the first item is neither a LabToolsField nor a
            // ProbeBit.
            LedColorSelectDialog dialog = new LedColorSelectDialog(mainWindowContext, selectedTarget);
            dialog.setLowColorIndex(findColorIndex(sel, true));
            dialog.setHighColorIndex(findColorIndex(sel, false));
            dialog.showDialog();
            runAction = dialog.isOK();
            if (runAction) {
                lowColor = dialog.getLowColor();
                highColor = dialog.getHighColor();
            }
        }
        if (runAction) {
            // Building the task already applies the colors or modes to the selected items. Its
            // constructor does that work before startLongTask runs.
            SetVioValueDisplayModeTask task = new SetVioValueDisplayModeTask(this);
            TaskDialog backgroundDialog = new TaskDialog(m_mainWindow, task);
            mainWindowContext.getProbesView().setBusy(true);
            backgroundDialog.startLongTask();
        }
    }

    @Override
    public String getHandlerName()
    {
        return "SetVioValueDisplayMode";
    }
}
