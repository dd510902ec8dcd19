/*
 * Specializes the data-sheet action to show answer records: an IP entry qualifies only when it
 * reports an answer record, and fetching hands the entry to the project's IP manager, whose
 * boolean result is returned with errors and progress gathered in the given holders. The other
 * overrides supply the handler name, progress text and title.
 */
package ui.views.actions;

import ui.data.coregen.IpDataSummary;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.ipactions.CoreDataSheetAction;

public class AnswerRecordPanel extends CoreDataSheetAction {
    
    public AnswerRecordPanel(ViewContext2 proj, boolean toolbarMode) {
        super(proj, toolbarMode);
    }

    @Override
    protected boolean isEligible(IpDataSummary cg) {
      return cg.hasAnswerRecord();
    }

    @Override
    public String getHandlerName() {
        return "ShowAnswerRecord";
    }

    @Override
    protected boolean fetchDataSheet(IpDataSummary cg, StringVector errors, TaskStatus status) {
        return m_project.getIpMgr().displayAnswerRecord(cg, errors, status);
    }

    @Override
    protected String getProgressMessage() {
        return "Displaying IP Answer Records...";
      }
    
    @Override
    protected String getTitle() {
        return ActionCommand.SHOW_ANSWER_RECORD.getShortName(true);
    }

}
