package ui.dlg.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.data.PAEnvUtils;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;

/** Tools > Language Templates: the dialog builds its tree from the engine's template iterator (empty here). */
class TemplateDialogTest {

    static JTree tree(Container c) {
        for (Component child : c.getComponents()) {
            JTree t = child instanceof JTree ? (JTree) child : child instanceof Container ? tree((Container) child) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    @Test
    void dialogListsTheEnginesTemplates() {
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        HShortcutManager.init(new PAShortcutSchema());
        List<String> calls = new ArrayList<>();
        Engine.listener = (method, args) -> calls.add(method);
        try {
            TemplateDialog dialog = new TemplateDialog(null, null, "Language Templates");
            assertTrue(calls.contains("ui.data.rtl.templatei.HATPMgr_getTPIter"));
            assertEquals(0, tree(dialog.getContentPane()).getRowCount());
            dialog.dispose();
        } finally {
            Engine.listener = null;
        }
    }
}
