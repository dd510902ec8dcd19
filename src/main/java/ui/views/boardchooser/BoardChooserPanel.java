/*
 * Shows three cascading filter combos (vendor, name, board revision) above a board table with a
 * text search panel. update rebuilds the combos in that order: vendor choices come from every
 * board part of the project, name choices follow the chosen vendor, and revision choices follow
 * the chosen name; then the table is refreshed. getBoardParts applies the same three selections to
 * a copy of the project's board parts. Each FilterComboBox adds itself to combos and registers
 * this panel as its item listener, so picking an entry calls update through itemStateChanged. The
 * sentinel entries "All", "All Remaining" and "Latest" mean the same thing in both methods.
 */
package ui.views.boardchooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import ui.data.BoardPart;
import ui.dialog.UpdateBoardDialog;
import ui.frmwork.event.EventSuspender;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceButton2;
import ui.data.common.ProjectSettings;

public class BoardChooserPanel extends JPanel implements ItemListener, PartsProvider, FilterPanel {
    /**
     * Choices are "All" followed by the sorted distinct vendors; name and revision combos follow
     * the same rebuild pattern in update.
     */
    protected ItemBlockingComboBox vendorCombo;
    protected ItemBlockingComboBox nameCombo;
    protected ItemBlockingComboBox revCombo;
    /**
     * Filled by each FilterComboBox constructor, so it holds the three combos once
     * buildFilterPanel has run; update passes it to PartsUtils.setAllEnabled.
     */
    List combos = new ArrayList();

    private BoardTable boardTable;
    private Project m_project;
    private Component filterHeader;
    private FilterHistoryPanel searchPanel;
    private ResourceButton2 updateButton;

    public BoardChooserPanel(Project proj) {
        super(new BorderLayout());
        m_project = proj;

        setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
        // m_project is assigned first because buildFilterPanel tests it for null when deciding
        // whether to add the update button; the combos must also exist before any update call.
        filterHeader = buildFilterPanel();
        add(filterHeader, "North");
        String title = "Board Table";
        boardTable = new BoardTable(m_project, this, ResourceStrings.BoardChooser_BOARD_TABLE);
        // Added without a constraint, so BorderLayout puts the search panel in the centre, below
        // the filter header.
        searchPanel = PartsUtils.createFilterPanel(boardTable);
        add(searchPanel);
        
        
        BiFunction<TableModel, Boolean, JTable> fun = (model, isDup) -> {
        	BoardTable bt = new BoardTable(m_project, this, null);
        	bt.putClientProperty("HTable.originalSetModel", true);
        	bt.setModel(model);
        	return bt;
        };
    }

    /**
     * Delegates to the table's attribute values; the map is whatever BoardTable returns.
     */
    public Map getSelectionState() {
        return boardTable.getAttributeValues();
    }

    /**
     * Passing true hides the combo header and passes false to setSearchPanelShowing; passing false
     * shows the header and passes true.
     */
    public void setSearchMode(boolean isSearch) {
        filterHeader.setVisible(!isSearch);
        searchPanel.setSearchPanelShowing(!isSearch);
    }

    public void saveFilterHistory() {
        searchPanel.saveFilterHistory();
    }

    public void addTableMouseListener(MouseListener l) {
        boardTable.addMouseListener(l);
    }

    public void removeTableMouseListener(MouseListener l) {
        boardTable.removeMouseListener(l);
    }

    public void addTableKeyListener(KeyListener l) {
        boardTable.addKeyListener(l);
    }

    public void removeTableKeyListener(KeyListener l) {
        boardTable.removeKeyListener(l);
    }

    /**
     *  Adds {@code l} to the table's selection model if it is a {@link ListSelectionListener}
     *  and to the table's model if it is a {@link TableModelListener}.
     */
    public void addTableListener(Object l) {
        if(l instanceof ListSelectionListener) {
            ListSelectionModel selectionModel = boardTable.getSelectionModel();
            selectionModel.addListSelectionListener((ListSelectionListener) l);
        }
        // The two checks are independent, so an object implementing both interfaces is attached to
        // both the selection model and the table model.
        if(l instanceof TableModelListener) {
            TableModel tableModel = boardTable.getModel();
            tableModel.addTableModelListener((TableModelListener)l);
        }
    }

