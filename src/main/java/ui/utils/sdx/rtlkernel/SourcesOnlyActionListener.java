/*
 * Disables the dialog's Encrypt Netlist check box when the sources-only radio button fires an
 * action, so encryption cannot be chosen while this mode is selected.
 */
package ui.utils.sdx.rtlkernel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourcesOnlyActionListener implements ActionListener
{
    final GenerateRTLKernelDialog saPane;

    // ------------------------------------------------------------------------

    SourcesOnlyActionListener(final GenerateRTLKernelDialog pane)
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
