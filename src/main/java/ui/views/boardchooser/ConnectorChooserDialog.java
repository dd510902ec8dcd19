/*
 * Dialog that lets the user pick one connector compatible with a given part. createActionContent
 * collects the distinct vendors, board revisions and categories of those connectors and builds
 * four filter boxes and a reset button around a ConnectorTable. It also links table selection to a
 * board image preview. The constructor then preselects the given connector and sizes the columns.
 */
package ui.views.boardchooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.BoardComponent;
import ui.data.BoardComponentIterator;
import ui.data.BoardPart;
import ui.data.CoverageLevel;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

class ConnectorChooserDialog extends AbstractInfoDialog {
    private BoardComponent part;
    /**
     * Package-visible so FilterChangeAction and ConnectorSelectionListener can reach it; it stays
     * null when createActionContent shows the no-connectors message instead of a table.
     */
    ConnectorTable connectorTable;
    private Project m_project;

    public ConnectorChooserDialog(Component parent, Project project,
                                  BoardComponent part, BoardComponent selectedConnector) {
        super(parent, "Select Board Connector");
        this.m_project = project;
        this.part = part;

        init();

        // Guarded because the table exists only when compatible connectors were found; a connector
        // that is not listed yields row -1.
        if (connectorTable != null) {
            int row = connectorTable.indexOfConnector(selectedConnector);
            connectorTable.selectRow(row);
        }

        // The preferred size is the 550 by 500 base passed through SwingUtils.scaleSize, and it is
        // set before the columns are sized.
        Dimension d = SwingUtils.scaleSize(550, 500);
        setPreferredSize(d);
        if (connectorTable != null) {
            connectorTable.sizeAllColumns();
        }
    }

    public BoardComponent getSelectedConnector() {
        // Row -1, meaning no table or no selected row, maps to a null connector.
        int row = connectorTable != null ? connectorTable.getSelectedRow() : -1;
        return row >= 0 ? connectorTable.getConnector(row) : null;
    }

    @Override
    public HResource getInfoResource() {
        return null;
    }

    @Override
    protected String getInfoText() {
        return "Select an FMC connector";
    }

    protected Component createActionContent() {
        List vendorList = new ArrayList();
        List boardRevList = new ArrayList();
        List compatibilityList = new ArrayList();
        List categoryList = new ArrayList();

        // The three lists grow together, one entry per compatible connector, so duplicates are
        // kept here and removed below.
        BoardComponentIterator cIter = part.getBoard().getCompatibleConnectors(m_project, part);
        for (BoardComponent con : (Iterable<BoardComponent>) cIter) {
            BoardPart board = con.getBoard();
            vendorList.add(board.getVendor());
            boardRevList.add(board.getRevision());
            categoryList.add(con.getCategory());
        }
        // All three lists are empty together, exactly when no compatible connector exists; only a
        // message is then returned and connectorTable is never created.
        if (vendorList.isEmpty() || boardRevList.isEmpty() || categoryList.isEmpty()) {
            JPanel content = new JPanel(new BorderLayout());
            JLabel msg = new JLabel("No compatible connectors found");
            content.add(msg);
            return content;
        }

        // Duplicates are dropped through a HashSet, the rest is sorted with the natural
        // comparator, and 'All' is put first so it becomes the box's default.
        List vendors = new ArrayList(new HashSet(vendorList));
        Collections.sort(vendors, Strings.getNaturalComparator());
        vendors.add(0, "All");
        // Revisions get two leading entries: for example B, A, B become A, B, then Latest, A, B,
        // then All, Latest, A, B.
        List boardRevs = new ArrayList(new HashSet(boardRevList));
        Collections.sort(boardRevs, Strings.getNaturalComparator());
        boardRevs.add(0, "Latest");
        boardRevs.add(0, "All");
        // The compatibility choices come from every CoverageLevel constant rather than from the
        // connectors, so a level may match no row.
        compatibilityList.addAll(Arrays.asList(CoverageLevel.values()));
        compatibilityList.add(0, "All");
        List categories = new ArrayList(new HashSet(categoryList));
        Collections.sort(categories, Strings.getNaturalComparator());
        categories.add(0, "All");

        // Index 0 holds 'All' in every list; these are the values the reset button restores.
        Object vendorDefault = vendors.get(0);
        Object boardRevDefault = boardRevs.get(0);
        Object compatibilityDefault = compatibilityList.get(0);
        Object categoryDefault = categories.get(0);

        GridPanel filterPanel = new GridPanel();
        HComboBox vendorFilter =
                filterPanel.createComboBox(0, 0, "Vendor",
                        PAResourceKey2.PartUtils_VENDOR,
                        vendors.iterator(), false, true);
        HComboBox boardRevFilter =
                filterPanel.createComboBox(0, 1, "Board Rev",
                        PAResourceKey2.PartUtils_BOARD_REV,
                        boardRevs.iterator(), false, true);
        HComboBox compatibilityFilter =
                filterPanel.createComboBox(0, 2, "Compatibility",
                        PAResourceKey2.PartUtils_COMPATIBILITY,
                        compatibilityList.iterator(), false, true);
        HComboBox categoryFilter =
                filterPanel.createComboBox(0, 3, "Category",
                        PAResourceKey2.PartUtils_CATEGORY,
                        categories.iterator(), false, true);

        // One action instance serves all four boxes, so any change reapplies all four current
        // selections.
        Action filterBoxAction =
                new FilterChangeAction(this, vendorFilter, boardRevFilter, compatibilityFilter, categoryFilter);
        vendorFilter.addActionListener(filterBoxAction);
        boardRevFilter.addActionListener(filterBoxAction);
        compatibilityFilter.addActionListener(filterBoxAction);
        categoryFilter.addActionListener(filterBoxAction);

        Action resetFilterBoxes =
                new ResetFiltersAction(this,
                        vendorFilter, vendorDefault,
                        boardRevFilter, boardRevDefault,
                        compatibilityFilter, compatibilityDefault,
                        categoryFilter, categoryDefault);
        JPanel buttonPanel = new JPanel(new FlowLayout());
        buttonPanel.add(new JButton(resetFilterBoxes));
        filterPanel.addComponent(0, 4, buttonPanel, true);

        JPanel filterPanelWrapper = new JPanel(new BorderLayout());
        filterPanelWrapper.add(filterPanel);
        BoardImagePanel imagePanel = new BoardImagePanel();
        imagePanel.setPreferredSize(new Dimension(150, 150));
        filterPanelWrapper.add(imagePanel, BorderLayout.EAST);

        // The table is created and stored in connectorTable inside this call; the selection
        // listener below reads it back through the dialog.
        FilterHistoryPanel listPanel = PartsUtils.createFilterPanel(connectorTable = new ConnectorTable(m_project, part));
        connectorTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        connectorTable.getSelectionModel().addListSelectionListener(
                new ConnectorSelectionListener(this, imagePanel));

        JPanel content = new JPanel(new BorderLayout());
        content.add(filterPanelWrapper, BorderLayout.PAGE_START);
        content.add(listPanel);

        return content;
    }
}
