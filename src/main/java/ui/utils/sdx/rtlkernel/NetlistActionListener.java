/*
 * Enables the dialog's Encrypt Netlist check box whenever the netlist radio button fires an
 * action, reaching the package-private field through the dialog passed to the constructor.
 */
package ui.utils.sdx.rtlkernel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetlistActionListener implements ActionListener
{
    final GenerateRTLKernelDialog saPane;

    // ------------------------------------------------------------------------

    NetlistActionListener(final GenerateRTLKernelDialog pane)
    {
        this.saPane = pane;
    }

    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void actionPerformed(final ActionEvent e)
    {
        this.saPane.encryptNetlistBox.setEnabled(true);
    }
}
