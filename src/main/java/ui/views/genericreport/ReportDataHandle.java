/*
 * Wraps a native report-data pointer and asks the native report GUI interface to delete the data
 * stored for a named window.
 */
package ui.views.genericreport;

import ui.data.common.NativeObject;
import ui.frmwork.rptgeni;

public class ReportDataHandle extends NativeObject
{
   public ReportDataHandle(long rptDataCPtr)
   {
      super(rptDataCPtr);
   }

   public void deleteWindowData(String rpt)
   {
     rptgeni.HAPRRptGuiInterface_deleteDataForWindow(this.getCPtr(), rpt);   
   }
}
