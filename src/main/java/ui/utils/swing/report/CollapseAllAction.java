/*
 * A Swing action that, when performed, calls collapseAll on the report section panel it was built
 * for.
 */
package ui.utils.swing.report;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CollapseAllAction extends AbstractAction
{
    final ReportSectionPanel owner;

    CollapseAllAction(ReportSectionPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.collapseAll();
    }
}
