/*
 * A Swing action that, when performed, calls expandAll on the report section panel it was built
 * for.
 */
package ui.utils.swing.report;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandAllAction extends AbstractAction
{
    final ReportSectionPanel owner;

    ExpandAllAction(ReportSectionPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.expandAll();
    }
}
