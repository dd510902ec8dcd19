/*
 * Swing action behind the Write Scan Data menu item: it builds a WriteSioScanAction for the
 * chart's tab and scan, and runs it only when canRunCommand allows.
 */
package ui.views.link.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;
import ui.views.sio.actions.WriteSioScanAction;

class WriteScanDataAction2 extends AbstractAction {
    final AbstractScanChart chart;

    WriteScanDataAction2(AbstractScanChart abstractScanChart, String str) {
        super(str);
        this.chart = abstractScanChart;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // A new command is built on each click, using the chart's current scan.
        CommandHandler command = new WriteSioScanAction((ViewContext2) this.chart.getBaseTab(), this.chart.scanData);
        if (command.canRunCommand()) {
            command.runCommand();
        }
    }
}
