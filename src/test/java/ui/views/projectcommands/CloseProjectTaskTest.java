package ui.views.projectcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.data.PAEnvUtils;
import ui.project.Project;

/** Close Project: the close task makes its project the current one and closes it in the foreground. */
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
}