    public void removeTableListener(Object l) {
        if(l instanceof ListSelectionListener) {
            ListSelectionModel selectionModel = boardTable.getSelectionModel();
            selectionModel.removeListSelectionListener((ListSelectionListener) l);
        }
        if(l instanceof TableModelListener) {
            // Removes from the model the table holds now; if the model was replaced after adding,
            // the listener stays on the old one.
            TableModel tableModel = boardTable.getModel();
            tableModel.removeTableModelListener((TableModelListener)l);
        }
    }

    public void selectBoard(BoardPart part) {
        int row = boardTable.indexOfBoard(part);
        // indexOfBoard gives a negative index for a part not in the table, and the selection is
        // then cleared instead of leaving a stale row selected.
        if (row >= 0) {
            boardTable.selectRow(row);
        } else {
            boardTable.clearSelection();
        }
    }

    public BoardPart getSelectedBoard() {
        return boardTable.getSelectedBoard();
    }

    //
    // implementation of PartsProvider
    //
    @Override
    public List getBoardParts() {
        EventSuspender.setSuspended(true);
        // Copies the project's list so the filters below can remove entries without changing the
        // source; only this first fetch runs with EventSuspender set.
        List parts = new ArrayList(BoardPart.getBoardParts(m_project));
        EventSuspender.setSuspended(false);

        // get all the selection values:
        Object selV = vendorCombo.getSelectedItem();
        Object selN = nameCombo.getSelectedItem();
        Object selR = revCombo.getSelectedItem();

        if (selV != null && !"All".equals(selV)) {
            // Iterates the project's list rather than the copy, removing each part whose vendor
            // differs, so the copy is never modified while it is being iterated.
            for (Iterator iter = BoardPart.getBoardParts(m_project).iterator();
                    iter.hasNext(); ) {
                BoardPart part = (BoardPart)iter.next();
                if (!selV.equals(part.getVendor())) {
                    // this parts vendor doesn't match the selection, remove it:
                    parts.remove(part);
                }
            }
        }

        // Filter out Name
        if (selN != null && !"All".equals(selN)) {
            Collection names = new HashSet();
            // "All Remaining" accepts every entry currently in the name combo; with vendor Acme
            // offering names A and B, parts named A or B are kept.
            if ("All Remaining".equals(selN)) {
                int nameCount = nameCombo.getItemCount();
                for (int i = 0; i < nameCount; ++i) {
                    names.add(nameCombo.getItemAt(i));
                }
            } else {
                names.add(selN);
            }
            // Walks backwards so removing index i never shifts an element not yet visited.
            for (int i=parts.size()-1; i>=0; --i) {
                BoardPart part = (BoardPart)parts.get(i);
                if (!names.contains(part.getDisplayName())) {
                    // this parts name doesn't match the selection, remove it:
                    parts.remove(i);
                }
            }
        }

        // Filter out Rev
        if (selR != null && !selR.equals("All")) {
            if (selR.equals("Latest")) {
                // Keeps only parts that are also in the project's latest board parts, matched by
                // equals.
                parts.retainAll(BoardPart.getLatestBoardParts(m_project));
            } else {
                Collection revs = new HashSet();
                revs.add(selR);
                for (int i=parts.size()-1; i>=0; --i) {
                    BoardPart part = (BoardPart)parts.get(i);
                    if (!revs.contains(part.getRevision())) {
                        // this parts rev doesn't match the selection, remove it:
                        parts.remove(i);
                    }
                }
            }
        }

        return parts;
    }

