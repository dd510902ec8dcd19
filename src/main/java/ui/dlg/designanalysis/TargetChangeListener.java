/*
 * Listener given to the TargetsPanel. Each document change and each item state change it receives
 * calls FindTimingPathsDialog.onChange, which rebuilds the command from the current start, through
 * and end points.
 */
package ui.dlg.designanalysis;

import java.awt.event.ItemEvent;

import javax.swing.event.DocumentEvent;

import ui.dlg.timing.constraint.AbstractDocumentListener;

class TargetChangeListener extends AbstractDocumentListener
    {
    TargetChangeListener( FindTimingPathsDialog dialog )
        {
        m_dialog = dialog;
        }

    @Override
    protected void documentChanged( DocumentEvent e )
        {
        m_dialog.onChange();
        }

    /* (non-Javadoc)
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public void itemStateChanged( ItemEvent e )
        {
        m_dialog.onChange();
        }

    final FindTimingPathsDialog m_dialog;
    }
