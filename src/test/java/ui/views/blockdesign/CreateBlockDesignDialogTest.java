package ui.views.blockdesign;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.data.design.DesignGroup;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * Create Block Design: OK in the dialog starts the create task, which hands the typed name, the
 * project-local directory (as an empty path) and the chosen source set to the engine.
 */
class CreateBlockDesignDialogTest {

    @Test
    void okCreatesTheNamedDesignInTheChosenSet() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        ProjectTab tab = bare(ProjectTab.class);
        tab.m_project = new Project(7101L, false);
        tab.designTab = bare(ViewContext2.class);
        List<Object[]> creates = new ArrayList<>();
        Engine.listener = (call, args) -> {
            if (call.endsWith("HRSBTcCommands_createDesign"))
                creates.add(args);
        };
        try {
            SwingUtilities.invokeAndWait(() -> {
                CreateBlockDesignDialog dialog = new CreateBlockDesignDialog(null, tab);
                find(dialog, ResourceTextField.class).setText("my_bd");
                SimulationSetComboBox sets = find(dialog, SimulationSetComboBox.class);
                DesignGroup simSet = new DesignGroup(7102L);
                sets.insertItemAt(simSet, 0);
                sets.setSelectedItem(simSet);
                dialog.onOK();
            });
            TaskDialog.getActiveDialog().waitForCompletion();
            SwingUtilities.invokeAndWait(() -> { }); // the dialog's end
        } finally {
            Engine.listener = null;
        }
        assertEquals(1, creates.size());
        assertEquals(Arrays.asList("my_bd", "", false), Arrays.asList(creates.get(0)[0], creates.get(0)[1], creates.get(0)[3]));
    }

    /** The project's pane and its design tab, without the main window they are built in */
    static class ProjectTab extends PlanAheadTab {
        ViewContext2 designTab;

        ProjectTab() {
            super(null);
        }

        @Override
        public ViewContext2 getActiveProjectTab() {
            return designTab;
        }

        @Override
        public Window getTopLevelFrame() {
            return null;
        }
    }

    private static <T> T bare(Class<T> type) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return type.cast(((Unsafe) unsafe.get(null)).allocateInstance(type));
    }

    /** The dialog's first component of the given type, as a user finds its field */
    private static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null)
                    return found;
            }
        return null;
    }
}