    @Override
    public void update() {
        // Order matters: name choices read the vendor selection after the vendor model is reset,
        // and revision choices read the name selection after that.
        PartsUtils.setAllEnabled(combos, true);

        // VENDOR CHOICE CHANGED:-----------------------------
        Object selV = vendorCombo.getSelectedItem();
        Set allVendors = new HashSet();
        for (Iterator iter = BoardPart.getBoardParts(m_project).iterator();
                iter.hasNext(); ) {
            BoardPart part = (BoardPart)iter.next();
            allVendors.add(part.getVendor());
        }
        List vendorChoices = new ArrayList(allVendors);
        Collections.sort(vendorChoices, Strings.getAlphanumComparator());
        vendorChoices.add(0, "All");
        // DefaultComboBoxModel selects its first element, so if the previous vendor is no longer
        // offered the selection falls back to "All".
        vendorCombo.setModel(new javax.swing.DefaultComboBoxModel(vendorChoices.toArray()));
        if (vendorChoices.contains(selV)) {
            vendorCombo.setSelectedItem(selV);
        }


        // NAME CHOICE CHANGED:-------------------------------
        Object selN = nameCombo.getSelectedItem();
        Object nameV = vendorCombo.getSelectedItem();
        Set names = new HashSet();
        List nameChoices;
        // With vendor "All", every display name is offered after "All"; with a specific vendor,
        // only that vendor's names are offered after "All Remaining", so a previous "All" name
        // selection falls back to "All Remaining".
        if ("All".equals(nameV)) {
            for (Iterator iter = BoardPart.getBoardParts(m_project).iterator();
                    iter.hasNext(); ) {
                BoardPart part = (BoardPart)iter.next();
                names.add(part.getDisplayName());
            }
            nameChoices = new ArrayList(names);
            Collections.sort(nameChoices, Strings.getAlphanumComparator());
            nameChoices.add(0, "All");
        } else {
            for (Iterator iter = BoardPart.getBoardParts(m_project).iterator();
                    iter.hasNext(); ) {
                BoardPart part = (BoardPart)iter.next();
                if (part.getVendor().equals(nameV)) {
                    names.add(part.getDisplayName());
                }
            }
            nameChoices = new ArrayList(names);
            Collections.sort(nameChoices, Strings.getAlphanumComparator());
            // When no part has the chosen vendor the list stays empty, the name combo has no items
            // and its selection becomes null.
            if (!nameChoices.isEmpty()) {
                nameChoices.add(0, "All Remaining");
            }
        }
        nameCombo.setModel(new javax.swing.DefaultComboBoxModel(nameChoices.toArray()));
        if (nameChoices.contains(selN)) {
            nameCombo.setSelectedItem(selN);
        }


        // REV CHOICE CHANGED:--------------------------------
        Object selR = revCombo.getSelectedItem();
        // For a null name selection the else branch matches no display name, so only "Latest" and
        // "All" are offered.
        Object revV = nameCombo.getSelectedItem();
        Set revisions = new HashSet();
        if ("All".equals(revV)) {
            for (Iterator iter = BoardPart.getBoardParts(m_project).iterator();
                    iter.hasNext(); ) {
                BoardPart part = (BoardPart)iter.next();
                revisions.add(part.getRevision());
            }
        } else if ("All Remaining".equals(revV)) {
            // Collects revisions of every name listed in the name combo, i.e. the names of the
            // selected vendor.
            int nameCount = nameCombo.getItemCount();
            for (int i = 0; i < nameCount; ++i) {
                Object name = nameCombo.getItemAt(i);
                for (Iterator iter = BoardPart.getBoardParts(m_project).iterator();
                        iter.hasNext(); ) {
                    BoardPart part = (BoardPart)iter.next();
                    if (part.getDisplayName().equals(name)) {
                        revisions.add(part.getRevision());
                    }
                }
            }
        } else {
            for (Iterator iter = BoardPart.getBoardParts(m_project).iterator();
                    iter.hasNext(); ) {
                BoardPart part = (BoardPart)iter.next();
                if (part.getDisplayName().equals(revV)) {
                    revisions.add(part.getRevision());
                }
            }
        }
        List revChoices = new ArrayList(revisions);
        Collections.sort(revChoices, Strings.getAlphanumComparator());
        revChoices.add(0, "All");
        // Inserted at index 0 after "All", giving for revisions {2.0, 1.0} the order [Latest, All,
        // 1.0, 2.0]; "Latest" is therefore the fallback selection.
        revChoices.add(0, "Latest");
        revCombo.setModel(new javax.swing.DefaultComboBoxModel(revChoices.toArray()));
        if (revChoices.contains(selR)) {
            revCombo.setSelectedItem(selR);
        }

        // Runs after all three combos are settled, so the table reads final selections.
        boardTable.update();

        PartsUtils.setAllEnabled(combos, false);
    }

