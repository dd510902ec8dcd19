package ui.views.designanalysis;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.data.PAFloorplan;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.event.TclEventIdentifier;
import ui.project.Project;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewContext;

/** Report Design Analysis: the engine's result-generated event makes the results view read that result to show it. */
class DesignAnalysisResultsViewTest {

    @Test
    void generatedResultIsReadForItsTab() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        DesignView tab = bare(DesignView.class);
        tab.floorplan = bare(PAFloorplan.class);
        tab.m_design = new Project(7401L, false).getActiveDesign();
        List<String> calls = new CopyOnWriteArrayList<>();
        HTclEvent generated = new HTclEvent(7402L) {
            @Override
            public TclEventIdentifier getType() {
                return RDITclEventType.DESIGN_ANALYSIS_RESULT_GENERATED;
            }

            @Override
            public long getDataCPtr(int index) {
                return 7403L; // the result's name
            }
        };
        SwingUtilities.invokeAndWait(() -> {
            DesignAnalysisResultsView view = new DesignAnalysisResultsView(tab);
            Engine.listener = (call, args) -> calls.add(call);
            try {
                ((HTclEventListener) view).handleTclEvent(generated);
            } finally {
                Engine.listener = null;
            }
        });
        assertTrue(calls.contains("ui.data.reports.rdai.RdaApi_getRDADataSize"), calls.toString());
    }

    /** The design's window, showing its floorplan */
    static class DesignView extends ViewContext {
        PAFloorplan floorplan;

        DesignView() {
            super(null, null);
        }

        @Override
        public PAFloorplan getFloorplan() {
            return floorplan;
        }
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }
}
