/*
 * Ignores every action event it receives; its method body is empty.
 */
package ui.dlg.export2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener implements ActionListener
{

    @Override
    public void actionPerformed(ActionEvent ae)
    {
    }
}
