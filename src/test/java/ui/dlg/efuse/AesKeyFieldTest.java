/*
 * Tests eFUSE dialog pieces at several levels. AesKeyField is tested alone, and a whole
 * EFuseWizard runs on the program's main window, with its Program eFUSE task caught at the engine
 * boundary through Engine.listener. KeyEntryPanel's command preview is checked, and
 * BoundedDigitDocument runs against a KeyEntryPanel built without a constructor. The window tests
 * run only with showSynthetica set and start the program at most once per JVM, reusing it if
 * another test already started it.
 */
package ui.dlg.efuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

import nativeengine.Engine;
import ui.PlanAhead;
import ui.data.device.DeviceInfo2;
import ui.data.labtools.LabDevice;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.swing.ComponentIterator;
import ui.utils.swing.combobox.HComboBox;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/**
 * eFUSE wizard: a read-only AES key row shows the key padded to its digits, grouped by four, or a
 * notice with no key; a USER value typed for a writable register is handed to the engine by Program eFUSE.
 * Generate Memory Configuration File: another Interface shows in the command at once.
 */
class AesKeyFieldTest {

    @Test
    void keyIsPaddedAndGroupedByFourOrANoticeShown() {
        // The key is left-padded with zeros to KEY_DIGITS and split by an underscore every four
        // digits, so the length is KEY_DIGITS plus one underscore per group but the last. With 16
        // digits, 0000_0000_0000_001F would be 16 + 4 - 1 = 19 characters.
        AesKeyField field = new AesKeyField(null, 0, "1F");
        assertTrue(field.hasValidKey());
        String key = field.getKeyValue();
        assertEquals(EFuseWizard.KEY_DIGITS + EFuseWizard.KEY_DIGITS / 4 - 1, key.length());
        assertTrue(key.startsWith("0000_0000_"));
        assertTrue(key.endsWith("_001F"));

        // An empty key is invalid and gives an empty value, while the text field shows the notice
        // instead.
        AesKeyField none = new AesKeyField(null, 1, "");
        assertFalse(none.hasValidKey());
        assertEquals("", none.getKeyValue());
        assertEquals("No AES key specified", none.textField.getText());
    }

    @Test
    void typedUserValueReachesTheEngine() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // the window closes with the test's JVM
            PlanAhead.tclInitFromjava(new String[0]);
        List<Object[]> programmed = new CopyOnWriteArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7001L, false);
            EFuseWizard wizard = new EFuseWizard(new HardwareManagerView(tab.m_project, tab).openDesignTab(), new LabDevice(7400L));
            // the engine's answers for a blank UltraScale device, whose USER register is writable
            wizard.hasMaskedKeyFields = false;
            wizard.hasExtendedRegisters = wizard.userWritable = true;
            wizard.registerPage = new CryptoKeyPage(wizard);
            wizard.securityPage = new SecurityRegisterPage(wizard);
            wizard.userPage.createWizardContent();
            // The use32 box is ticked before typing, and the underscore typed as a group separator
            // is absent from the value the engine receives.
            wizard.userPage.use32Checkbox.doClick();
            wizard.userPage.field32.setText("1234_ABCD");
            wizard.confirmPage.createWizardContent();
            // The listener is installed only around runTask, inside the same event-thread call, so
            // only this task's programEFuse calls are kept; args[3] carries the USER value.
            Engine.listener = (call, args) -> { if (call.endsWith("LTTTCommands_programEFuse")) programmed.add(args); };
            try {
                new ProgramEFuseTask(wizard).runTask();
            } finally {
                Engine.listener = null;
            }
        });
        // The list is filled on the event thread and read here after invokeAndWait returns, hence
        // a concurrent list; exactly one program call is expected.
        assertEquals(1, programmed.size());
        assertEquals("1234ABCD", programmed.get(0)[3]);
    }

    @Test
    void chosenInterfaceShowsInTheCommand() throws Exception {
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        if (PlanAhead.sharedInstance() == null) // one start per JVM, as the engine starts the program once
            PlanAhead.tclInitFromjava(new String[0]);
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7001L, false) {
                @Override
                public DeviceInfo2 getPart() {
                    return null; // no part chosen yet
                }
            };
            KeyEntryPanel dialog = new KeyEntryPanel(new HardwareManagerView(tab.m_project, tab).openDesignTab());
            // Every HComboBox in the dialog is walked, the one with ten items is taken as the
            // interface list, and choosing SPIx4 must reach the command preview with no further
            // action.
            ComponentIterator combos = new ComponentIterator(HComboBox.class, dialog);
            while (combos.hasMoreElements()) {
                HComboBox combo = (HComboBox) combos.nextComponent();
                if (combo.getItemCount() == 10) { // the flash interfaces
                    combo.setSelectedItem("SPIx4");
                }
            }
            // The second argument prints the whole command when the check fails.
            assertTrue(dialog.commandOutput.getCommand().contains(" -interface SPIx4"), dialog.commandOutput.getCommand());
        });
    }

    /** Digits pasted into a nearly full size field stop at its length. */
    @Test
    void pastedDigitsStopAtTheFieldsLength() throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // the document only reports its edits to the dialog
        KeyEntryPanel dialog = (KeyEntryPanel) ((Unsafe) unsafe.get(null)).allocateInstance(KeyEntryPanel.class);
        // With capacity 4, inserting 45 before 123 would make five digits, so only the 4 fits and
        // the text becomes 4123.
        BoundedDigitDocument doc = new BoundedDigitDocument(dialog, 4);
        doc.insertString(0, "123", null);
        doc.insertString(0, "45", null);
        assertEquals("4123", doc.getText(0, doc.getLength()));
    }
}
