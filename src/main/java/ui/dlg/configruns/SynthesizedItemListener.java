/*
 * Reacts to the synthesized check box in add mode: when the box becomes selected it disables
 * include scanning in the source panel, and on every change it refreshes the OK button, because
 * the set of supported extensions depends on the box.
 */
package ui.dlg.configruns;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SynthesizedItemListener implements ItemListener
{
    final ReconfigModuleDialog2 dialog;

    SynthesizedItemListener(ReconfigModuleDialog2 dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent e)
    {
        // The listener is attached before sourcePanel is created in createActionContent, so the
        // panel is checked for null.
        if(dialog.sourcePanel != null && dialog.synthesizedCheckBox.isSelected())
            dialog.sourcePanel.setScanIncludesEnabled(false);

        dialog.updateOkButton();
    }

}
