/*
 * Drives CompatiblePartsPanel through its package-visible checkList and selectAllBox. Two parts
 * are added straight to the list model, then the All box is toggled on and off while a counter
 * serves as the change listener.
 */
package ui.dlg.devicechooser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.Test;

import ui.data.device.DeviceInfo2;
import ui.data.device.collections.DeviceVector;

/** Compatible parts: checking "All" checks every listed part and tells the listener; unchecking clears them. */
class CompatiblePartsPanelTest {

    @Test
    void allBoxChecksAndClearsEveryPartAndReportsTheChange() {
        AtomicInteger changes = new AtomicInteger();
        CompatiblePartsPanel panel = new CompatiblePartsPanel(changes::incrementAndGet, new DeviceVector(), new DeviceVector());
        DefaultListModel parts = (DefaultListModel) panel.checkList.getModel();
        parts.addElement(new DeviceInfo2(11));
        parts.addElement(new DeviceInfo2(12));

        panel.selectAllBox.setSelected(true);
        assertEquals(2, panel.checkList.getCheckBoxListSelectedValues().length);
        // Only more than zero is required, so one toggle may fire several change events and still
        // pass.
        assertTrue(changes.get() > 0);

        panel.selectAllBox.setSelected(false);
        assertEquals(0, panel.checkList.getCheckBoxListSelectedValues().length);
    }
}
