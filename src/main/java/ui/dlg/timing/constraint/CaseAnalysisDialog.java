/*
 * Dialog for set_case_analysis on PanelContext, with a CaseAnalysisDialog2 as its edit panel; the
 * panel gets this dialog as its context.
 */
package ui.dlg.timing.constraint;

import ui.data.timing.sdc.SdcCommand;
import ui.views.ViewContext;

public class CaseAnalysisDialog extends PanelContext {
   public CaseAnalysisDialog(ViewContext ctx) {
      super(ctx, SdcCommand.SET_CASE_ANALYSIS);
   }

   @Override
   protected AbstractEditPanel createConstraintPanel() {
      return new CaseAnalysisDialog2(mainView, this, false);
   }

}
