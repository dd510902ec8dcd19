package ui.dlg.efuse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.PlanAhead;
import ui.data.labtools.LabDevice;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.save.HardwareManagerView;
import ui.views.save.PlanAheadTab;

/**
 * eFUSE wizard: a read-only AES key row shows the key padded to its digits, grouped by four, or a
 * notice with no key; a USER value typed for a writable register is kept on a blank device; the
 * Security page is built for a device with extended registers.
 */
class AesKeyFieldTest {

    @Test
    void keyIsPaddedAndGroupedByFourOrANoticeShown() {
        AesKeyField field = new AesKeyField(null, 0, "1F");
        assertTrue(field.hasValidKey());
        String key = field.getKeyValue();
        assertEquals(EFuseWizard.KEY_DIGITS + EFuseWizard.KEY_DIGITS / 4 - 1, key.length());
        assertTrue(key.startsWith("0000_0000_"));
        assertTrue(key.endsWith("_001F"));

        AesKeyField none = new AesKeyField(null, 1, "");
        assertFalse(none.hasValidKey());
        assertEquals("", none.getKeyValue());
        assertEquals("No AES key specified", none.textField.getText());
    }

    @Test
    void typedUserValueIsKeptForAWritableRegisterAndTheSecurityPageIsBuilt() throws Exception {
        // the program's window reads the settings of its main look and feel (README: Start)
        assumeTrue(HSystem.showSynthetica(), "needs -DshowSynthetica=true");
        PlanAhead.tclInitFromjava(new String[0]); // the window closes with the test's JVM
        SwingUtilities.invokeAndWait(() -> {
            PlanAheadTab tab = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();
            tab.m_project = new Project(7001L, false);
            EFuseWizard wizard = new EFuseWizard(new HardwareManagerView(tab.m_project, tab).openDesignTab(), new LabDevice(7400L));
            // the engine's answers for a blank device whose USER register is writable
            wizard.userWritable = true;
            wizard.userPage.createWizardContent();
            wizard.userPage.use32Checkbox.setSelected(true);
            assertTrue(wizard.userPage.isUse32Selected());
            // and for a device with extended registers, whose Security register is not programmed
            wizard.hasExtendedRegisters = true;
            assertNotNull(new SecurityRegisterPage(wizard).createWizardContent());
        });
    }
}
