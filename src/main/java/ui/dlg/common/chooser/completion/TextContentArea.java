/*
 * Editor used by the file info panel for text previews; getFont ignores any assigned font and
 * returns the named "Monospaced" font.
 */
package ui.dlg.common.chooser.completion;

import java.awt.Font;

import ui.utils.lnf.SyntheticaBorders;
import ui.views.editor.CodeEditor2;

class TextContentArea extends CodeEditor2
{
    final FileInfoPanel owner;
    
    TextContentArea(FileInfoPanel parent)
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
