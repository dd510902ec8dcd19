/*
 * Links the configuration dialog to the shared report task: results count as
 * TIMING_CONFIG_RESULTS, and the task message uses the CONFIG_TIMING caption.
 */
package ui.dlg.report2;

import ui.data.timing.ReportKind;
import ui.frmwork.ActionCommand;

class ConfigTimingResultsTask extends ReportOptionsBase {
    final ConfigTimingDialog configDialog;
    ConfigTimingResultsTask(ConfigTimingDialog dialog) {
        super(dialog);
        this.configDialog = dialog;
    }

    @Override
    protected ReportKind getResultType() {
        return ReportKind.TIMING_CONFIG_RESULTS;
    }

    @Override
    protected ActionCommand getCommandType() {
        return ActionCommand.CONFIG_TIMING;
    }
}
