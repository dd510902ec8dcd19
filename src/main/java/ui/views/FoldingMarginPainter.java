/*
 * Folding icon painter for the console editor whose preferred width is 25 passed through
 * SwingUtils.scaleSize.
 */
package ui.views;

import ui.utils.lnf.CodeFoldingIconPainter;
import ui.utils.swing.SwingUtils;

class FoldingMarginPainter extends CodeFoldingIconPainter {
    @Override
    public int getPreferredWidth() {
        return SwingUtils.scaleSize(25.0F);
    }

    FoldingMarginPainter(ConsoleEditor editor) {
        this.editor = editor;
    }
    private final ConsoleEditor editor;
}
