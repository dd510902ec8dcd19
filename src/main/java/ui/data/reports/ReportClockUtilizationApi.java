/*
 * Fetches a named clock utilization result from native code as bytes and builds an RcuReport from
 * them. getResultInfo returns null for empty, oversized or unparsable data. deleteResultsObj
 * removes a stored result using the floorplan given at construction, not one passed in.
 */
package ui.data.reports;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.reports.rda.RcuReport;
import ui.data.reports.rda.RcuReportBuilder;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.system.memory.HMemoryUtils;

public class ReportClockUtilizationApi extends OwnedNativeObject {

    private Floorplan m_floorplan;

    public ReportClockUtilizationApi(Floorplan fp) {
        super(rcui.new_RcuApi());
        this.m_floorplan = fp;
    }

    @Override
    public void deleteCObject() {
    }

    /**
     * The size query and the byte copy both use the passed floorplan and name, so the buffer
     * matches the data copied into it.
     */
    public RcuReport getResultInfo(Floorplan floorplan, String name){
        int size = (int)rcui.RcuApi_getRCUDataSize(m_cPtr, floorplan.getCPtr(), name);
        if(size<=0)
            return null;
        // One spare byte is allocated, but only size bytes are filled and parsed.
        byte[] binary = new byte[size+1];
        rcui.RcuApi_getRcuDataByteArray(m_cPtr, floorplan.getCPtr(), name, binary, size);

        try {
            RcuReportBuilder builder = RcuReport.newBuilder();
            if( size > 100000 )
            {
            HSystem.log("Report Clock Utilization API::getResultInfo length(bytes): " + size, false, HSystem.isGuiArchitectOrRegressionMode());
            // 67108864 is 64 MiB. It is compared with binary.length, which is size+1, so a size of
            // exactly 67108864 is already rejected. The check runs only past 100000 bytes.
            int maxSize = 67108864;
             if ( binary.length > maxSize ) {
                 // The warning is queued for the Swing event thread, and null returns right away.
                 SwingUtilities.invokeLater(() -> MessageDialogs.showTypedMessage(HSystem.getActiveTopLevelWindow(),
                         "Unable to display the interactive report: data size limit exceeded", "Report Clock Utilization", JOptionPane.WARNING_MESSAGE));
                return null;
              }
            }
            RcuReportBuilder file = builder.mergeFrom(binary, 0, size);
            RcuReport report = file.build();
            HMemoryUtils.checkMemory(false);
            return report;
        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    public void deleteResultsObj(String fileName) {
        rcui.RcuApi_deleteRcuResultsObj(m_cPtr, fileName, m_floorplan.getCPtr());
    }
}
