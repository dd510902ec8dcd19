/*
 * Dialog that collects a min and max delay for the delay rows picked in the owning panel, then
 * runs an external feedback task. The fields are prefilled from those rows and validated on OK.
 * Only after validation passes is the dialog hidden and the task started in a task dialog.
 */
package ui.dlg.constraints;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.timing.io.constraint.DelayValues;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

class ExternalDelayDialog2 extends AbstractInfoDialog {

    ResourceTextField maxDelayField;
    ResourceTextField minDelayField;
    /**
     * Panel that supplies both the target rows and the parent window used for messages and for the
     * task dialog.
     */
    final ExternalDelayTablePanel owner;

    ExternalDelayDialog2(ExternalDelayTablePanel owner) {
        super(owner.dialog, "External Delay Constraints");
        this.owner = owner;
        setPreferredWidth(SwingUtils.scaleSize(320.0F));

        init();
    }

    protected String getInfoText() {
        return "Specify the min and max delay values.";
    }

    protected HResource getInfoResource() {
        return PAResourceEtoH.ExternalFeedbackDelayTablePanel_SPECIFY_MIN_AND_MAX_DELAY_VALUES;
    }

    protected Component createActionContent() {
        GridPanel panel = new GridPanel();

        // Prefill rule: a single row shows its own values, while several rows show a value only
        // when every non-empty value agrees.
        ArrayList delays = owner.getTargetRows(false);

        String minDelay = "";
        String maxDelay = "";
        if (delays.size() == 1) {
            DelayValues delay = (DelayValues) delays.get(0);
            minDelay = delay.getMinValueAsString();
            maxDelay = delay.getMaxValueAsString();
        } else {
            boolean setMin = true;
            boolean setMax = true;
            String minValue;
            String maxValue;
            // For rows with min values "", "2", "2", "3", the empty first value is skipped and "2"
            // is adopted and kept. Then "3" differs, so the field is blanked and later rows are no
            // longer compared. Max follows the same rule independently. With no rows nothing runs
            // and both fields stay empty.
            for (DelayValues delay: (ArrayList<DelayValues>)delays) {
                minValue = "";
                maxValue = "";
                if (setMin) {
                    minValue = delay.getMinValueAsString();
                    if (minDelay == null || minDelay.isEmpty())
                        minDelay = minValue;
                    if (minValue != null && minDelay != null && !minDelay.equals(minValue)) {
                        setMin = false;
                        minDelay = "";
                    }
                }
                if (setMax) {
                    maxValue = delay.getMaxValueAsString();
                    if (maxDelay == null || maxDelay.isEmpty() )
                        maxDelay = maxValue;
                    if (maxValue != null && maxDelay != null && !maxDelay.equals(maxValue)) {
                        setMax = false;
                        maxDelay = "";
                    }
                }
            }
        }


        int row = 0;
        // The shared static caption is assigned right before each field is created, pairing each
        // text with the field made next.
        HResourceUtils.ms_tipUseCaption = "(Required) The min delay of the external delay to be created.";
        minDelayField = panel.createNumberFieldWithUnit(0, row++, "Min delay:", minDelay, "ns",
                "(required)", PAResourceEtoH.ExternalFeedbackDelayTablePanel_MIN_DELAY);
        HResourceUtils.ms_tipUseCaption = "(Required) The max delay of the external delay to be created.";
        maxDelayField = panel.createNumberFieldWithUnit(0, row, "Max delay:", maxDelay, "ns",
                "(required)", PAResourceEtoH.ExternalFeedbackDelayTablePanel_MAX_DELAY);

        // One key listener, bound to this dialog, serves both fields.
        EditorKeyAdapter keyListener = new EditorKeyAdapter(this);

        minDelayField.addKeyListener(keyListener);
        maxDelayField.addKeyListener(keyListener);

        return panel;
    }

    public boolean checkBackgroundProgressBar() {
        return false;
    }

    public void onOK() {
        // When validation fails, the dialog stays open and no task is run.
        if (!validateDelays())
            return;

        setVisible(false);
        showPopup();
        super.onOK();
    }

    private boolean validateDelays() {
        // An empty field becomes -1, which each check below treats as not given and skips.
        float min = !minDelayField.isEmpty() ? minDelayField.getFloatValue() : -1;
        float max = !maxDelayField.isEmpty()  ? maxDelayField.getFloatValue() : -1;

        // Min must be strictly positive, while max may be zero; for example, a min of 0 is
        // rejected but a max of 0 passes.
        if (min != -1 && min <= 0) {
            MessageDialogs.showMessage(owner.dialog,
                    "Min delay must be greater than zero.", "External Delays", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (max != -1 && max < 0) {
            MessageDialogs.showMessage(owner.dialog,
                    "Min delay must be greater than zero.", "External Delays", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // The order of the two values is checked only when both are given: min 2 with max 1 is
        // rejected, while min 2 with max 2 passes.
        if ((min != -1 && max != -1) && max < min) {
            MessageDialogs.showMessage(owner.dialog,
                    "Max delay must be greater or equal to min delay.", "External Delays", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    private void showPopup() {
        // The task receives this dialog, and prepare is called before startLongTask.
        ExternalFeedbackTask task = new ExternalFeedbackTask(this);
        TaskDialog dialog = new TaskDialog(owner.dialog, task, false);
        dialog.prepare();
        dialog.startLongTask();
    }

    public void showDialog() {
        // The OK button is re-enabled each time the dialog is shown.
        getOKButton().setEnabled(true);
        super.showDialog();
    }
}
