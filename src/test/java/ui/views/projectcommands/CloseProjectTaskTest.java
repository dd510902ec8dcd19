package ui.views.projectcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dialog;
import java.awt.Window;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.data.PAEnvUtils;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.project.Project;

/**
 * Close Project: the close task makes its project the current one and closes it in the foreground; in interactive
 * mode the project closes once the interactive design is written.
 */
class CloseProjectTaskTest {

    @AfterEach
    void stopListening() {
        Engine.listener = null;
    }

    @Test
    void closeTaskClosesItsProjectInTheEngine() {
        PAEnvUtils.init(); // as the program's start does
        Project project = new Project(1L, false);
        List<String> calls = new CopyOnWriteArrayList<>();
        Engine.listener = (name, args) -> calls.add(name + Arrays.deepToString(args));

        new CloseProjectTask(null, project).runTask();

        assertEquals(List.of("ui.frmwork.prjcmdsi.ProjectCmds_setCurrentProject[1, true]",
                "ui.frmwork.prjcmdsi.ProjectCmds_closeProject[false]"),
                calls.stream().filter(c -> c.startsWith("ui.frmwork.prjcmdsi.")).collect(Collectors.toList()));
    }

    @Test
    void interactiveModeClosesTheProjectOnceTheDesignIsWritten() throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Closing close = (Closing) ((Unsafe) unsafe.get(null)).allocateInstance(Closing.class);
        Constructor<?> written = Class.forName("ui.utils.sdx.SdxActiveDesignTask").getDeclaredConstructors()[0];
        written.setAccessible(true);
        Task task = (Task) written.newInstance(null, null, null, close);
        Thread end = new Thread(() -> task.endTask(TaskStatus.FAILED + 1)); // any state but FAILED
        end.start();
        while (end.isAlive()) // the success message
            for (Window w : Window.getWindows())
                if (w instanceof Dialog && w.isShowing())
                    SwingUtilities.invokeAndWait(w::dispose);
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(close.closed);
    }

    /** Close Project's handler, closing */
    static class Closing extends ActiveDesignView {
        boolean closed;

        Closing() {
            super(null);
        }

        @Override
        public void closeProject() {
            closed = true;
        }
    }
}
