/*
 * Edit dialog for SET_CASE_ANALYSIS constraints. It embeds a CaseAnalysisDialog2 panel and writes
 * an accepted edit into its row of the CaseAnalysisModel.
 */
package ui.dlg.timing.constraint;

import javax.swing.table.TableModel;

import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetCaseAnalysis;
import ui.views.ViewContext;
import ui.views.timing.constraints2.CaseAnalysisModel;

public class SetCaseAnalysisDialog extends EditConstraintDialog {
    public SetCaseAnalysisDialog(ViewContext context) {
        super(context, SdcCommand.SET_CASE_ANALYSIS);
    }

    @Override
    protected AbstractEditPanel createConstraintPanel() {
        // Called from PanelContext.init during construction, with mainView already set.
        return new CaseAnalysisDialog2(this.mainView,this,false);
    }
    
    @Override
    protected void updateTable(TableModel tm, int row, BaseConstraint bc) {
        // Only a SetCaseAnalysis going into a CaseAnalysisModel is applied; instanceof also
        // accepts subclasses, and other combinations leave the row unchanged.
        if (bc instanceof SetCaseAnalysis &&    // note we use "instanceof"! not ".getClass()"
            tm instanceof CaseAnalysisModel) {
            ((CaseAnalysisModel)tm).applyRowValue(row, bc);
        }
    }
}
