/*
 * Recolors the custom size field when the memValue property reports true: red when the typed size
 * isn't a positive power of two, and the field's original color otherwise.
 */
package ui.dlg.efuse;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MemValueListener implements PropertyChangeListener {
    final KeyEntryPanel dialog;

    MemValueListener(final KeyEntryPanel dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        final boolean validSize = (Boolean) evt.getNewValue();
        // An event carrying false leaves the color as it is.
        if (validSize) {
            dialog.customSizeField.setForeground(dialog.isSizePowerOfTwo() ? KeyEntryPanel.validColor : Color.red);
        }
    }
}
