package ui.views.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Replace in the editor: a typed "\n" in the replace text stands for a line break. */
class EscapingFindAndReplaceTest {

    @Test
    void typedNewlinesInReplaceTextBecomeLineBreaks() {
        EscapingFindAndReplace fr = new EscapingFindAndReplace();
        fr.setReplaceText("a;\\nb;\\n");
        assertEquals("a;\nb;\n", fr.getReplaceText());
    }
}
