package ui.dlg.export2;

import java.util.ArrayList;

/**
 * Keeps the dialog's selectedPblocks in step with the chooser by swapping in a copy.
 */
class SelectionChangeListener implements Refreshable
{
    final ExportPblocksDialog exportDialog;

    SelectionChangeListener(ExportPblocksDialog exportPblocksDialog)
    {
        exportDialog=exportPblocksDialog;
    }
    @Override
    public void refresh()
    {
            exportDialog.selectedPblocks =
             new ArrayList(exportDialog.pblockChooser.getSelectables());
    }
}
