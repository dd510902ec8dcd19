/*
 * Next button action for the export page: moves the wizard to its finish page only after the
 * export file passes validateExportFile.
 */
package ui.dlg.efuse;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportNextAction extends AbstractAction
{
    final ExportPage page;

    ExportNextAction(ExportPage page, String actionName)
    {
        super(actionName);
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (page.validateExportFile())
            page.wizard.setCurrentPage(page.wizard.finishPage);
    }
}
