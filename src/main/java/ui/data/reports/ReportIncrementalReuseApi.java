/*
 * Reads a named incremental reuse result from native code and parses it into ReportData. Unlike
 * the other report APIs, it checks the size limit before allocating or copying any bytes. Empty,
 * oversized or unparsable data gives null. deleteResultsObj removes a stored result against the
 * floorplan held since construction.
 */
package ui.data.reports;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.place.riri;
import ui.data.reports.rda.ReportData;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.system.memory.HMemoryUtils;

public class ReportIncrementalReuseApi extends OwnedNativeObject {

    private Floorplan m_floorplan;

    public ReportIncrementalReuseApi(Floorplan fp) {
        super(riri.new_RIRApi());
        this.m_floorplan = fp;
    }

    @Override
    public void deleteCObject() {
    }

    public ReportData getResultInfo(Floorplan floorplan, String name){
        int size = (int)riri.RIRApi_getDataSize(m_cPtr, floorplan.getCPtr(), name);
        if(size<=0)
            return null;

        try {
            ReportData.Builder builder = ReportData.newBuilder();
            if( size > 100000 )
            {
            HSystem.log("Report Incremental Reuse API::getResultInfo length(bytes): " + size, false, HSystem.isGuiArchitectOrRegressionMode());
            int maxSize = 67108864;
            // The limit is compared with size itself, so exactly 67108864 bytes still passes,
            // while 67108865 shows the warning and returns null.
            if ( size > maxSize ) {
                SwingUtilities.invokeLater(() -> MessageDialogs.showTypedMessage(HSystem.getActiveTopLevelWindow(),
                        "Unable to display the interactive report: data size limit exceeded", "Report Incremental Reuse", JOptionPane.WARNING_MESSAGE));
                return null;
             }
            }
            // Allocated only after the size checks, with one spare byte; parsing reads the first
            // size bytes.
            byte[] binary = new byte[size+1];
            riri.RIRApi_getDataByteArray(m_cPtr, floorplan.getCPtr(), name, binary, size);
            ReportData report = builder.mergeFrom(binary, 0, size).build();
            HMemoryUtils.checkMemory(false);
            return report;
        } catch (Exception e) {
            HSystem.debug(e);
        }
        // Reached only when an exception was caught and logged.
        return null;
    }

    public void deleteResultsObj(String fileName) {
        riri.RIRApi_deleteResultObj(m_cPtr, fileName, m_floorplan.getCPtr());
    }
}
