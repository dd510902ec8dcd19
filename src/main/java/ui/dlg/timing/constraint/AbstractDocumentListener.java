package ui.dlg.timing.constraint;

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

/**
 * Adapter with no-op defaults for item, change and property events. Inserts and removals both end
 * up in documentChanged.
 */
public class AbstractDocumentListener implements ItemListener, PropertyChangeListener, ChangeListener, 
        DocumentListener
{
    /* PropertyChangeListener interface implementation */

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // When a text field gets a new document, this listener moves from the old document to the
        // new one. Edits keep being reported after the swap.
        if (e.getPropertyName().equals("document") && e.getSource() instanceof JTextField)
        {
            Document oldDoc = (Document) e.getOldValue();
            Document newDoc = (Document) e.getNewValue();
            if (oldDoc != null)
                oldDoc.removeDocumentListener(this);
            if (newDoc != null)
                newDoc.addDocumentListener(this);
        }
    }

    /* ItemListener interface implementation */
    
    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // This is for override
    }
    
    /* ChangeListener interface implementation */
    
    @Override
    public void stateChanged(ChangeEvent e)
    {
        // This is for override
    }    
    
    /* DocumentListener interface implementation */
    
    @Override
    public void insertUpdate(DocumentEvent e)
    {
        // Calls the ovverride
        documentChanged(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e)
    {
        // Calls the ovverride
        documentChanged(e);
    }

    /**
     * Attribute-only changes do not alter the text, so they do not reach documentChanged.
     */
    @Override
    public void changedUpdate(DocumentEvent e)
    {
        // This is for override
    }
    
    // This is for override
    protected void documentChanged(DocumentEvent editor)
    {
        // This is for override
    }
}
