package ui.dlg.byteplanner;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * The listener for the mig details popup
 * <p>
 */
class PanelResizeListener extends ComponentAdapter
{
    final MigDetailsPanel detailsPanel;

    PanelResizeListener(MigDetailsPanel detailsPanel)
    {
        super();
        this.detailsPanel = detailsPanel;
    }

    /**
     * The event handler is executed when the details panel is resized.  Because
     * the text uses a variable amount of horizontal space depending on the width,
     * the list cell renderer is reset.
     */
    @Override
    public void componentResized(ComponentEvent e)
    {
        // The first resize always passes this check because lastWidth starts at 0.
        if (detailsPanel.lastWidth == e.getComponent().getWidth())
        {
            // has width changed - the height is of no interest
            return;
        }

        // Force reset of list cell renderer, so that word wrapping works properly.
        if (detailsPanel.migList != null)
            detailsPanel.migList.setCellRenderer(new ErrorListCellRenderer(detailsPanel.dialog));

        // The dialog's width is stored here, and the next event compares it with the resized
        // component's width.
        detailsPanel.lastWidth = detailsPanel.dialog.getWidth();
    }

}
