package ui.dlg.designs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/** The ELF file list: empty until given the files, then shows each file's name and check state. */
class ElfFileListModelTest {

    @Test
    void listShowsFileNamesAndTheirCheckStateOnceFilesAreSet() {
        ElfFileListModel model = new ElfFileListModel();
        assertEquals(0, model.getSize());

        ArrayList<SelectableItem> files = new ArrayList<>();
        files.add(new SelectableItem("/sw/app.elf", true));
        files.add(new SelectableItem("/sw/boot.elf", false));
        model.setFileList(files);

        assertEquals(2, model.getSize());
        assertEquals("/sw/boot.elf", model.getElementAt(1));
        assertTrue(model.isSelected(0));
        assertFalse(model.isSelected(1));
    }
}
