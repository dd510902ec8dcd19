/*
 * Retrieves a named design analysis result as a byte block from native code and parses it into an
 * RdaReport. getResultInfo yields null when the data is empty, too large or fails to parse.
 * deleteResultsObj discards a stored result against the floorplan held since construction.
 */
package ui.data.reports;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.reports.rda.RdaReport;
import ui.data.reports.rda.RdaReportBuilder;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.system.memory.HMemoryUtils;

public class ReportDesignAnalysisApi extends OwnedNativeObject {

    private Floorplan m_floorplan;

    public ReportDesignAnalysisApi(Floorplan fp) {
        super(rdai.new_RdaApi());
        this.m_floorplan = fp;
    }

    @Override
    public void deleteCObject() {
    }

    public RdaReport getResultInfo(Floorplan floorplan, String name){
        // A size of 0 or less means no result exists under that name for this floorplan.
        int size = (int)rdai.RdaApi_getRDADataSize(m_cPtr, floorplan.getCPtr(), name);
        if(size<=0)
            return null;
        // The buffer has one byte more than size; parsing reads only the first size bytes.
        byte[] binary = new byte[size+1];
        rdai.RdaApi_getRDADataByteArray(m_cPtr, floorplan.getCPtr(), name, binary, size);

        try {
            RdaReportBuilder builder = RdaReport.newBuilder();
            if( size > 100000 )
            {
            HSystem.log("Report Design Analysis API::getResultInfo length(bytes): " + size, false, HSystem.isGuiArchitectOrRegressionMode());
            // The 64 MiB limit is tested against size+1, and only for results larger than 100000
            // bytes. For example, a size of 67108864 fails the test.
            int maxSize = 67108864;
            if ( binary.length > maxSize ) {
                // The dialog runs later on the Swing event thread, and this call returns null
                // without waiting.
                SwingUtilities.invokeLater(() -> MessageDialogs.showTypedMessage(HSystem.getActiveTopLevelWindow(),
                        "Unable to display the interactive report: data size limit exceeded", "Report Design Analysis", JOptionPane.WARNING_MESSAGE));
                return null;
             }
            }
            RdaReportBuilder file = builder.mergeFrom(binary, 0, size);
            RdaReport report = file.build();
            HMemoryUtils.checkMemory(false);
            return report;
        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    public void deleteResultsObj(String fileName) {
        rdai.RdaApi_deleteRdaResultsObj(m_cPtr, fileName, m_floorplan.getCPtr());
    }
}
