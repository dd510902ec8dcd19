/*
 * Disables the dialog's Encrypt Netlist check box when the pre-synthesized radio button fires an
 * action; only the enabled state changes, and the box's selected state is left as it is.
 */
package ui.utils.sdx.rtlkernel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreSynthesizedActionListener implements ActionListener
{
    final GenerateRTLKernelDialog saPane;

    // ------------------------------------------------------------------------

    PreSynthesizedActionListener(final GenerateRTLKernelDialog pane)
    {
        this.saPane = pane;
    }

    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void actionPerformed(final ActionEvent e)
    {
        this.saPane.encryptNetlistBox.setEnabled(false);
    }
}
