/*
 * Keeps the output filename and file filter in step with the format combo. Each newly selected
 * format, lowercased (for example "mcs"), replaces the filename's extension. The chooser's
 * extension filter follows the same format, and then the dialog rebuilds its command.
 */
package ui.dlg.efuse;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.dlg.common.ExtensionFileFilter;
import ui.utils.Strings;

class FormatListener implements ItemListener {
    final KeyEntryPanel dialog;

    FormatListener(final KeyEntryPanel dialog) {
        super();
        this.dialog = dialog;
    }

   @Override
    public void itemStateChanged(final ItemEvent e) {
        // JComboBox fires DESELECTED for the old item and SELECTED for the new one, so this test
        // makes the body run once per change. For example, picking "BIN" turns "design.mcs" into a
        // name built from "design" and "bin".
        if (e.getStateChange() == ItemEvent.SELECTED) {
            final String ext = e.getItem().toString().toLowerCase();
            final String base = dialog.filenameChooser.getResolvedText();
            final String name = dialog.replaceExtension(base, ext);
            if (Strings.isValid(name)) {
                dialog.filenameChooser.getTextComponent().setText(name);
            }
            new ExtensionFileFilter(new String[] { ext }, ext + " Files");
            dialog.filenameChooser.setExtensions(dialog.getFormatArgs());
            dialog.updateCommand();
        }
    }
}
