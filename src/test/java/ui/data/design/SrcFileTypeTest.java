package ui.data.design;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.utils.lnf.HLookAndFeel;

/** A source file's type as the sources table and the text editor show it, from its extension. */
class SrcFileTypeTest {

    @Test
    void edifNetlistIsOfTheEdifType() {
        assertSame(SrcFileType.getEdif(), SrcFileType.fromFile(new File("top.edf")));
    }

    /** The top module chooser opens with its first module chosen, so OK can be pressed at once. */
    @Test
    void topModuleChooserOpensWithItsFirstModuleChosen() throws Exception {
        HLookAndFeel.initLookAndFeel(null);
        String[] chosen = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            SelectTopModuleDialog dialog = new SelectTopModuleDialog(null, null, new HashSet(Arrays.asList("top")));
            chosen[0] = dialog.getSelectedModule();
            chosen[1] = (String) dialog.topModuleList.getSelectedValue();
            dialog.dispose();
        });
        assertEquals(Arrays.asList("top", "top"), Arrays.asList(chosen));
    }
}