    @Override
    public void reset() {
        // update afterwards rebuilds every combo, keeping "All" only where it is still offered.
        vendorCombo.setSelectedItem("All");
        nameCombo.setSelectedItem("All");
        revCombo.setSelectedItem("All");
        update();
    }

    //
    // implementation of ItemListener
    //
    // update this component when the selections change
    @Override
    public void itemStateChanged(ItemEvent ie) {
        // Ignores DESELECTED events, so each change of selection triggers one update rather than
        // two.
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            update();
        }
    }

    /**
     * Builds the header: the reset hyperlink (plus the update button when enabled) on top and the
     * three label/combo pairs below.
     */
    private Component buildFilterPanel() {
        // build the FilterComboBoxes:
        vendorCombo = new FilterComboBox(this, ResourceStrings.BoardChooser_VENDOR);
        JLabel vendorLabel = new JLabel("Vendor: ");
        vendorLabel.setLabelFor(vendorCombo);

        nameCombo = new FilterComboBox(this, ResourceStrings.BoardChooser_NAME);
        // The prototype value fixes the name combo's preferred width regardless of its contents.
        nameCombo.setPrototypeDisplayValue("Kintex UltraScale+ KCU116 Evaluation Platform");
        JLabel nameLabel = new JLabel("Name: ");
        nameLabel.setLabelFor(nameCombo);

        revCombo = new FilterComboBox(this, ResourceStrings.BoardChooser_BOARD_REV);
        JLabel revLabel = new JLabel("Board Rev: ");
        revLabel.setLabelFor(revCombo);

        // layout the filter fields:
        JPanel filterFields = new JPanel();
        GroupLayout layout = new GroupLayout(filterFields);

        filterFields.setLayout(layout);

        int hVGap = 0;

        // The update button exists only with the board store setting on and no project; after its
        // dialog closes, update reloads choices from the refreshed parts.
        if(ProjectSettings.isEnableXHubBoardStore() && (m_project == null)) {
            hVGap = 5;
            updateButton =  new ResourceButton2("Update Board Repositories", ResourceStrings.BoardChooser_UPDATE_BOARD_REPOSITORIES);
            updateButton.addActionListener(e -> {
                UpdateBoardDialog d = new UpdateBoardDialog(BoardChooserPanel.this, null);
                d.showDialog();
                update();
            });
        }

        // The gaps between pairs can stretch to Short.MAX_VALUE, so extra width goes into the gaps
        // rather than into the combos.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(vendorLabel)
                .addComponent(vendorCombo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(nameLabel)
                .addComponent(nameCombo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(revLabel)
                .addComponent(revCombo)
        );
        // All labels and combos sit in one row aligned on their text baseline.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(vendorLabel)
                .addComponent(vendorCombo)
                .addComponent(nameLabel)
                .addComponent(nameCombo)
                .addComponent(revLabel)
                .addComponent(revCombo)
        );

        // build the reset all filters hyperlink:
        ResetAction resetAction = new ResetAction(this);
        String tip = "reset all filters";
        // Clicking the link runs ResetAction, which calls reset on this panel.
        HyperlinkButton resetAllFilters = new HyperlinkButton("Reset All Filters", resetAction, ResourceStrings.BoardChooser_RESET_ALL_FILTERS);    
        // put the filter fields and reset all filters hyperlink into a
        // panel:
        JPanel filterPanel = new JPanel(new BorderLayout(0, hVGap));
        // Leaves 30 pixels of empty space between the header and the table below.
        filterPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 30, 0));
        JPanel container = new JPanel(new BorderLayout());
        container.add(resetAllFilters, BorderLayout.WEST);
        // A non-null updateButton already implies the setting was on when it was built; the
        // setting is read again here.
        if(ProjectSettings.isEnableXHubBoardStore() && (updateButton != null)) {
            container.add(updateButton, BorderLayout.EAST);
        }
        filterPanel.add(container, BorderLayout.NORTH);
        filterPanel.add(filterFields,BorderLayout.CENTER);

        return filterPanel;
    }

    BoardTable getBoardTable() {
        return boardTable;
    }
}
