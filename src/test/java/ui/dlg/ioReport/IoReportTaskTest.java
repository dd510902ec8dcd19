package ui.dlg.ioReport;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.frmwork.Preferences;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewContext;
import ui.views.genericreport.GenericReportView;
import ui.views.genericreport.ReportRendering;

/** Report IO with "Open in new tab" off: after a successful run, the IO report shown before is closed in the IO results view. */
class IoReportTaskTest {

    /** A results view with a report shown */
    static class ResultsView extends GenericReportView {
        ReportRendering shown;
        ReportRendering closed;

        ResultsView() {
            super(null, null);
        }

        @Override
        public ReportRendering getCurrentReport() {
            return shown;
        }

        @Override
        public void closeReportFor(ReportRendering report) {
            closed = report;
        }
    }

    /** The design's window with its IO and generic report results views */
    static class DesignView extends ViewContext {
        PAFloorplan floorplan;
        ResultsView ioResults;
        ResultsView genericResults;

        DesignView() {
            super(null, null);
        }

        @Override
        public PAFloorplan getFloorplan() {
            return floorplan;
        }

        @Override
        public Window getTopLevelFrame() {
            return null;
        }

        @Override
        public GenericReportView getIoGenResultsView() {
            return ioResults;
        }

        @Override
        public GenericReportView getGenericReportsView() {
            return genericResults;
        }
    }

    @Test
    void successfulRunReplacesTheShownIoReport() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        DesignView tab = bare(DesignView.class);
        tab.floorplan = bare(PAFloorplan.class);
        tab.ioResults = bare(ResultsView.class);
        tab.ioResults.shown = bare(ReportRendering.class);
        tab.genericResults = bare(ResultsView.class);
        tab.genericResults.shown = bare(ReportRendering.class);
        IoReportTask[] task = new IoReportTask[1];
        SwingUtilities.invokeAndWait(() -> {
            IoReportDialog dialog = new IoReportDialog(tab);
            Preferences.getInstance().setPreference(dialog.getPreferenceKey(), false);
            task[0] = new IoReportTask(dialog);
        });
        task[0].endTask(TaskStatus.FAILED + 1); // a run that did not fail (the engine numbers the states; its stand-in gives them all 0)
        assertSame(tab.ioResults.shown, tab.ioResults.closed);
        assertNull(tab.genericResults.closed);
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
