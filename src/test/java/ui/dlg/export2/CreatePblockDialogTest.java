package ui.dlg.export2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** Numbered Pblock names: the number after the prefix, from which the next name counts on. */
class CreatePblockDialogTest {

    @Test
    void suffixAfterThePrefixIsTheNumber() {
        assertEquals(12, CreatePblockDialog.parseSuffixNumber("pblock_", "pblock_12"));
        assertThrows(NumberFormatException.class, () -> CreatePblockDialog.parseSuffixNumber("pblock_", "pblock_cpu"));
        assertThrows(NumberFormatException.class, () -> CreatePblockDialog.parseSuffixNumber("pblock_", "pblock_"));
    }
}
