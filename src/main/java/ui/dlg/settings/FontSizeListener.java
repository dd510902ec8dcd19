/*
 * Listens to a fonts-and-colors page's font controls through four listener interfaces. Every event
 * reapplies the settings to the preview and enables Apply when the page reports changes. Spinner
 * changes also derive a plain font at the new size, in the panel's current family, and store it as
 * the editor font.
 */
package ui.dlg.settings;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Font changes listener.
 */
class FontSizeListener implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
    final FontsAndColorsPage owner;
    /**
     * Gates enabling Apply in update; nothing in this class changes it.
     */
    private boolean autoUpdate = true;

    FontSizeListener(FontsAndColorsPage owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        update();
    }
    
    @Override
    public void itemStateChanged(ItemEvent e) {
        update();
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        update();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource() instanceof JSpinner) {
            JSpinner spinner = (JSpinner) e.getSource();
            // Used when the spinner model is not a SpinnerNumberModel. The value is cast to
            // Integer below, so a number model must hold Integer values or the cast throws.
            Number size = 13; //default
            if (spinner.getModel() instanceof SpinnerNumberModel)
                size = ((SpinnerNumberModel) spinner.getModel()).getNumber();

            Font newFont = owner.deriveFont(owner.fontPanel.getFontName(), Font.PLAIN, (Integer) size);
            owner.getPreviewEditor().setFont(newFont);
            owner.getPrefs().setEditorFont(newFont);
        }
        update();
    }

    private void update() {
        owner.applyToPreview();

        // The preview is refreshed on every event, but Apply is enabled only when the page reports
        // a modification.
        if(autoUpdate && owner.isModified()) {
            owner.enableApplyButton();
        }
    }
}
