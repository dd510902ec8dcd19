/*
 * Shared by both waiver radio buttons: it enables the report-only-waived checkbox while waivers
 * are applied and disables it when all waivers are ignored, reading the dialog's package-private
 * fields directly.
 */
package ui.dlg.methodology;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WaiverChoiceListener implements ActionListener
{

    final MethodologyDialog dialog;

    WaiverChoiceListener(MethodologyDialog d)
    {
        dialog = d;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        if (dialog.applyWaiversRadio.isSelected())
        {
            dialog.showWaivedCheckBox.setEnabled(true);
        }

        else if (dialog.ignoreWaiversRadio.isSelected())
        {
            dialog.showWaivedCheckBox.setEnabled(false);
        }
    }
}
