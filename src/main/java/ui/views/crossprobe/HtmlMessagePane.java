package ui.views.crossprobe;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import ui.frmwork.resource.HResource;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.textfield.EditorPane;

/**
 * Read-only HTML pane used to show one message; undo tracking is stripped so its document keeps no
 * edit history.
 */
class HtmlMessagePane extends EditorPane
{

    /**
     * Constructor sets the text
     *
     * @param text for pane
     */
    HtmlMessagePane(String text, HResource resource) {
        super(resource);
        init();
        setText(text);
    }

    private void init()
    {
        // The HTML kit must be installed before the style sheet rule and listener removal, since
        // both cast the document to HTMLDocument.
        setEditorKit(new HTMLEditorKit());
        setEditable(false);
        setOpaque(true);
        setBorder(SwingUtils.createEmptyBorder());


        // Add the default font rule to the document's style sheet
        HTMLUtils.addDefaultFontCssRule((HTMLDocument)getDocument());

        // Remove the document's undoable edit listeners
        UndoableEditListener[] listeners = ((HTMLDocument)getDocument()).getListeners(UndoableEditListener.class);
        // Removes every registered undo listener, so text set later is never recorded as an
        // undoable edit.
        for (UndoableEditListener l : listeners) {
            getDocument().removeUndoableEditListener(l);
        }
    }

    /**
     * Does not track the viewport width.
     * @return false
     */
    @Override
    public boolean getScrollableTracksViewportWidth()
    {
        // Returning false keeps the preferred width instead of stretching to the viewport, so the
        // surrounding layout controls wrapping.
        return false;
    }

    /**
     * Does not track the viewport height.
     * @return false
     */
    @Override
    public boolean getScrollableTracksViewportHeight()
    {
        return false;
    }

    /**
     * Sets the colors for the selected or unselected state.
     * @param selected true if the pane is selected
     */
    void applyTheme(boolean selected)
    {
        Color fgColor;
        if (selected)
        {
            Color selectionBackground = HColorUtils.getSelectionBackground();
            fgColor = HColorUtils.getSelectionForeground();

            // In the unselected branch the background and selected text color are left as they
            // were.
            setSelectedTextColor(fgColor);
            setBackground(selectionBackground);
        }
        else
        {
            // Copies the RGB into a plain Color, so the theme's UI resource is not installed as
            // the foreground.
            fgColor = new Color(UIManager.getColor("Tree.textForeground").getRGB());
        }

        setForeground(fgColor);
    }

    /**
     * Uses the emphasized border if true, else the plain border.
     * @param hasText true for the emphasized border
     */
    void setEmphasized(boolean hasText)
    {
        if (hasText)
        {
            setBorder(BaseTreeRenderer.selectedBorder);
        }
        else
        {
            setBorder(BaseTreeRenderer.emptyBorder);
        }
    }

}
