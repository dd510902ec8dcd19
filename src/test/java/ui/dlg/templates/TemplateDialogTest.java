/*
 * Checks two things about the language template dialog. Constructing it asks the engine for its
 * template iterator, observed through the static Engine.listener. Closing it stops it from
 * reacting to preference change events fired afterwards.
 */
package ui.dlg.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import nativeengine.Engine;
import ui.data.PAEnvUtils;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.utils.lnf.HLookAndFeel;

/** Tools > Language Templates: the dialog builds its tree from the engine's template iterator (empty here). */
class TemplateDialogTest {

    @Test
    void dialogListsTheEnginesTemplates() {
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        HShortcutManager.init(new PAShortcutSchema());
        List<String> calls = new ArrayList<>();
        // Every engine method name is recorded; the listener is static and is therefore reset in
        // finally.
        Engine.listener = (method, args) -> calls.add(method);
        try {
            TemplateDialog dialog = new TemplateDialog(null, null, "Language Templates");
            // The constructor alone must have asked for the iterator; no other call happens in
            // between.
            assertTrue(calls.contains("ui.data.rtl.templatei.HATPMgr_getTPIter"));
            dialog.dispose();
        } finally {
            Engine.listener = null;
        }
    }

    @Test
    void closedDialogNoLongerFollowsThePreferences() {
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        HShortcutManager.init(new PAShortcutSchema());
        List<FrameworkEvent> received = new ArrayList<>();
        // The override records every framework event that reaches the dialog instead of handling
        // it.
        TemplateDialog dialog = new TemplateDialog(null, null, "Language Templates") {
            @Override
            public void handleEvent(FrameworkEvent e) {
                received.add(e);
            }
        };
        // onClose is called before the event is fired, so the dialog must already have stopped
        // listening.
        dialog.onClose(); // the Close button
        // A preference change for the editor font is fired on the shared Preferences instance, the
        // source the dialog listens to while open.
        Preferences.getInstance().fireEvent(
            new FrameworkEvent(Preferences.PREFERENCE_CHANGED, Preferences.getInstance(), "EDITOR_FONT"));
        // An empty list shows the closed dialog no longer receives preference events.
        assertEquals(List.of(), received);
        dialog.dispose();
    }
}
