/*
 * Button listener that passes each action event to commitSelection on its chooser.
 * TimingPathsCellChooser attaches it to the Yes button, relabelled Set, in multiple mode.
 */
package ui.dlg.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppendSetListener implements ActionListener
    {
    AppendSetListener( TimingPathsCellChooser chooser )
        {
        m_chooser = chooser;
        }

    @Override
    public void actionPerformed( ActionEvent e )
        {
        m_chooser.commitSelection();
        }

    final TimingPathsCellChooser m_chooser;
    }
