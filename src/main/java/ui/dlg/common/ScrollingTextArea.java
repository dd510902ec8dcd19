/*
 * Text area for the exception report that keeps its natural size inside a scroll pane.
 */
package ui.dlg.common;

import javax.swing.JTextArea;

class ScrollingTextArea extends JTextArea
{
    final HExceptionDialog dialog;
    ScrollingTextArea(HExceptionDialog dialog, String text)
    {
        super(text);
        this.dialog = dialog;
    }

    /**
     * Returning false here and below makes the pane scroll instead of stretching or squeezing the
     * text.
     */
    public boolean getScrollableTracksViewportWidth()
    {
        return false;
    }

    public boolean getScrollableTracksViewportHeight()
    {
        return false;
    }
}
