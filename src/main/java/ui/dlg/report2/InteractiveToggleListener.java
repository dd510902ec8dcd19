/*
 * Enables the rpx file chooser only while the interactive box is checked. It is registered only
 * when the selector is built as interactive, so rpxChooser exists whenever it runs.
 */
package ui.dlg.report2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for interactive toggle
 */
class InteractiveToggleListener implements ItemListener {
    final OutputFileSelector owner;
    InteractiveToggleListener(OutputFileSelector owner) { this.owner = owner; }

    @Override
    public void itemStateChanged(ItemEvent evt) {
        owner.rpxChooser.setEnabled(owner.interactiveBox.isSelected());
    }
}
