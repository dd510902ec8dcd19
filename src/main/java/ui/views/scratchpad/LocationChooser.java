/*
 * Builds an editable combo box of the names of all pins of the device package of the view's
 * floorplan, read once at construction; a view without a floorplan or package gets an empty list.
 * getPinName returns the trimmed editor text, which may name a pin not in the list. setPackagePin
 * writes a pin's name into the field.
 */
package ui.views.scratchpad;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import ui.data.Floorplan;
import ui.data.device.DevicePackage;
import ui.data.device.PackagePin;
import ui.data.device.collections.PackagePinIterator;
import ui.views.ViewContext;

/**
 * Field for a package pin location: the pin name, typed or picked from the pins of the view's
 * device package.
 */
public class LocationChooser extends JPanel {

    private final JComboBox combo;

    public LocationChooser(ViewContext view) {
        super(new BorderLayout());
        List<String> names = new ArrayList<>();
        Floorplan floorplan = view.getFloorplan();
        DevicePackage devicePackage = floorplan != null ? floorplan.getDevicePackage() : null;
        if (devicePackage != null) {
            for (PackagePinIterator iter = devicePackage.getPinIterator(); iter.hasNext();) {
                names.add(iter.nextPin().getName());
            }
        }
        combo = new JComboBox(names.toArray());
        combo.setEditable(true);
        // Starts blank rather than on the first pin.
        combo.setSelectedItem("");
        add(combo, BorderLayout.CENTER);
    }

    /** The pin name in the field, trimmed. */
    public String getPinName() {
        // Reads the editor, so typed text counts before it is committed; a blank field gives an
        // empty string.
        return ((JTextComponent) combo.getEditor().getEditorComponent()).getText().trim();
    }

    /** Shows the pin's name in the field; null clears it. */
    public void setPackagePin(PackagePin pin) {
        // The editable combo shows the name even when it is not one of the listed pins.
        combo.setSelectedItem(pin != null ? pin.getName() : "");
    }
}
