/*
 * Keeps the panel's SetCaseAnalysis command in step with the objects text and the value combo, and
 * asks the owning dialog to refresh after each change. The inherited document-property handling
 * moves this listener onto any replacement document of the text field.
 */
package ui.dlg.timing.constraint;

import java.awt.event.ItemEvent;

import javax.swing.event.DocumentEvent;

import ui.data.timing.sdc.SetCaseAnalysis;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

// Listens to UI changes in the case analysis fields.

class CaseAnalysisListener
    extends AbstractDocumentListener
    implements SelectionListener
{
    final CaseAnalysisPanel panel;
    
    CaseAnalysisListener(CaseAnalysisPanel panel)
    {
        this.panel = panel;
    }
    
    /* edit listener mainly interested in object and pin/port strings */
    @Override
    protected void documentChanged(DocumentEvent e)
    {
        // Only edits to the objects field's current document reach the command; events from other
        // documents are ignored.
        if (e.getDocument() == panel.objectsField.getTextField().getDocument()) {
            ((SetCaseAnalysis) panel.command).setSecondValue(panel.objectsField.getTextField().getText());
            panel.owner.refreshCommand();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // Value combo box
        if (e.getSource() == panel.valueCombo) {
            ((SetCaseAnalysis) panel.command).setValue(panel.valueCombo.getSelectedItem());
        }
        // Runs for every item event, including ones not from the value combo, so the dialog
        // refreshes even when the command is unchanged.
        panel.owner.refreshCommand();
    }

    @Override
    public void onBeforeSelect(SelectionPanel panel) {}

    @Override
    public void onAfterSelect(SelectionPanel panel) {}
}
