package ui.data.experiment;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import ui.data.stale.StaleOption;
import ui.project.Project;

/** A project without runs (a new project) has no default run: the report dialogs then fall back to the project's folder. */
class ExperimentManagerTest {

    @Test
    void projectWithoutRunsHasNoDefaultRun() throws Exception {
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Unsafe unsafe = (Unsafe) f.get(null);
        // a local project whose run manager lists no runs (the engine's answer for a new project)
        Project project = (Project) unsafe.allocateInstance(Project.class);
        f = Project.class.getDeclaredField("experimentMgr");
        f.setAccessible(true);
        f.set(project, unsafe.allocateInstance(ExpRunMgr.class));
        assertNull(ExperimentManager.getInstance().getDefaultRun(project));
    }

    /** Each stale option of a report comes out of the iterator as an option, not as another iterator. */
    @Test
    void staleOptionIteratorYieldsOptions() {
        ExpReportStaleOptionIterator it = new ExpReportStaleOptionIterator(
            xperimenti.ExpReportConfig_createStaleOptionsIter(0), null);
        assertInstanceOf(StaleOption.class, it.next());
    }
}
