/*
 * Listens to the program options dialog's controls, but only document events and the text field
 * "document" property do any work; the other callbacks are empty. When a text field is given a new
 * Document, this listener removes itself from the old one and adds itself to the new one, so edits
 * keep arriving after the swap. Inserts and removals in the memory device selector's text copy the
 * selected part into the dialog and lay the dialog out again when that part changed.
 */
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

public class ConfigListener implements ItemListener, PropertyChangeListener,
        ChangeListener, DocumentListener, SelectionListener {

    final ProgramOptionsDialog dlg;

    protected
    ConfigListener(ProgramOptionsDialog dialog) {
        dlg = dialog;
    }


    //PropertyChanges
    public void propertyChange(PropertyChangeEvent event) {
        // Only JTextField sources changing their "document" property are handled; any other
        // property change is ignored.
        if (event.getPropertyName().equals("document") &&
                event.getSource() instanceof JTextField) {
            Document oldDocument = (Document) event.getOldValue();
            Document newDocument = (Document) event.getNewValue();
            // remove listener from old document
            if (oldDocument != null) oldDocument.removeDocumentListener(this);
            // add listener to new document
            if (newDocument != null) newDocument.addDocumentListener(this);
        }
    }

    public void insertUpdate(DocumentEvent event) {
        updateFromDocument(event);
    }

    public void removeUpdate(DocumentEvent event) {
        updateFromDocument(event);
    }

    /**
     * Swing fires changedUpdate only for attribute changes, so the text, and the part it names, is
     * unchanged and nothing is needed.
     */
    public void changedUpdate(DocumentEvent event) {

    }

    public void stateChanged(ChangeEvent event) {
    }

    /**
     * Events from any document other than the memory device selector's text field are ignored.
     */
    protected void updateFromDocument(DocumentEvent event) {
        if (event.getDocument() ==
                dlg.memoryDeviceSelector.getTextField().getDocument()) {
            dlg.partType = dlg.memoryDeviceSelector.getPart();
            // initialPartType is updated to the new part, so refreshLayout runs once per actual
            // change of part and not on every keystroke that leaves the part the same.
            if (!dlg.initialPartType.equals(dlg.partType)) {
                dlg.initialPartType = dlg.partType;
                dlg.refreshLayout();
            }
        }
    }

    public void itemStateChanged(ItemEvent event) {
    }


    public void onBeforeSelect(SelectionPanel event) {
    }

    public void onAfterSelect(SelectionPanel event) {
    }

}
