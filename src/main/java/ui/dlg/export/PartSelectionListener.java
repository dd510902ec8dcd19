/*
 * Change listener on MissingPartDialog's select-new-part radio. It enables the part chooser and
 * its text field only while that radio is selected.
 */
package ui.dlg.export;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PartSelectionListener implements ChangeListener
{

  final MissingPartDialog npd;
  PartSelectionListener(MissingPartDialog obj) {
    npd = obj;
  }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        npd.partChooser.getTextField().setEnabled(npd.selectNewPartRadio.isSelected());
        npd.partChooser.setEnabled(npd.selectNewPartRadio.isSelected());
    }

}
