/*
 * Item listener on the dialog's sort combo that sets the limit label text to match the selected
 * sort mode. It reads and writes the dialog's package-private m_sortTypeCombo and m_limitLabel
 * fields directly.
 */
package ui.dlg.designanalysis;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.dlg.report2.PathGroupMode;
import ui.resource.PAResourceEtoH;

class SortTypeListener implements ItemListener
    {
    SortTypeListener( FindTimingPathsDialog dialog )
        {
        m_dialog = dialog;
        }

    @Override
    public void itemStateChanged( ItemEvent e )
        {
        // The current selection is read instead of the event's item, so the deselect and select
        // events of one change both set the same text. GROUP shows pathsPerGroupText and every
        // other mode shows maxPathsText, both with the same resource.
        PathGroupMode mode = (PathGroupMode) m_dialog.m_sortTypeCombo.getSelectedItem();
        
        String label;
        if( mode == PathGroupMode.GROUP )
            {
            label = "Maximum number of paths";
            m_dialog.m_limitLabel.setText( FindTimingPathsDialog.pathsPerGroupText, PAResourceEtoH.GetTimingPathsChooserDialog_MAXIMUM_NUMBER_OF_PATHS  );
            }
        else
            {
            label = "Maximum number of paths";
            m_dialog.m_limitLabel.setText( FindTimingPathsDialog.maxPathsText, PAResourceEtoH.GetTimingPathsChooserDialog_MAXIMUM_NUMBER_OF_PATHS );
            }
        }

    final FindTimingPathsDialog m_dialog;
    }
