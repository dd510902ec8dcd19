/*
 * Reacts to selections in one sweep row's link-property combo box. Picking the "Choose
 * Property..." entry opens the panel's property chooser, then inserts the chosen name at the top
 * of the list and selects it. Picking any other name rebinds the row's SweepProperty to that name
 * and clears its values. In exhaustive mode an enum property's values are then refilled with every
 * value.
 */
package ui.dlg.hardwaresio;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class LinkPropertyActionListener implements ActionListener {
    final SweepPropertyTablePanel panel;
    final SweepProperty property;
    final LinkPropertyComboBox combo;

    LinkPropertyActionListener(LinkPropertyComboBox combo, SweepPropertyTablePanel panel, SweepProperty property) {
        this.combo = combo;
        this.panel = panel;
        this.property = property;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (combo.getSelectedItem().equals("Choose Property...")) {
            combo.hidePopup();
            combo.transferFocusBackward();

            // The panel shows a wait cursor while the modal chooser is open, and the earlier
            // cursor is put back afterwards.
            Cursor originalCursor = combo.panel.getCursor();
            combo.panel.setCursor(SwingUtils.WAIT_CURSOR);
            // The combo's disabled items are excluded, and in exhaustive mode only enum properties
            // are offered.
            String selectedProperty = combo.panel.chooseProperty(property.getName(), combo.disabledItems,
                    combo.panel.sweepOptions.getSweepMode().equals(SweepMode.EXHAUSTIVE));
            combo.panel.setCursor(originalCursor);

            if (Strings.isValid(selectedProperty))
            {
                combo.insertItemAt(selectedProperty, 0);
                combo.setSelectedIndex(0);  //fires this listener again with the new item
            }
        }

        // The selection is read again after the chooser closes. If a name was inserted, the nested
        // call has already rebound the row, so the name matches here and nothing changes twice. If
        // the chooser was cancelled, the item is still "Choose Property..." and the change is
        // skipped.
        Object newProperty = combo.getSelectedItem();
        String newPropertyname = newProperty.toString();
        if (!newPropertyname.equals("Choose Property...") &&
                !property.getName().equals(newPropertyname))
        {
            property.setValues(new ArrayList<>());
            // isEnumProperty is passed as the row's enabled flag. applySweepMode drops rows whose
            // isEnabled is false when it enters exhaustive mode.
            property.setNameAndEnabled(newPropertyname, combo.panel.isEnumProperty(newPropertyname));
            if (combo.panel.sweepOptions.getSweepMode().equals(SweepMode.EXHAUSTIVE) && combo.panel.isEnumProperty(newPropertyname))
                combo.panel.fillRowWithAllValues(property);
        }
    }
}
