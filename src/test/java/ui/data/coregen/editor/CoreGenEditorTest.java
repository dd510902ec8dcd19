package ui.data.coregen.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Parameter editors of the IP customization dialog. */
class CoreGenEditorTest {

    @Test
    void tableRowKeepsTrailingEmptyItems() {
        ParamRow row = new ParamRow(null, "C_LIST", "a,b,,", true);
        assertEquals("a,b,,", row.getValue());
        row.setItem(3, "d");
        assertEquals("a,b,,d", row.getValue());
    }
}
