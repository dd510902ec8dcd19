package ui.dlg.export2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import ui.utils.swing.checkbox.ResourceCheckBox;

/** Site grid type choice: one check box per bit of the mask, OK only while one is checked. */
class GridChoiceConfigTest {

    @Test
    void offeredTypesStartCheckedAndGiveTheMaskBack() {
        GridChoiceConfig config = new GridChoiceConfig();
        config.setGridMask(0b1010_0101L | (1L << 63));
        config.createPanel("Grid Types", true);
        assertEquals(64, config.checkBoxes.size());
        assertNull(config.checkBoxes.get(1));
        assertEquals(0b1010_0101L | (1L << 63), config.getSelectedMask());
    }

    @Test
    void uncheckingEveryTypeDisablesOk() {
        GridChoiceConfig config = new GridChoiceConfig();
        config.setGridMask(0b110L);
        config.createPanel("Grid Types", false);
        JButton ok = new JButton("OK");
        config.bindOkButton(ok);
        ResourceCheckBox first = (ResourceCheckBox) config.checkBoxes.get(1);
        ResourceCheckBox second = (ResourceCheckBox) config.checkBoxes.get(2);
        first.doClick();
        assertEquals(0b100L, config.getSelectedMask());
        assertTrue(ok.isEnabled());
        second.doClick();
        assertEquals(0L, config.getSelectedMask());
        assertFalse(ok.isEnabled());
    }
}
