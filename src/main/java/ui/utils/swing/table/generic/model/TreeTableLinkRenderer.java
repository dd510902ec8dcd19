/*
 * Renders and edits tree table cells as hyperlinks. Each request builds a new LinkCellEditor for
 * that view cell. The single LinkClickListener set in the constructor handles clicks from all of
 * them and uses the panel and model kept here.
 */
package ui.utils.swing.table.generic.model;

import com.jidesoft.grid.HyperlinkTableCellEditorRenderer;

import java.awt.Component;

import javax.swing.JTable;

import ui.resource.RdiResource;
import ui.utils.swing.table.generic.HGenericTreeTablePanel;

/**
 * Class TreeTableLinkRenderer
 * <p>
 * Hyperlink editor/renderer for tree table cells; clicking a link shows the
 * cell's popup text.
 */
@SuppressWarnings("serial")
public class TreeTableLinkRenderer extends HyperlinkTableCellEditorRenderer {

    HGenericTreeTablePanel treeTablePanel;
    GenericTreeTableModel m_treeTableModel;

    public TreeTableLinkRenderer(HGenericTreeTablePanel treeTablePanel, GenericTreeTableModel treeTableModel) {
        super();
        this.treeTablePanel = treeTablePanel;
        this.m_treeTableModel = treeTableModel;
        // One listener serves every link component made by this renderer; it tells cells apart by
        // the editor that fired.
        setActionListener(new LinkClickListener(this));
    }

    @Override
    public Component createTableCellEditorRendererComponent(final JTable table, final int rowIndex, final int columnIndex) {
        // A new component is made for each cell request, so each one carries its own row and
        // column indices.
        LinkCellEditor label = new LinkCellEditor(this, rowIndex, columnIndex, 2);
        label.setResource(RdiResource.HGenericLinkCellEditorRenderer_CLICK_LINK);
        return label;
    }
}
