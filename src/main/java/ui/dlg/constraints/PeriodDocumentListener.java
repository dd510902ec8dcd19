/*
 * Listens to the period field's document and calls the panel's onPeriodChanged whenever text is
 * inserted or removed. This keeps the virtual clock and its command text in step with each edit.
 */
package ui.dlg.constraints;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PeriodDocumentListener implements DocumentListener
{
    final CombinationalConstraintsPanel panel;

    PeriodDocumentListener(CombinationalConstraintsPanel outer)
    { this.panel = outer; }

    protected void onDocumentChanged(DocumentEvent event)
    {
        // The document is compared by identity, so events from any other document are ignored.
        if (event.getDocument() == panel.virtualClockPeriodField.getDocument())
            panel.onPeriodChanged();
    }

    @Override
    public void insertUpdate(DocumentEvent event)
    { onDocumentChanged(event); }

    @Override
    public void removeUpdate(DocumentEvent event)
    { onDocumentChanged(event); }

    /**
     * Attribute-only changes do not alter the text, so they are ignored.
     */
    @Override
    public void changedUpdate(DocumentEvent event)
    { }
}
