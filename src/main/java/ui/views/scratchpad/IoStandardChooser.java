/*
 * Builds an editable combo box of the names of all I/O standards of the device package of the
 * view's floorplan, read once at construction. A view without a floorplan or package gets an empty
 * list, leaving only typed text. getIoStandardName returns whatever is in the editor, which may
 * name a standard not in the list, so callers check it themselves.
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
import ui.data.device.collections.IOStandardIter;
import ui.views.ViewContext;

/**
 * Field for an I/O standard: the standard's name, typed or picked from the I/O standards of the
 * view's device package.
 */
public class IoStandardChooser extends JPanel {

    private final JComboBox combo;

    public IoStandardChooser(ViewContext view) {
        super(new BorderLayout());
        List<String> names = new ArrayList<>();
        Floorplan floorplan = view.getFloorplan();
        DevicePackage devicePackage = floorplan != null ? floorplan.getDevicePackage() : null;
        if (devicePackage != null) {
            for (IOStandardIter iter = devicePackage.getIoStdIterator(); iter.hasNext();) {
                names.add(iter.nextItem().getName());
            }
        }
        combo = new JComboBox(names.toArray());
        combo.setEditable(true);
        // Starts blank rather than on the first standard.
        combo.setSelectedItem("");
        add(combo, BorderLayout.CENTER);
    }

    /** The I/O standard name in the field, trimmed. */
    public String getIoStandardName() {
        // Reads the editor, so typed text counts before it is committed; a blank field gives an
        // empty string.
        return ((JTextComponent) combo.getEditor().getEditorComponent()).getText().trim();
    }
}
