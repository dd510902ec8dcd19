/*
 * A hyperlink button that shows a tree table link cell and remembers the view row and column it
 * was made for. The click listener turns those into model indices. Its tooltip uses the owning
 * view's tooltip font and colors when any of them is set.
 */
package ui.utils.swing.table.generic.model;

import javax.swing.JToolTip;

import ui.utils.jide.button.HyperlinkButton;
import ui.utils.jide.tip.HCustomToolTip;
import ui.utils.swing.table.generic.HGenericTreeTableView;

/**
 * This is the actual widget displayed as a link.
 */
@SuppressWarnings("serial")
class LinkCellEditor extends HyperlinkButton {

    /**
     * These are view indices as passed by the renderer; LinkClickListener converts them to model
     * indices before using them.
     */
    int rowIndex;
    int m_columnIndex;
    final TreeTableLinkRenderer renderer;

    LinkCellEditor(TreeTableLinkRenderer renderer, int rowIndex, int columnIndex, int clickCountToStart) {
        // The renderer passes 2, so the editor starts only on a double click.
        super(clickCountToStart);
        this.renderer = renderer;
        this.rowIndex = rowIndex;
        this.m_columnIndex = columnIndex;
    }

    @Override
    public JToolTip createToolTip() {
        HGenericTreeTableView view = this.renderer.treeTablePanel.getView();
        // if all are nulls, just return the default
        if (view.getToolTipForegroundColor() == null && view.getToolTipBackgroundColor() == null
                && view.getToolTipFont() == null) {
            return super.createToolTip();
        }
        return new HCustomToolTip(this,
                                  view.getToolTipFont(),
                                  view.getToolTipForegroundColor(),
                                  view.getToolTipBackgroundColor());
    }

}
