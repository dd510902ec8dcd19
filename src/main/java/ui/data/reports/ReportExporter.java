/*
 * Loads named QoR suggestion results from native code and parses them into a QorReport, in the
 * same size-then-copy-then-parse order as the other report APIs. The other methods pass suggestion
 * lists, directories and names through to native calls that write, export or create run artifacts.
 * Only deleteResultsObj uses the floorplan held since construction; getResultInfo uses the one it
 * is given.
 */
package ui.data.reports;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringVector;
import ui.data.reports.rda.QorReport;
import ui.data.reports.rda.QorReportBuilder;
import ui.data.reports.rda.RqsSuggType;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.system.memory.HMemoryUtils;
import ui.views.qor.SuggestionAction;

public class ReportExporter extends OwnedNativeObject {

    private Floorplan m_floorplan;

    public ReportExporter(Floorplan fp) {
        super(rqsi.new_RqsApi());
        this.m_floorplan = fp;
    }

    @Override
    public void deleteCObject() {
    }

    public QorReport getResultInfo(Floorplan floorplan, String name){
        // A size of 0 or less returns null before any buffer is made.
        int size = (int)rqsi.RqsApi_getRQSDataSize(m_cPtr, floorplan.getCPtr(), name);
        if(size<=0)
            return null;
        byte[] binary = new byte[size+1];
        rqsi.RqsApi_getRqsDataByteArray(m_cPtr, floorplan.getCPtr(), name, binary, size);

        try {
            QorReportBuilder builder = QorReport.newBuilder();
            if( size > 100000 )
            {
            HSystem.log("Report Qor Suggestions API::getResultInfo length(bytes): " + size, false, HSystem.isGuiArchitectOrRegressionMode());
            // The 64 MiB cap applies only to results over 100000 bytes and is compared with
            // size+1. For example, exactly 67108864 bytes is refused with a warning queued on the
            // Swing event thread.
            int maxSize = 67108864;
             if ( binary.length > maxSize ) {
                 SwingUtilities.invokeLater(() -> MessageDialogs.showTypedMessage(HSystem.getActiveTopLevelWindow(),
                         "Unable to display the interactive report: data size limit exceeded", "Report Qor Suggestions", JOptionPane.WARNING_MESSAGE));
                return null;
              }
            }
            QorReportBuilder file = builder.mergeFrom(binary, 0, size);
            QorReport report = file.build();
            HMemoryUtils.checkMemory(false);
            return report;
        } catch (Exception e) {
            HSystem.debug(e);
            return null;
        }
    }

    public void deleteResultsObj(String fileName) {
        rqsi.RqsApi_deleteRqsResultsObj(m_cPtr, fileName, m_floorplan.getCPtr());
    }

    /**
     * Passes the suggestions, run directory and project name straight to native code, with qorSug
     * given as its native pointer.
     */
    public void writeQoRSuggestionsToFile(StringVector qorSug, String rundir, String projName){
        rqsi.RqsApi_writeQoRSuggestionsToFile(m_cPtr, qorSug.getCPtr(), rundir, projName);
    }

    public void exportSuggestions(StringVector suggestions, String xdcFileName, String runSynthAfter, String runImplAfter, String selectedStage, String resultName, RqsSuggType suggType) {
        // suggType crosses as its getNumber code. The run flags, stage and result name pass
        // through as strings unchanged.
        rqsi.RqsApi_exportSuggestions(m_cPtr, suggestions.getCPtr(), xdcFileName, runSynthAfter, runImplAfter, selectedStage, resultName, suggType.getNumber());
    }

    /**
     * rqsRunType must not be null. Its two checks are independent, and a run type matching neither
     * name does nothing.
     */
    public void createRqsArtifacts(StringVector args, String rqsRunType, String synthDir, String projName, String strategy, String implRunName, RqsSuggType suggType) {

        if (rqsRunType.equals(SuggestionAction.CREATE_CUSTOM_TCL.getName())) {
            rqsi.RqsApi_createCustomTcl(m_cPtr, args.getCPtr(), synthDir, strategy, implRunName);
        }
        // Under the GUI run type, IMPL creates a project and SYNTH_IMPL creates an implementation
        // run that also receives projName. Any other suggestion type does nothing.
        if (rqsRunType.equals(SuggestionAction.APPLY_RQS_GUI.getName())) {
            if (suggType.equals(RqsSuggType.IMPL)) {
                rqsi.RqsApi_createRqsProject(m_cPtr, args.getCPtr(), synthDir, strategy, implRunName);
            }
            if (suggType.equals(RqsSuggType.SYNTH_IMPL)) {
                rqsi.RqsApi_createRqsImplRun(m_cPtr, args.getCPtr(), synthDir, projName, strategy, implRunName);
            }
        }
    }
}
