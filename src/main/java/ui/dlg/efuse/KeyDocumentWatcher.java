package ui.dlg.efuse;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/**
 * Watches the memory part chooser's text field and, whenever the chosen part changes, updates the
 * interfaces, controls and command for it. Only document events do anything; the other listener
 * methods are empty.
 */
public class KeyDocumentWatcher 
        implements ItemListener, 
            PropertyChangeListener, 
            ChangeListener, 
            DocumentListener, 
            SelectionListener {

    final KeyEntryPanel owner;

    protected KeyDocumentWatcher(KeyEntryPanel owner) {
        this.owner = owner;
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // keep listening when the text field gets a new document
        if (e.getPropertyName().equals("document")
                && e.getSource() instanceof JTextField) {
            Document oldVal = (Document)e.getOldValue();
            Document newVal = (Document)e.getNewValue();
            if (oldVal != null) {
                oldVal.removeDocumentListener(this);
            }
            if (newVal != null) {
                newVal.addDocumentListener(this);
            }
        }
    }

    @Override
    public void insertUpdate(DocumentEvent evt) {updateKeyPath(evt);}
    @Override
    public void removeUpdate(DocumentEvent evt) {updateKeyPath(evt);}
    @Override
    public void changedUpdate(DocumentEvent evt){}

    @Override
    public void itemStateChanged(ItemEvent ev){}

    @Override
    public void stateChanged(ChangeEvent ev) {
    }

    @Override
    public void onBeforeSelect(SelectionPanel panel) {}
    
    @Override
    public void onAfterSelect(SelectionPanel panel) {
    }

    /**
     * Reacts only to the chooser's own document. A null selected part is taken only while no part
     * has been seen yet; after that, only a non-null part that differs from the last one triggers
     * an update.
     */
    protected void updateKeyPath(DocumentEvent evt) {
        if (evt.getDocument() == owner.partChooser.getTextField().getDocument()) {
            owner.selectedPart = owner.partChooser.getPart();
            if ((owner.lastSelectedPart == null) ||  (owner.selectedPart != null && ! owner.lastSelectedPart.equals(owner.selectedPart))) {
                owner.lastSelectedPart = owner.selectedPart;
                owner.updateInterfaces(owner.selectedPart);
                owner.updateControls();
                owner.updateCommand();
            }
        }
    }
}
