package ui.views.save;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import ui.frmwork.ActionCommand;
import ui.project.ProjectDisplayType;

/** A design's display type picks its flow task, and the task the command that shows it. */
class DesignTaskTest {

    @Test
    void displayTypeSelectsTaskAndItsShowCommand() {
        assertEquals(DesignTask.NETLIST_PLANNING, DesignTask.fromProjectDesignType(ProjectDisplayType.SYNTH_RESULTS));
        assertEquals(ActionCommand.SHOW_NETLIST_DESIGN, DesignTask.NETLIST_PLANNING.getShowCommand());
        assertEquals(DesignTask.RESULTS_ANALYSIS, DesignTask.fromProjectDesignType(ProjectDisplayType.IMPL_RESULTS));
        assertEquals(ActionCommand.SHOW_IMPLEMENTED_DESIGN, DesignTask.RESULTS_ANALYSIS.getShowCommand());
        assertEquals(DesignTask.PROJECT_MANAGER, DesignTask.fromProjectDesignType(ProjectDisplayType.EMPTY));
        assertEquals(ActionCommand.GOTO_PROJECT_MANAGER, DesignTask.PROJECT_MANAGER.getShowCommand());
        assertNull(DesignTask.NONE.getShowCommand());
    }
}
