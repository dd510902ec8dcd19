/*
 * Code editor used by CommandReferenceDialog whose getFont always returns the look-and-feel's
 * monospaced font, whatever font has been set on it.
 */
package ui.dlg.common;

import java.awt.Font;

import ui.utils.lnf.SyntheticaBorders;
import ui.views.editor.CodeEditor2;

/**
 * Text pane displays monospaced text.
 * 
 */
class MonospacedTextPane extends CodeEditor2 {
    final CommandReferenceDialog owner;

    MonospacedTextPane(CommandReferenceDialog crd) {
        owner = crd;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Font getFont() {
        return SyntheticaBorders.getFont(Font.MONOSPACED);
    }
}
