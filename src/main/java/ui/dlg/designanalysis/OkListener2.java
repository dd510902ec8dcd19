/*
 * Button listener that passes each OK action to commitSelection on its chooser.
 * TimingPathsCellChooser attaches it to modeless dialogs in multiple mode.
 */
package ui.dlg.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener2 implements ActionListener
    {
    OkListener2( TimingPathsCellChooser chooser )
        {
        m_chooser = chooser;
        }

    @Override
    public void actionPerformed( ActionEvent e )
        {
        m_chooser.commitSelection();
        }

    final TimingPathsCellChooser m_chooser;
    } // end class OkListener2
