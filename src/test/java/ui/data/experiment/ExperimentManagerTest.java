/*
 * Builds a project and its run manager without constructors and expects the shared
 * ExperimentManager to give no default run for that project.
 */
package ui.data.experiment;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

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
        // The run manager's fields all stay null or zero, which is the state the test treats as a
        // project with no runs.
        f.set(project, unsafe.allocateInstance(ExpRunMgr.class));
        assertNull(ExperimentManager.getInstance().getDefaultRun(project));
    }
}
