/*
 * Second text-preview editor, paired with TextContentArea for fading swaps; getFont likewise
 * returns the named "Monospaced" font whatever was assigned.
 */
package ui.dlg.common.chooser.completion;

import java.awt.Font;

import ui.utils.lnf.SyntheticaBorders;
import ui.views.editor.CodeEditor2;

class TextContentAreaAlt extends CodeEditor2
{
    final FileInfoPanel owner;

    TextContentAreaAlt(FileInfoPanel parent)
    {
        super();
        this.owner = parent;
    }

    @Override
    public Font getFont()
    {
        return SyntheticaBorders.createNamedFont("Monospaced");
    }
}
