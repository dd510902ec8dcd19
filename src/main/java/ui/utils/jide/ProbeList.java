/*
 * Builds a two-list chooser on a split pane: the left list shows the items of one DualListModel
 * that can still be picked, and the right list shows the picked ones, sorted by a natural
 * comparator. Both lists are views over that same model through DuplicateAwareListModelWrapper
 * instances, so moving an item never copies it. Moving right adds the item's model index to the
 * model's selection, and moving left removes it. resetFindResults and refreshSelectedModel rebuild
 * the two views' index arrays from that selection. Buttons come from Actions stored in
 * buttonTriplets under their command keys, and those keys also name the buttons. A shared
 * DualListEventHandler receives model, list and property events, so initComponent must run before
 * setModel attaches it.
 */
package ui.utils.jide;

import com.jidesoft.grid.GridIconsFactory;
import com.jidesoft.icons.IconsFactory;
import com.jidesoft.list.DefaultDisableableListSelectionModel;
import com.jidesoft.list.DualList;
import com.jidesoft.list.DualListModel;
import com.jidesoft.list.ListModelWrapperUtils;
import com.jidesoft.list.ListUtils;
import com.jidesoft.list.SortableListModel;
import com.jidesoft.swing.JideBorderLayout;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.NullPanel;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.utils.PortingUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.collection.couples.Pair;
import ui.utils.collection.couples.Triplet;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.label.HLabel;

/**
 * 한 set의 Object 를 다른 set으로 넘기는 컴포넌트 클래스
 */
public class ProbeList extends ThemedSplitPane {
	/**
	 * Client property key that setButtonEnabled(false) puts on an Action; while it holds
	 * Boolean.TRUE, enableAction keeps that action disabled whatever the list state.
	 */
	public static final String CLIENT_PROPERTY_ALWAYS_DISABLED = "HDualList.alwaysDisabled";
	public static final String SORT_ACTION_KEY = "sort";
	public static final String RIGHT_HINT_TEXT = "Use the buttons on the right to move items to this list.";
	public static final String LEFT_HINT_TEXT = "Use the buttons on the left to move items to this list.";
	protected boolean ignoreChanges;
	/**
	 * When false, appendSelected and insertSelectedAtAnchor skip items whose model index is
	 * already selected; when true the same item can be moved right more than once.
	 */
	private boolean allowDuplicates;
	/**
	 * Values of moveMode read by moveRight: INSERT_MODE inserts at the right list's anchor row,
	 * and any other value appends.
	 */
	public static final int INSERT_MODE = 0;
	public static final int APPEND_MODE = 1;
	protected int moveMode;
	/**
	 * The single backing model; its selection is the content of the right list and its other items
	 * feed the left list.
	 */
	protected DualListModel model;
	/**
	 * Left-list view over model, rebound and re-indexed by resetFindResults.
	 */
	protected DuplicateAwareListModelWrapper findModel;
	/**
	 * Right-side view of the selected indices; the right list shows it only through
	 * sortedSelectedModel, so right-list rows must be mapped through ListModelWrapperUtils before
	 * they are used as model indices.
	 */
	protected DuplicateAwareListModelWrapper selectedModel;
	protected SortableListModel sortedSelectedModel;
	protected JList originalList;
	protected JList selectedList;
	protected JLabel findResultsLabel;
	protected String findResultsText;
	protected Container selectedButtonPanel;
	protected JLabel selectedNamesLabel;
	protected String selectedNamesText;
	public JComponent originalListPane;
	public JComponent originalScrollPane;
	public JComponent selectedListPane;
	public JComponent selectedScrollPane;
	private OverlayPanel originalOverlay;
	private OverlayPanel selectedOverlay;
	protected Container leftRightButtonPanel;
	protected Container topBottomButtonPanel;
	/**
	 * Static, so one instance is shared by every ProbeList; getCellRenderer creates it on first
	 * use.
	 */
	private static ListCellRenderer sharedDefaultRenderer;
	private ListCellRenderer defaultDisabledRenderer;
	private ListCellRenderer cellRenderer;
	private ListCellRenderer disabledCellRenderer;
	private ListCellRenderer selectedCellRenderer;
	/**
	 * Maps each action command key such as "moveRight" or "sort" to a Triplet of the Action, its
	 * fallback text and its HResource; button creation, enabling, visibility and performAction all
	 * look actions up here.
	 */
	private Map buttonTriplets;
	private DualListEventHandler listener;
	private boolean adjusting;
	protected boolean multiSelection;
	/**
	 * Read by updateSortIcon to choose between the ascending and descending icon and resource.
	 */
	boolean sortDescending;
	private ResourceJideButton sortButton;
	private ResourceJideButton moveLeftButton;
	private ResourceJideButton moveRightButton;
	private ResourceJideButton moveAllLeftButton;
	private ResourceJideButton moveAllRightButton;
	private ResourceJideButton moveUpButton;
	private ResourceJideButton moveDownButton;
	private ResourceJideButton moveToTopButton;
	private ResourceJideButton moveToBottomButton;

	public ProbeList() {
		this(true);
	}

	public ProbeList(boolean multiSelection) {
		this(new DualListModel2(), multiSelection);
	}

	public ProbeList(Object[] items) {
		this(items, true);
	}

	/**
	 * A null or empty array leaves the new model empty; otherwise the items are added in array
	 * order.
	 */
	public ProbeList(Object[] items, boolean multiSelection) {
		this(new DualListModel2(), multiSelection);
		// Unwraps getModel down to the DualListModel2 passed to the delegated constructor, so the
		// cast holds.
		DualListModel2 actualListModel = (DualListModel2) ListModelWrapperUtils.getActualListModel(getModel());
		if (items != null && items.length > 0) {
			actualListModel.addAll(Arrays.asList(items));
		}
	}

	public ProbeList(List items) {
		this(items, true);
	}

	/**
	 * A null or empty list leaves the new model empty.
	 */
	public ProbeList(List items, boolean multiSelection) {
		this(new DualListModel2(), multiSelection);
		DualListModel2 actualListModel = (DualListModel2) ListModelWrapperUtils.getActualListModel(getModel());
		if (items != null && !items.isEmpty()) {
			actualListModel.addAll(items);
		}
	}

	public ProbeList(DualListModel model) {
		this(model, true);
	}

	public ProbeList(DualListModel model, boolean multiSelection) {
		this.allowDuplicates = false;
		// Starts in APPEND_MODE.
		this.moveMode = 1;
		this.findResultsText = "Find results";
		this.selectedNamesText = "Selected names";
		this.adjusting = false;
		this.sortDescending = false;
		if (model == null) {
			throw new NullPointerException("model must be non null");
		}
		// Must come before initComponent, because setupList reads it to choose the left list's
		// selection mode.
		this.setMultiSelection(multiSelection);
		// Creates the handler, lists and buttons; setModel below relies on the handler already
		// existing.
		this.initComponent();
		// As this.model is still null here, setModel applies selection mode 2
		// (MULTIPLE_INTERVAL_SELECTION) and fires a "model" property change that the handler
		// registered in initComponent receives.
		this.setModel(model);
		// Starts in single selection, replacing the mode setModel carried over (multiple interval for
		// a first model).
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Needs sortButton, which initComponent created.
		this.updateSortIcon();
	}

	public boolean isMultiSelection() {
		return this.multiSelection;
	}

	public void setMultiSelection(boolean multiSelection) {
		this.multiSelection = multiSelection;
	}

	public boolean isAdjusting() {
		return this.adjusting;
	}

	public void setAdjusting(boolean adjusting) {
		this.adjusting = adjusting;
	}

	/**
	 * Each list is a ToolTipList bound to this component and a resource, named HDualList.leftList
	 * or HDualList.rightList by side.
	 */
	protected JList createList(ListModel model, boolean left, HResource resource) {
		JList list = new ToolTipList(this, model, resource);
		list.setName(left ? "HDualList.leftList" : "HDualList.rightList");
		return list;
	}

	/**
	 * Only the left list gets a DefaultDisableableListSelectionModel; resetFindResults casts the
	 * left list's selection model to that type, so it must keep it. The right list keeps the JList
	 * default. Both lists send mouse and selection events to the shared handler and get JIDE's
	 * type-ahead search.
	 */
	protected void setupList(JList list, boolean installSelectionModel) {
		if (installSelectionModel) {
			DefaultDisableableListSelectionModel model = new DefaultDisableableListSelectionModel();
			model.setSelectionMode(this.isMultiSelection() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
			list.setSelectionModel(model);
		}

		list.addMouseListener(this.listener);
		list.addListSelectionListener(this.listener);
		SearchableUtils.installSearchable(list);
	}

	/**
	 * Detaches only the two property-change registrations made in initComponent; listeners on the
	 * lists, the wrappers and the model stay attached.
	 */
	public void removeListeners() {
		this.removePropertyChangeListener("model", this.listener);
		this.removePropertyChangeListener("componentOrientation", this.listener);
	}

	/**
	 * The handler is created first because the wrappers and setupList register it, and
	 * buttonTriplets is filled before any createButton call reads it.
	 */
	private void initComponent() {
		this.listener = new DualListEventHandler(this);
		this.addPropertyChangeListener("model", this.listener);
		this.addPropertyChangeListener("componentOrientation", this.listener);
		String rightText = "Move the selected items to the right";
		String leftText = "Move the selected items to the left";
		String allRightText = "Move all the items to the right";
		String allLeftText = "Move all the items to the left";
		String upText = "Move the selected items up";
		String downText = "Move the selected items down";
		String bottomText = "Move the selected items to the bottom";
		String topText = "Move the selected items to the top";
		String sortText = "Sort alphabetically";
		// Each action is a separate DualListEventHandler carrying its own command key; the second
		// Triplet slot is the button's fallback text.
		this.buttonTriplets = new HashMap();
		this.buttonTriplets.put("moveRight", new Triplet(this.createAction("moveRight"), "Move the selected items to the right", RdiResource.HDualList_MOVE_SELECTED_ITEMS_TO_RIGHT));
		this.buttonTriplets.put("moveLeft", new Triplet(this.createAction("moveLeft"), "Move the selected items to the left", RdiResource.HDualList_MOVE_SELECTED_ITEMS_TO_LEFT));
		this.buttonTriplets.put("moveAllRight", new Triplet(this.createAction("moveAllRight"), "Move all the items to the right", RdiResource.HDualList_MOVE_ALL_ITEMS_TO_RIGHT));
		this.buttonTriplets.put("moveAllLeft", new Triplet(this.createAction("moveAllLeft"), "Move all the items to the left", RdiResource.HDualList_MOVE_ALL_ITEMS_TO_LEFT));
		this.buttonTriplets.put("moveUp", new Triplet(this.createAction("moveUp"), "Move the selected items up", RdiResource.HDualList_MOVE_SELECTED_ITEMS_UP));
		this.buttonTriplets.put("moveDown", new Triplet(this.createAction("moveDown"), "Move the selected items down", RdiResource.HDualList_MOVE_SELECTED_ITEMS_DOWN));
		this.buttonTriplets.put("moveToTop", new Triplet(this.createAction("moveToTop"), "Move the selected items to the top", RdiResource.HDualList_MOVE_SELECTED_ITEMS_TO_TOP));
		this.buttonTriplets.put("moveToBottom", new Triplet(this.createAction("moveToBottom"), "Move the selected items to the bottom", RdiResource.HDualList_MOVE_SELECTED_ITEMS_TO_BOTTOM));
		this.buttonTriplets.put("sort", new Triplet(this.createAction("sort"), "Sort alphabetically", RdiResource.HDualList_SORT_ALPHABETICALLY));
		this.findResultsLabel = new HLabel("Find results: ", RdiResource.HDualList_FIND_RESULTS);
		// The left view is bound to model only later, when resetFindResults sets its actual model.
		this.findModel = new DuplicateAwareListModelWrapper(this);
		this.findModel.addListDataListener(this.listener);
		this.originalList = this.createList(this.findModel, true, RdiResource.HDualList_FIND_RESULTS);
		this.setupList(this.originalList, true);
		this.selectedNamesLabel = new HLabel("Selected names:", RdiResource.HDualList_SELECTED_NAMES);
		// The sort button panel sits at the trailing side of the right list's header;
		// leftRightButtonPanel briefly points to the same panel and is reassigned to its own panel
		// further down.
		this.selectedButtonPanel = this.leftRightButtonPanel = this.createButtonPanel(ButtonPanelLayout.SELECTED_LIST_BUTTON_PANEL);
		this.sortButton = this.createButton((Triplet) this.buttonTriplets.get("sort"));
		this.selectedButtonPanel.add(this.wrapCentered(this.sortButton), "fix");
		JPanel panel = new NullPanel(new BorderLayout(0, 0));
		panel.add(this.selectedNamesLabel, "Center");
		panel.add(this.selectedButtonPanel, "After");
		this.selectedModel = new DuplicateAwareListModelWrapper(this);
		this.selectedModel.addListDataListener(this.listener);
		// The right list shows the selection sorted on column 0 by Strings.getNaturalComparator.
		this.sortedSelectedModel = new SortableListModel(this.selectedModel);
		this.sortedSelectedModel.setComparator(Strings.getNaturalComparator());
		this.sortedSelectedModel.setAlwaysUseComparators(true);
		this.sortedSelectedModel.sort(0);
		this.selectedList = this.createList(this.sortedSelectedModel, false, RdiResource.HDualList_SELECTED_NAMES);
		this.setupList(this.selectedList, false);
		// Gives the left header the height of the right header panel, which also holds the sort
		// button, so both lists start at the same height.
		SwingUtils.setPreferredHeight(this.findResultsLabel, panel.getPreferredSize().height);
		int maxHeight = Math.max(this.findResultsLabel.getPreferredSize().height, this.selectedNamesLabel.getPreferredSize().height);
		int gap = 0;
		int spacing = 4;
		this.leftRightButtonPanel = this.createButtonPanel(ButtonPanelLayout.LEFT_RIGHT_BUTTON_PANEL);
		// This top spacer is the header height plus gap 0 plus spacing 4, so the first move button
		// lines up with the top of the lists instead of the headers.
		this.leftRightButtonPanel.add(Box.createRigidArea(new Dimension(2, maxHeight + gap + spacing)), "fix");
		this.moveRightButton = this.createButton((Triplet) this.buttonTriplets.get("moveRight"));
		this.leftRightButtonPanel.add(this.wrapCentered(this.moveRightButton), "fix");
		this.moveLeftButton = this.createButton((Triplet) this.buttonTriplets.get("moveLeft"));
		this.leftRightButtonPanel.add(this.wrapCentered(this.moveLeftButton), "fix");
		this.moveAllRightButton = this.createButton((Triplet) this.buttonTriplets.get("moveAllRight"));
		this.leftRightButtonPanel.add(this.wrapCentered(this.moveAllRightButton), "fix");
		this.moveAllLeftButton = this.createButton((Triplet) this.buttonTriplets.get("moveAllLeft"));
		this.leftRightButtonPanel.add(this.wrapCentered(this.moveAllLeftButton), "fix");
		// The glue takes the leftover height, keeping the buttons packed at the top.
		this.leftRightButtonPanel.add(Box.createVerticalGlue(), "vary");
		this.topBottomButtonPanel = this.createButtonPanel(ButtonPanelLayout.TOP_BOTTOM_BUTTON_PANEL);
		this.topBottomButtonPanel.add(Box.createRigidArea(new Dimension(2, spacing)), "fix");
		this.moveUpButton = this.createButton((Triplet) this.buttonTriplets.get("moveUp"));
		this.topBottomButtonPanel.add(this.wrapCentered(this.moveUpButton), "fix");
		this.moveDownButton = this.createButton((Triplet) this.buttonTriplets.get("moveDown"));
		this.topBottomButtonPanel.add(this.wrapCentered(this.moveDownButton), "fix");
		this.moveToTopButton = this.createButton((Triplet) this.buttonTriplets.get("moveToTop"));
		this.topBottomButtonPanel.add(this.wrapCentered(this.moveToTopButton), "fix");
		this.moveToBottomButton = this.createButton((Triplet) this.buttonTriplets.get("moveToBottom"));
		this.topBottomButtonPanel.add(this.wrapCentered(this.moveToBottomButton), "fix");
		this.topBottomButtonPanel.add(Box.createVerticalGlue(), "vary");
		this.originalListPane = new NullPanel(new JideBorderLayout(0, gap));
		this.originalListPane.setOpaque(false);
		// Both overlays start visible; updateOverlays later shows each one only while its list has
		// no rows.
		this.originalOverlay = new OverlayPanel(this.originalList, false);
		// Each hint names the side where the move buttons sit relative to that list: the divider
		// buttons are right of the left list and left of the right list.
		this.setOriginalOverlayText(this.getRightHintText(), (HResource) null);
		this.originalOverlay.setOverlayVisible(true);
		this.originalListPane.add(this.findResultsLabel, "First");
		this.originalScrollPane = new HScrollPane(this.originalOverlay, false);
		this.originalListPane.add(this.originalScrollPane, "Center");
		this.selectedListPane = new NullPanel(new JideBorderLayout(0, gap));
		this.selectedListPane.setOpaque(false);
		this.selectedOverlay = new OverlayPanel(this.selectedList, true);
		this.setSelectedOverlayText(this.getLeftHintText(), (HResource) null);
		this.selectedOverlay.setOverlayVisible(true);
		this.selectedListPane.add(panel, "First");
		this.selectedScrollPane = new HScrollPane(this.selectedOverlay, false);
		this.selectedListPane.add(this.selectedScrollPane, "Center");
		this.selectedListPane.add(this.topBottomButtonPanel, "After");
		this.installKeyboardAction();
		// Divider 0 is made as wide as the move-button panel and then holds that panel, so the
		// arrow buttons sit between the two lists.
		this.setOrientation(JideSplitPane.HORIZONTAL_SPLIT);
		this.setDividerSize(this.leftRightButtonPanel.getPreferredSize().width);
		// Only the left pane gets this scaled 3-unit inset.
		ScaledEmptyBorder border = new ScaledEmptyBorder(0, 3, 0, 0);
		this.originalListPane.setBorder(border);
		this.add(this.originalListPane, "flexible");
		this.add(this.selectedListPane, "flexible");
		JComponent dividerAt = this.getDividerAt(0);
		dividerAt.setLayout(new BorderLayout());
		dividerAt.add(this.leftRightButtonPanel, "After");
	}

	public String getRightHintText() {
		return "Use the buttons on the right to move items to this list.";
	}

	/**
	 * Registers on every button and both lists instead of on the split pane itself, so callers see
	 * focus changes of the inner parts; removeFocusListener mirrors the same eleven targets.
	 */
	@Override
	public void addFocusListener(FocusListener listener) {
		this.moveRightButton.addFocusListener(listener);
		this.moveLeftButton.addFocusListener(listener);
		this.moveAllRightButton.addFocusListener(listener);
		this.moveAllLeftButton.addFocusListener(listener);
		this.moveUpButton.addFocusListener(listener);
		this.moveDownButton.addFocusListener(listener);
		this.moveToTopButton.addFocusListener(listener);
		this.moveToBottomButton.addFocusListener(listener);
		this.sortButton.addFocusListener(listener);
		this.originalList.addFocusListener(listener);
		this.selectedList.addFocusListener(listener);
	}

	@Override
	public void removeFocusListener(FocusListener listener) {
		this.moveRightButton.removeFocusListener(listener);
		this.moveLeftButton.removeFocusListener(listener);
		this.moveAllRightButton.removeFocusListener(listener);
		this.moveAllLeftButton.removeFocusListener(listener);
		this.moveUpButton.removeFocusListener(listener);
		this.moveDownButton.removeFocusListener(listener);
		this.moveToTopButton.removeFocusListener(listener);
		this.moveToBottomButton.removeFocusListener(listener);
		this.sortButton.removeFocusListener(listener);
		this.originalList.removeFocusListener(listener);
		this.selectedList.removeFocusListener(listener);
	}

	/**
	 * True when any of those eleven children has focus; the split pane's own focus is not
	 * consulted.
	 */
	@Override
	public boolean hasFocus() {
		if (this.moveRightButton.hasFocus()) {
			return true;
		} else if (this.moveLeftButton.hasFocus()) {
			return true;
		} else if (this.moveAllRightButton.hasFocus()) {
			return true;
		} else if (this.moveAllLeftButton.hasFocus()) {
			return true;
		} else if (this.moveUpButton.hasFocus()) {
			return true;
		} else if (this.moveDownButton.hasFocus()) {
			return true;
		} else if (this.moveToTopButton.hasFocus()) {
			return true;
		} else if (this.moveToBottomButton.hasFocus()) {
			return true;
		} else if (this.originalList.hasFocus()) {
			return true;
		} else if (this.selectedList.hasFocus()) {
			return true;
		} else {
			return this.sortButton.hasFocus();
		}
	}

	public void setOriginalOverlayText(String text, HResource resource) {
		this.originalOverlay.setOverlayText(text, resource);
	}

	public String getLeftHintText() {
		return "Use the buttons on the left to move items to this list.";
	}

	public void setSelectedOverlayText(String text, HResource resource) {
		this.selectedOverlay.setOverlayText(text, resource);
	}

	/**
	 * Text that Strings.isValid rejects keeps the previous text, but the label is refreshed either
	 * way.
	 */
	public void setFindResultsText(String text) {
		if (Strings.isValid(text)) {
			this.findResultsText = text;
		}

		this.updateFindResultsLabel();
	}

	public void setSelectedNamesText(String text) {
		if (Strings.isValid(text)) {
			this.selectedNamesText = text;
		}

		this.updateSelectedNamesLabel();
	}

	/**
	 * Each hint is shown only while its list has zero rows.
	 */
	public void updateOverlays() {
		this.originalOverlay.setOverlayVisible(this.getOriginalList().getModel().getSize() == 0);
		this.selectedOverlay.setOverlayVisible(this.getSelectedList().getModel().getSize() == 0);
	}

	/**
	 * E.g. text "Find results" with 12 rows in the left view gives "Find results: 12".
	 */
	final void updateFindResultsLabel() {
		this.getFindResultsLabel().setText(this.findResultsText + ": " + this.findModel.getSize());
	}

	/**
	 * Counts the rows of the right list's model, which is the sorted view of the selection.
	 */
	final void updateSelectedNamesLabel() {
		this.selectedNamesLabel.setText(this.selectedNamesText + ": " + this.selectedList.getModel().getSize());
	}

	public JComponent getOriginalListPane() {
		return this.originalListPane;
	}

	public JComponent getSelectedListPane() {
		return this.selectedListPane;
	}

	public JList getOriginalList() {
		return this.originalList;
	}

	public JList getSelectedList() {
		return this.selectedList;
	}

	public JLabel getFindResultsLabel() {
		return this.findResultsLabel;
	}

	public JLabel getSelectedNamesLabel() {
		return this.selectedNamesLabel;
	}

	/**
	 * Each name is matched by toString against the left view's actual model, first match only;
	 * names with no match are ignored. Matches are mapped back to left rows, and an item the left
	 * list does not show (row < 0) is skipped.
	 */
	public void selectNames(ArrayList names) {
		List indices = new ArrayList();
		ListModel actualModel = this.findModel.getActualModel();

		for (String name : (ArrayList<String>) names) {
			for (int index = 0; index < actualModel.getSize(); ++index) {
				if (actualModel.getElementAt(index).toString().equals(name)) {
					indices.add(index);
					break;
				}
			}
		}

		if (!indices.isEmpty()) {
			// With duplicates allowed, each match is moved by its own appendSelected call, so a
			// name given twice is moved twice; otherwise all rows are selected and moved in one
			// call, which skips items already selected.
			if (this.isAllowDuplicates()) {
				for (int selectedIndex : (List<Integer>) indices) {
					int row = ListModelWrapperUtils.getIndexAt(this.originalList.getModel(), actualModel, selectedIndex);
					if (row < 0) {
						continue;
					}
					this.originalList.setSelectedIndex(row);
					this.appendSelected();
					// Cleared before the next match so each appendSelected call sees exactly one
					// left row.
					this.originalList.clearSelection();
				}
			} else {
				List rows = new ArrayList();
				for (int selectedIndex : (List<Integer>) indices) {
					int row = ListModelWrapperUtils.getIndexAt(this.originalList.getModel(), actualModel, selectedIndex);
					if (row >= 0) {
						rows.add(row);
					}
				}
				this.originalList.setSelectedIndices(HCollectionUtils.toIntArray(rows));
				this.appendSelected();
				// Drops the left selection that appendSelected may have placed on the following
				// item.
				this.originalList.clearSelection();
			}
		}

	}

	/**
	 * Every panel stacks its children vertically (JideBoxLayout axis 1) with a gap of 4. The two
	 * side panels get insets 0, 2, 0, 2; the header panel gets a zero inset border; any other type
	 * gets no border.
	 */
	protected Container createButtonPanel(ButtonPanelLayout panelType) {
		JPanel panel = new NullPanel();
		panel.setOpaque(false);
		panel.setLayout(new JideBoxLayout(panel, 1, 4));
		if (panelType != ButtonPanelLayout.LEFT_RIGHT_BUTTON_PANEL && panelType != ButtonPanelLayout.TOP_BOTTOM_BUTTON_PANEL) {
			if (panelType == ButtonPanelLayout.SELECTED_LIST_BUTTON_PANEL) {
				panel.setBorder(new LeftRightInsetsBorder(this, 0, 0, 0, 0));
			}
		} else {
			panel.setBorder(new TopBottomInsetsBorder(this, 0, 2, 0, 2));
		}

		return panel;
	}

	/**
	 * The sort action resolves file icons against GridIconsFactory and the rest against HIcon; the
	 * command key stored here later becomes the button's name.
	 */
	private Action createAction(String key) {
		Action action = new DualListEventHandler(this);
		action.putValue("ActionCommandKey", key);
		Class iconClass = key.equals("sort") ? GridIconsFactory.class : HIcon.class;
		this.configureAction(action, key, iconClass);
		return action;
	}

	/**
	 * Used by applyOrientation; file icons resolve relative to DualList.
	 */
	private void configureAction(Action action, String key) {
		this.configureAction(action, key, DualList.class);
	}

	/**
	 * Reads "dualList.<key>." plus text, icon, disabledIcon, tooltip and mnemonic through
	 * getResourceString; e.g. key moveRight reads dualList.moveRight.text. Each lookup is wrapped,
	 * so a missing entry is only logged and the action keeps its current value.
	 */
	private void configureAction(Action action, String key, Class iconClass) {
		String prefix = "dualList." + key + ".";

		String resourceString;
		String iconPath;
		try {
			resourceString = this.getResourceString(prefix + "text");
			if (resourceString != null && resourceString.trim().length() > 0) {
				action.putValue("Name", resourceString);
			}
		} catch (Exception ex) {
			HSystem.debug(ex);
		}

		iconPath = null;

		try {
			iconPath = this.getResourceString(prefix + "icon");
		} catch (Exception ex) {
			HSystem.debug(ex);
		}

		// Fallback path when the resource gives none, e.g. icons/moveUp.png for key moveUp.
		if (iconPath == null || iconPath.trim().length() == 0) {
			iconPath = String.format("icons/%s.png", key);
		}

		// The eight move keys take their icons from HIcon and ignore iconPath; any other key loads
		// iconPath from iconClass.
		HIcon icon = null;
		switch (key) {
			case "moveAllLeft":
				icon = HIcon.MOVE_MULTI_TO_LEFT;
				break;
			case "moveLeft":
				icon = HIcon.MOVE_TO_LEFT;
				break;
			case "moveAllRight":
				icon = HIcon.MOVE_MULTI_TO_RIGHT;
				break;
			case "moveRight":
				icon = HIcon.MOVE_TO_RIGHT;
				break;
			case "moveToTop":
				icon = HIcon.MOVETO_TOP;
				break;
			case "moveUp":
				icon = HIcon.MOVEUP;
				break;
			case "moveToBottom":
				icon = HIcon.MOVETO_BOTTOM;
				break;
			case "moveDown":
				icon = HIcon.MOVEDOWN;
				break;
		}
		Icon smallIcon = icon == null ? IconsFactory.getImageIcon(iconClass, iconPath) : icon.getIcon();
		// The sort icon is replaced by the ascending menu icon; updateSortIcon later sets the
		// button's icon from sortDescending.
		if (key.equals("sort")) {
			smallIcon = HIcon.SORT_ASCENDING.getMenuIcon();
		}

		action.putValue("SmallIcon", smallIcon);
		// Sort gets no disabled icon; the other keys use HIcon's disabled variant or
		// icons/<key>_disabled.png.
		if (!key.equals("sort")) {
			iconPath = null;

			try {
				iconPath = this.getResourceString(prefix + "disabledIcon");
			} catch (Exception ex) {
				HSystem.debug(ex);

			}

			if (iconPath == null || iconPath.trim().length() == 0) {
				iconPath = String.format("icons/%s_disabled.png", key);
			}

			action.putValue("disabledIcon", icon == null ? IconsFactory.getImageIcon(iconClass, iconPath) : icon.getDisabledIcon());
		}

		try {
			resourceString = this.getResourceString(prefix + "tooltip");
			if (resourceString != null && resourceString.trim().length() > 0) {
				// The same tooltip text fills both the long and the short description.
				action.putValue("LongDescription", resourceString);
				action.putValue("ShortDescription", resourceString);
			}
		} catch (Exception ex) {
			HSystem.debug(ex);
		}

		try {
			resourceString = this.getResourceString(prefix + "mnemonic");
			// Only the first character becomes the mnemonic.
			if (resourceString != null && resourceString.trim().length() > 1) {
				action.putValue("MnemonicKey", resourceString.charAt(0));
			}
		} catch (Exception ex) {
			HSystem.debug(ex);
		}

	}

	/**
	 * Triplet slots are action, fallback text and resource. The button's name becomes the action's
	 * command key, which setButtonVisibleIn and findButtonState compare against; the disabled icon
	 * is copied from the action's "disabledIcon" value, and a DisabledIconListener holding this
	 * button and triplet is attached to the action.
	 */
	protected ResourceJideButton createButton(Triplet triplet) {
		ResourceJideButton button = new ResourceJideButton((Action) triplet.getObj1(), (String) triplet.getObj2(), (HResource) triplet.getObj3());
		((Action) triplet.getObj1()).addPropertyChangeListener(new DisabledIconListener(this, button, triplet));
		button.setName("" + ((Action) triplet.getObj1()).getValue("ActionCommandKey"));
		button.setDisabledIcon((Icon) ((Action) triplet.getObj1()).getValue("disabledIcon"));
		return button;
	}

	/**
	 * Rebuilds the left view from the model's selection according to the selection mode: mode 0
	 * (SINGLE_SELECTION) shows only the unselected indices, other modes call reallocateIndexes,
	 * and in mode 1 the selected indices are also marked disabled in the left selection model.
	 */
	final void resetFindResults() {
		DefaultDisableableListSelectionModel selectionModel = (DefaultDisableableListSelectionModel) this.originalList.getSelectionModel();
		if (this.model.getSelectionMode() == 1) {
			selectionModel.setDisabledIndices(this.getSelectedIndices());
		}

		// The old index array is kept so fireEvents can report the change from the old rows to the
		// new ones.
		int[] indexes = this.findModel.getIndexes();
		// A view that was never indexed reports null; an empty array is used instead so fireEvents
		// always gets two arrays.
		if (indexes == null) {
			indexes = new int[0];
		}

		this.findModel.setActualModel(this.model);
		if (this.model.getSelectionMode() == 0) {
			this.findModel.setIndexes(this.getUnselectedIndices());
		} else {
			this.findModel.reallocateIndexes();
		}

		this.findModel.fireEvents(indexes, this.findModel.getIndexes());
		this.updateFindResultsLabel();
	}

	/**
	 * A new DisabledAwareCellRenderer is installed on each call.
	 */
	protected void updateOriginalRenderer() {
		this.originalList.setCellRenderer(new DisabledAwareCellRenderer(this));
	}

	protected void updateSelectedRenderer() {
		this.selectedList.setCellRenderer(new SelectedCellRenderer(this));
	}

	/**
	 * Same pattern as resetFindResults for the right side: the view takes the model's selected
	 * indices and fires the difference from the old ones, then gets a fresh SelectedCellRenderer
	 * and an updated count label.
	 */
	protected void refreshSelectedModel() {
		DuplicateAwareListModelWrapper selectedSpace = this.selectedModel;
		int[] indexes = selectedSpace.getIndexes();
		if (indexes == null) {
			indexes = new int[0];
		}

		selectedSpace.setActualModel(this.model);
		selectedSpace.setIndexes(this.getSelectedIndices());
		selectedSpace.fireEvents(indexes, selectedSpace.getIndexes());
		this.updateSelectedRenderer();
		this.updateSelectedNamesLabel();
	}

	/**
	 * The alwaysDisabled flag wins over the state computed by the caller.
	 */
	private void enableAction(String name, boolean enabled) {
		Action action = (Action) ((Triplet) this.buttonTriplets.get(name)).getObj1();
		if (action != null) {
			if (!Boolean.TRUE.equals(action.getValue("HDualList.alwaysDisabled"))) {
				action.setEnabled(enabled);
			} else {
				action.setEnabled(false);
			}

		}
	}

	/**
	 * Recomputes each move action from the two lists' selections; the sort action is not touched.
	 * moveRight needs a left selection and, when multiSelection is false, an empty right
	 * selection. moveAllRight needs multiSelection, a non-empty left list and either mode 2 or at
	 * least one unselected item. moveLeft needs a right selection, and moveAllLeft needs any
	 * selected model index.
	 */
	final void updateButtonStates() {
		this.enableAction("moveRight", !this.originalList.isSelectionEmpty() && (this.isMultiSelection() || this.selectedList.isSelectionEmpty()));
		this.enableAction("moveAllRight", this.isMultiSelection() && this.getOriginalList().getModel().getSize() != 0 && (this.getSelectionMode() == 2 || this.getUnselectedIndices().length != 0));
		this.enableAction("moveLeft", !this.selectedList.isSelectionEmpty());
		this.enableAction("moveAllLeft", this.getSelectedIndices().length != 0);
		// up is false only when the selection is already a block at the top: rows [0,1] give max 1
		// < 2, so false; rows [0,2] give 2 >= 2, so true; no selection gives -1, so false.
		boolean up = this.selectedList.getMaxSelectionIndex() >= this.selectedList.getSelectedIndices().length;
		// down mirrors it: with 5 rows, [3,4] gives min 3, and 3 < 5-2 is false; [2,4] gives min
		// 2, and 2 < 3 is true.
		boolean down = this.selectedList.getMinSelectionIndex() >= 0 && this.selectedList.getMinSelectionIndex() < this.selectedList.getModel().getSize() - this.selectedList.getSelectedIndices().length;
		this.enableAction("moveUp", up);
		this.enableAction("moveDown", down);
		this.enableAction("moveToTop", up);
		this.enableAction("moveToBottom", down);
	}

	/**
	 * Gives both scroll panes the same preferred size: half the width left after the button
	 * panels, and the taller of their two current heights. If the side panel is hidden, the
	 * divider's own size is used instead of its width.
	 */
	final void balanceScrollPanes() {
		Dimension preferredSize = this.getPreferredSize();
		int dividerSize = this.getDividerSize();
		if (this.leftRightButtonPanel.isVisible()) {
			dividerSize = this.leftRightButtonPanel.getPreferredSize().width;
		}

		if (this.topBottomButtonPanel.isVisible()) {
			dividerSize += this.topBottomButtonPanel.getPreferredSize().width;
		}

		// The shift binds after the subtraction, so width 400 with 40 for the buttons gives
		// (400-40)>>1 = 180.
		int halfWidth = preferredSize.width - dividerSize >> 1;
		int max = Math.max(this.originalScrollPane.getPreferredSize().height, this.selectedScrollPane.getPreferredSize().height);
		Dimension dimension = new Dimension(halfWidth, max);
		PortingUtils.setPreferredSize(this.originalScrollPane, dimension);
		PortingUtils.setPreferredSize(this.selectedScrollPane, dimension);
	}

	public int[] getSelectedIndices() {
		return this.model.getSelectedIndices();
	}

	/**
	 * Walks every model index once while consuming selectedIndices in their given order and
	 * recording the consumed values in seen; an index counts as unselected when the selected array
	 * runs out before that index is met. Example: size 5 with selected [3,1]: index 0 consumes 3
	 * and 1, runs out, and is kept; 1 and 3 are in seen and skipped; 2 and 4 are kept, giving
	 * [0,2,4]. Repeated selected indices do no harm because seen is a set.
	 */
	public int[] getUnselectedIndices() {
		int[] selectedIndices = this.model.getSelectedIndices();
		List unselected = new ArrayList();
		int selectedPos = 0;
		Set seen = new HashSet();

		for (int index = 0; index < this.model.getSize(); ++index) {
			if (!seen.contains(index)) {
				int sel;
				do {
					if (selectedPos >= selectedIndices.length) {
						unselected.add(index);
						break;
					}

					sel = selectedIndices[selectedPos];
					++selectedPos;
					seen.add(sel);
				} while (sel != index);
			}
		}

		int[] result = new int[unselected.size()];

		for (int index = 0; index < result.length; ++index) {
			result[index] = (Integer) unselected.get(index);
		}

		return result;
	}

	protected void installKeyboardAction() {
		this.originalList.addKeyListener(new RightArrowKeyAdapter(this));
		this.selectedList.addKeyListener(new MoveKeyAdapter(this));
	}

	public DualListModel getModel() {
		return this.model;
	}

	/**
	 * When the actual model is a DualListModel2, it is emptied and refilled in place, keeping the
	 * same model object and its listeners; otherwise a new DualListModel2 replaces it through
	 * setModel, which keeps the selection mode.
	 */
	public void setItems(List items) {
		ListModel actualListModel = ListModelWrapperUtils.getActualListModel(this.getModel());
		if (actualListModel instanceof DualListModel2) {
			((DualListModel2) actualListModel).clear();
			((DualListModel2) actualListModel).addAll(items);
		} else {
			DualListModel2 newModel = new DualListModel2();
			if (items != null && !items.isEmpty()) {
				newModel.addAll(items);
			}

			this.setModel(newModel);
		}

	}

	/**
	 * Captures the selected values before the items change and selects them again afterwards;
	 * selectValues appends to the model any captured value that the new items lack.
	 */
	public void replaceItems(List items) {
		Object[] selectedValues = this.getSelectedValues();
		this.setItems(items);
		this.selectValues(selectedValues);
	}

	/**
	 * A model equal to the current one (per JideSwingUtilities.equals) is ignored. The old model's
	 * selection mode carries over, or 2 (MULTIPLE_INTERVAL_SELECTION) when there was none. The
	 * handler moves from the old model to the new one before the "model" property change is fired,
	 * so listeners see a fully wired model.
	 */
	public void setModel(DualListModel newModel) {
		if (newModel == null) {
			throw new NullPointerException("The model must not be null.");
		} else if (!JideSwingUtilities.equals(this.model, newModel)) {
			int mode = 2;
			if (this.model != null) {
				this.model.removeListSelectionListener(this.listener);
				this.model.removeListDataListener(this.listener);
				this.model.removePropertyChangeListener(this.listener);
				mode = this.model.getSelectionMode();
			}

			DualListModel oldModel = this.model;
			this.model = newModel;
			this.model.addPropertyChangeListener(this.listener);
			this.model.addListDataListener(this.listener);
			this.model.addListSelectionListener(this.listener);
			this.model.setSelectionMode(mode);
			this.firePropertyChange("model", oldModel, newModel);
		}

	}

	/**
	 * Values follow the order model.getSelectedIndices returns; a repeated index yields the same
	 * value twice.
	 */
	public Object[] getSelectedValues() {
		int[] selectedIndices = this.getSelectedIndices();
		Object[] values = new Object[selectedIndices.length];

		for (int index = 0; index < selectedIndices.length; ++index) {
			values[index] = this.model.getElementAt(selectedIndices[index]);
		}

		return values;
	}

	/**
	 * The check is order-sensitive list equality, so the same values in another order still get
	 * reselected. If the actual model is not a DualListModel2, a new one holding only the
	 * currently selected values replaces it. A requested value the model lacks is appended at
	 * index size and then selected. Null or empty input clears the selection.
	 */
	public void selectValues(Object[] values) {
		List selectedValues = Arrays.asList(this.getSelectedValues());
		List newValues = values != null && values.length != 0 ? Arrays.asList(values) : Collections.emptyList();
		if (!newValues.equals(selectedValues)) {
			List currentSelected = Arrays.asList(this.getSelectedValues());
			ListModel actualListModel = ListModelWrapperUtils.getActualListModel(this.getModel());
			DualListModel2 listModel;
			if (actualListModel instanceof DualListModel2) {
				listModel = (DualListModel2) actualListModel;
			} else {
				this.setModel(listModel = new DualListModel2());
				listModel.addAll(currentSelected);
			}

			this.clearSelection();

			for (Object value : newValues) {
				int indexOf = listModel.indexOf(value);
				if (indexOf < 0) {
					listModel.add(indexOf = listModel.size(), value);
				}

				assert indexOf >= 0;

				this.addSelectionInteval(indexOf, indexOf);
			}

		}
	}

	public Object[] getUnselectedValues() {
		int[] unselectedIndices = this.getUnselectedIndices();
		Object[] values = new Object[unselectedIndices.length];

		for (int index = 0; index < unselectedIndices.length; ++index) {
			values[index] = this.model.getElementAt(unselectedIndices[index]);
		}

		return values;
	}

	public boolean isSelectedIndex(int index) {
		return this.model.isSelectedIndex(index);
	}

	public void clearSelection() {
		this.model.clearSelection();
	}

	public void addSelectionInteval(int startIndex, int endIndex) {
		this.model.addSelectionInterval(startIndex, endIndex);
	}

	public void removeSelectionInteval(int startIndex, int endIndex) {
		this.model.removeSelectionInterval(startIndex, endIndex);
	}

	public boolean isSelectionEmpty() {
		return this.model.isSelectionEmpty();
	}

	/**
	 * False for an empty model, and false whenever the selected count differs from the size, e.g.
	 * 3 items with 2 selected.
	 */
	public boolean isAllSelected() {
		int size = this.model.getSize();
		int length = this.model.getSelectedIndices().length;
		return size != 0 && size == length;
	}

	public int getSelectionMode() {
		int selectionMode = this.model.getSelectionMode();
		return selectionMode;
	}

	public void setSelectionMode(int mode) {
		this.model.setSelectionMode(mode);
	}

	public int getMoveMode() {
		return this.moveMode;
	}

	public void setMoveMode(int mode) {
		this.moveMode = mode;
	}

	/**
	 * Searches the side panel, then the reorder panel, then the header panel, stopping at the
	 * first that holds the name; throws NoSuchElementException when none does.
	 */
	public void setButtonVisible(String buttonName, boolean visible) {
		boolean found = this.setButtonVisibleIn(buttonName, visible, this.leftRightButtonPanel);
		if (!found) {
			found = this.setButtonVisibleIn(buttonName, visible, this.topBottomButtonPanel);
		}

		if (!found) {
			found = this.setButtonVisibleIn(buttonName, visible, this.selectedButtonPanel);
		}

		if (!found) {
			throw new NoSuchElementException();
		}
	}

	/**
	 * Each button is child 0 of the wrapper made by wrapCentered, so the wrapper is what gets
	 * hidden; spacers and glue have no children and are passed over. The panel itself ends visible
	 * only if at least one wrapper whose child name is a known action key is visible.
	 */
	private boolean setButtonVisibleIn(String buttonName, boolean visible, Container container) {
		boolean found = false;
		boolean hidden = true;

		for (int index = container.getComponentCount() - 1; index >= 0; --index) {
			Container component = (Container) container.getComponent(index);
			if (component.getComponentCount() >= 1) {
				String name = component.getComponent(0).getName();
				if (buttonName.equals(name)) {
					component.setVisible(visible);
					found = true;
				}

				if (this.buttonTriplets.containsKey(name) && component.isVisible()) {
					container.setVisible(true);
					hidden = false;
				}
			}
		}

		if (hidden) {
			container.setVisible(false);
		}

		return found;
	}

	/**
	 * Same search order as setButtonVisible; throws NoSuchElementException when no panel holds the
	 * name.
	 */
	public boolean isButtonVisible(String buttonName) {
		Pair pair = this.findButtonState(buttonName, this.leftRightButtonPanel);
		if (!(Boolean) pair.getFirst()) {
			pair = this.findButtonState(buttonName, this.topBottomButtonPanel);
		}

		if (!(Boolean) pair.getFirst()) {
			pair = this.findButtonState(buttonName, this.selectedButtonPanel);
		}

		if (!(Boolean) pair.getFirst()) {
			throw new NoSuchElementException();
		} else {
			return (Boolean) pair.getSecond();
		}
	}

	/**
	 * Returns (found, visible) for the first wrapper whose child 0 carries the name, scanning from
	 * the last child; returns (false, false) when there is none.
	 */
	private Pair findButtonState(String buttonName, Container container) {
		Pair pair = new Pair(false, false);

		for (int index = container.getComponentCount() - 1; index >= 0; --index) {
			Component component = container.getComponent(index);
			if (component instanceof Container && ((Container) component).getComponentCount() >= 1 && buttonName.equals(((Container) component).getComponent(0).getName())) {
				pair.setFirst(true);
				pair.setSecond(component.isVisible());
				break;
			}
		}

		return pair;
	}

	/**
	 * Disabling sets the alwaysDisabled flag and enabling removes it by storing null, so the
	 * normal state rules apply again; updateButtonStates reapplies them at once.
	 */
	public void setButtonEnabled(String name, boolean enabled) {
		Action action = (Action) ((Triplet) this.buttonTriplets.get(name)).getObj1();
		if (action != null) {
			if (enabled) {
				action.putValue("HDualList.alwaysDisabled", (Object) null);
			} else {
				action.putValue("HDualList.alwaysDisabled", true);
			}

			this.updateButtonStates();
		} else {
			throw new NoSuchElementException();
		}
	}

	public boolean isButtonEnabled(String name) {
		Action action = (Action) ((Triplet) this.buttonTriplets.get(name)).getObj1();
		if (action != null) {
			return !Boolean.TRUE.equals(action.getValue("HDualList.alwaysDisabled"));
		} else {
			throw new NoSuchElementException();
		}
	}

	/**
	 * Returns null for any other layout value; setButtonPanelVisible then does nothing, and
	 * isButtonPanelVisible reports false.
	 */
	public Container getButtonPanel(ButtonPanelLayout panelType) {
		if (panelType == ButtonPanelLayout.LEFT_RIGHT_BUTTON_PANEL) {
			return this.leftRightButtonPanel;
		} else if (panelType == ButtonPanelLayout.TOP_BOTTOM_BUTTON_PANEL) {
			return this.topBottomButtonPanel;
		} else {
			return panelType == ButtonPanelLayout.SELECTED_LIST_BUTTON_PANEL ? this.selectedButtonPanel : null;
		}
	}

	public void setButtonPanelVisible(boolean visible, ButtonPanelLayout panelType) {
		Container container = this.getButtonPanel(panelType);
		if (container != null) {
			container.setVisible(visible);
		}

	}

	public boolean isButtonPanelVisible(ButtonPanelLayout panelType) {
		Container container = this.getButtonPanel(panelType);
		return container != null && container.isVisible();
	}

	/**
	 * Without a custom renderer, returns the one DefaultListCellRenderer shared by all instances.
	 */
	public ListCellRenderer getCellRenderer() {
		if (this.cellRenderer != null) {
			return this.cellRenderer;
		} else {
			if (sharedDefaultRenderer == null) {
				sharedDefaultRenderer = new DefaultListCellRenderer();
			}

			return sharedDefaultRenderer;
		}
	}

	public void setCellRenderer(ListCellRenderer renderer) {
		if (!JideSwingUtilities.equals(this.cellRenderer, renderer)) {
			ListCellRenderer oldRenderer = this.cellRenderer;
			this.cellRenderer = renderer;
			this.firePropertyChange("cellRenderer", oldRenderer, renderer);
		}

	}

	/**
	 * Falls back to getCellRenderer, and so possibly to the shared default.
	 */
	public ListCellRenderer getSelectedCellRenderer() {
		return this.selectedCellRenderer != null ? this.selectedCellRenderer : this.getCellRenderer();
	}

	public void setSelectedCellRenderer(ListCellRenderer renderer) {
		if (!JideSwingUtilities.equals(this.selectedCellRenderer, renderer)) {
			ListCellRenderer oldRenderer = this.selectedCellRenderer;
			this.selectedCellRenderer = renderer;
			this.firePropertyChange("selectedRenderer", oldRenderer, renderer);
		}

	}

	/**
	 * Falls back to a per-instance DisabledCellRenderer created on the first call.
	 */
	public ListCellRenderer getDisabledCellRenderer() {
		if (this.disabledCellRenderer != null) {
			return this.disabledCellRenderer;
		} else {
			if (this.defaultDisabledRenderer == null) {
				this.defaultDisabledRenderer = new DisabledCellRenderer(this);
			}

			return this.defaultDisabledRenderer;
		}
	}

	public void setDisabledCellRenderer(ListCellRenderer renderer) {
		if (!JideSwingUtilities.equals(this.disabledCellRenderer, renderer)) {
			ListCellRenderer oldRenderer = this.disabledCellRenderer;
			this.disabledCellRenderer = renderer;
			this.firePropertyChange("disabledRenderer", oldRenderer, renderer);
		}

	}

	/**
	 * Right-list rows are mapped to model indices before anything changes, since each removal can
	 * reshuffle the sorted right view. The selections are then removed from the last row back
	 * inside one adjusting batch.
	 */
	public void moveLeft() {
		int[] selectedIndices = this.selectedList.getSelectedIndices();
		int[] actualIndices = new int[selectedIndices.length];
		for (int i = 0; i < selectedIndices.length; ++i) {
			actualIndices[i] = ListModelWrapperUtils.getActualIndexAt(this.selectedList.getModel(), selectedIndices[i], this.model);
		}
		this.model.setValueIsAdjusting(true);

		for (int i = selectedIndices.length - 1; i >= 0; --i) {
			int index = actualIndices[i];
			this.model.removeSelectionInterval(index, index);
		}

		this.model.setValueIsAdjusting(false);
		// In modes 0 and 1 the left selection is cleared.
		if (this.model.getSelectionMode() != 2) {
			this.originalList.clearSelection();
		}

		// Keeps a right-list selection near the removed rows: with 5 rows and rows [3,4] removed,
		// 3 rows remain and row 4 is clamped to 2; when the list becomes empty, nothing is
		// selected.
		if (selectedIndices.length > 0) {
			int i = selectedIndices[selectedIndices.length - 1];
			if (i >= this.selectedList.getModel().getSize()) {
				i = this.selectedList.getModel().getSize() - 1;
			}

			if (i >= 0) {
				this.selectedList.setSelectedIndex(i);
			}
		}

		this.updateButtonStates();
		this.updateOriginalRenderer();
	}

	/**
	 * Adds each chosen left item to the selection and moves it from position (right list size +
	 * offset) to anchor + offset, so the new items form a block starting at the right list's
	 * anchor row. Items already selected are skipped unless duplicates are allowed, and offset
	 * counts only the items actually inserted. With no anchor (-1) the items are not moved.
	 */
	protected void insertSelectedAtAnchor() {
		int[] selectedIndices = this.originalList.getSelectedIndices();
		int anchorSelectionIndex = this.selectedList.getSelectionModel().getAnchorSelectionIndex();
		Set set = new HashSet();
		int[] modelSelected = this.model.getSelectedIndices();

		for (int index : modelSelected) {
			set.add(index);
		}

		ArrayList inserted = new ArrayList(selectedIndices.length);
		this.model.setValueIsAdjusting(true);

		for (int index : selectedIndices) {
			int actualIndexAt = ListModelWrapperUtils.getActualIndexAt(this.originalList.getModel(), index, this.model);
			if (this.isAllowDuplicates() || !set.contains(actualIndexAt)) {
				this.model.addSelectionInterval(actualIndexAt, actualIndexAt);
				inserted.add(index);
				int offset = inserted.size() - 1;
				int target = this.selectedList.getModel().getSize() + offset;
				if (anchorSelectionIndex != -1) {
					this.model.moveSelection(target, target, anchorSelectionIndex + offset, true);
				}
			}
		}

		// Selects the inserted block from anchor to anchor+n-1 and keeps both anchor and lead on
		// its first row.
		if (anchorSelectionIndex != -1) {
			int[] anchored = new int[inserted.size()];

			for (int index = inserted.size() - 1; index >= 0; --index) {
				anchored[index] = anchorSelectionIndex + index;
			}

			this.selectedList.setSelectedIndices(anchored);
			this.selectedList.getSelectionModel().setLeadSelectionIndex(anchorSelectionIndex);
			this.selectedList.getSelectionModel().setAnchorSelectionIndex(anchorSelectionIndex);
		}

		this.model.setValueIsAdjusting(false);
		// The left selection moves to the last inserted left row, clamped to the left list's last
		// row.
		if (inserted.size() > 0) {
			int intValue = (Integer) inserted.get(inserted.size() - 1);
			if (intValue >= this.originalList.getModel().getSize()) {
				intValue = this.originalList.getModel().getSize() - 1;
			}

			if (intValue >= 0) {
				this.originalList.setSelectedIndex(intValue);
			}
		}

		this.selectedList.ensureIndexIsVisible(anchorSelectionIndex);
		this.updateButtonStates();
		this.updateOriginalRenderer();
	}

	/**
	 * Adds each chosen left item to the model's selection, skipping ones already selected unless
	 * duplicates are allowed, then selects the matching right-list rows found by mapping each
	 * added model index back through the right view. The duplicate check uses the selection as it
	 * was before this call.
	 */
	protected void appendSelected() {
		int[] selectedIndices = this.originalList.getSelectedIndices();
		Set set = new HashSet();
		int[] modelSelected = this.model.getSelectedIndices();

		for (int index : modelSelected) {
			set.add(index);
		}

		ArrayList appended = new ArrayList(selectedIndices.length);
		this.model.setValueIsAdjusting(true);

		for (int index : selectedIndices) {
			int actualIndexAt = ListModelWrapperUtils.getActualIndexAt(this.originalList.getModel(), index, this.model);
			if (this.isAllowDuplicates() || !set.contains(actualIndexAt)) {
				this.model.addSelectionInterval(actualIndexAt, actualIndexAt);
				appended.add(actualIndexAt);
			}
		}

		this.model.setValueIsAdjusting(false);
		int[] indices = new int[appended.size()];
		int position = 0;

		for (int actualIndex : (ArrayList<Integer>) appended) {
			int indexAt = ListModelWrapperUtils.getIndexAt(this.selectedList.getModel(), this.model, actualIndex);
			indices[position++] = indexAt;
		}

		this.selectedList.getSelectionModel().setValueIsAdjusting(true);
		this.selectedList.setSelectedIndices(indices);
		this.selectedList.getSelectionModel().setValueIsAdjusting(false);
		// Without duplicates, the left selection moves to the model index just after the last
		// added one, clamped by the left list's row count and mapped back to a left row; e.g. last
		// added index 4 gives 5, clamped to 4 when the left list has 5 rows. If the left list does
		// not show that item, no left row is selected here.
		if (!this.isAllowDuplicates() && appended.size() > 0) {
			int next = (Integer) appended.get(appended.size() - 1) + 1;
			if (next >= this.originalList.getModel().getSize()) {
				next = this.originalList.getModel().getSize() - 1;
			}

			if (next >= 0) {
				int indexAt = ListModelWrapperUtils.getIndexAt(this.originalList.getModel(), this.model, next);
				if (indexAt >= 0) {
					this.originalList.setSelectedIndex(indexAt);
				}
			}
		}

		// Scrolls to the first newly selected right row.
		if (indices.length > 0) {
			this.selectedList.ensureIndexIsVisible(indices[0]);
		}

		this.updateButtonStates();
		this.updateOriginalRenderer();
	}

	/**
	 * INSERT_MODE (0) inserts at the right list's anchor; every other value appends.
	 */
	public void moveRight() {
		if (this.moveMode == 0) {
			this.insertSelectedAtAnchor();
		} else {
			this.appendSelected();
		}

	}

	/**
	 * Clearing the model's selection empties the right list.
	 */
	public void moveAllLeft() {
		this.model.clearSelection();
		this.updateOriginalRenderer();
	}

	/**
	 * Clearing first makes the result depend only on selectAll, not on earlier picks.
	 */
	public void moveAllRight() {
		this.model.clearSelection();
		this.model.selectAll();
		this.updateOriginalRenderer();
	}

	/**
	 * Rows are processed top-down, and a row moves only when it is below its position in the
	 * selection, so a block already at the top stays put: selected [0,2] moves row 2 to 1 and
	 * gives [0,1]. Each row is mapped through selectedModel to a model index before moveSelection,
	 * and the updated rows are reselected afterwards.
	 */
	public void moveUp() {
		int[] selectedIndices = this.selectedList.getSelectedIndices();
		this.model.setValueIsAdjusting(true);

		for (int i = 0; i < selectedIndices.length; ++i) {
			if (selectedIndices[i] > i) {
				int actualIndexAt = ListModelWrapperUtils.getActualIndexAt(this.selectedList.getModel(), selectedIndices[i], this.selectedModel);
				int actualIndexAt1 = ListModelWrapperUtils.getActualIndexAt(this.selectedList.getModel(), selectedIndices[i] - 1, this.selectedModel);
				this.model.moveSelection(actualIndexAt, actualIndexAt, actualIndexAt1, true);
				--selectedIndices[i];
			}
		}

		this.model.setValueIsAdjusting(false);
		this.selectedList.setSelectedIndices(selectedIndices);
		ListUtils.ensureSelectionVisible(this.selectedList);
	}

	/**
	 * Mirror of moveUp, processed bottom-up: a row moves only while there is room below it for the
	 * selected rows after it. With 5 rows and [2,4], row 4 fails 4 < 5-1 and stays, while row 2
	 * passes 2 < 3 and becomes 3, giving [3,4].
	 */
	public void moveDown() {
		int[] selectedIndices = this.selectedList.getSelectedIndices();
		int size = this.selectedList.getModel().getSize();
		this.model.setValueIsAdjusting(true);

		for (int i = selectedIndices.length - 1; i >= 0; --i) {
			if (selectedIndices[i] < size - (selectedIndices.length - i)) {
				int actualIndexAt = ListModelWrapperUtils.getActualIndexAt(this.selectedList.getModel(), selectedIndices[i], this.selectedModel);
				int actualIndexAt1 = ListModelWrapperUtils.getActualIndexAt(this.selectedList.getModel(), selectedIndices[i] + 1, this.selectedModel);
				this.model.moveSelection(actualIndexAt, actualIndexAt, actualIndexAt1, false);
				++selectedIndices[i];
			}
		}

		this.model.setValueIsAdjusting(false);
		this.selectedList.setSelectedIndices(selectedIndices);
		ListUtils.ensureSelectionVisible(this.selectedList);
	}

	/**
	 * The i-th selected row is moved to row i in top-down order, and then rows 0 to n-1 are
	 * selected.
	 */
	public void moveToTop() {
		int[] selectedIndices = this.selectedList.getSelectedIndices();
		this.model.setValueIsAdjusting(true);

		for (int i = 0; i < selectedIndices.length; ++i) {
			int actualIndexAt = ListModelWrapperUtils.getActualIndexAt(this.selectedList.getModel(), selectedIndices[i], this.selectedModel);
			int actualIndexAt1 = ListModelWrapperUtils.getActualIndexAt(this.selectedList.getModel(), i, this.selectedModel);
			this.model.moveSelection(actualIndexAt, actualIndexAt, actualIndexAt1, true);
		}

		this.model.setValueIsAdjusting(false);
		this.selectedList.getSelectionModel().setSelectionInterval(0, selectedIndices.length - 1);
		ListUtils.ensureSelectionVisible(this.selectedList);
	}

	/**
	 * Processed bottom-up, the i-th selected row goes to size - (n - i): with 6 rows and [1,3],
	 * row 3 goes to 5 and row 1 to 4, and then rows 4 and 5 are selected.
	 */
	public void moveToBottom() {
		int[] selectedIndices = this.selectedList.getSelectedIndices();
		int size = this.selectedList.getModel().getSize();
		this.model.setValueIsAdjusting(true);

		for (int i = selectedIndices.length - 1; i >= 0; --i) {
			int actualIndexAt = ListModelWrapperUtils.getActualIndexAt(this.selectedList.getModel(), selectedIndices[i], this.selectedModel);
			this.model.moveSelection(actualIndexAt, actualIndexAt, size - (selectedIndices.length - i), false);
		}

		this.model.setValueIsAdjusting(false);
		this.selectedList.getSelectionModel().setSelectionInterval(size - selectedIndices.length, size - 1);
		ListUtils.ensureSelectionVisible(this.selectedList);
	}

	/**
	 * Negative counts become 0; both lists get the same count, and the event reports the left
	 * list's old value.
	 */
	public void setVisibleRowCount(int count) {
		int visibleRowCount = this.originalList.getVisibleRowCount();
		int max = Math.max(0, count);
		this.originalList.setVisibleRowCount(max);
		this.selectedList.setVisibleRowCount(max);
		this.firePropertyChange("visibleRowCount", visibleRowCount, max);
	}

	public int getVisibleRowCount() {
		return this.originalList.getVisibleRowCount();
	}

	public boolean isAllowDuplicates() {
		return this.allowDuplicates;
	}

	public void setAllowDuplicates(boolean allow) {
		this.allowDuplicates = allow;
	}

	/**
	 * In right-to-left orientation, the left and right actions take the texts, icons and tooltips
	 * read for each other's keys while each keeps its own command key, so only their look flips;
	 * left-to-right reapplies their own keys.
	 */
	final void applyOrientation() {
		boolean leftToRight = this.getComponentOrientation().isLeftToRight();
		this.configureAction((Action) ((Triplet) this.buttonTriplets.get("moveLeft")).getObj1(), leftToRight ? "moveLeft" : "moveRight");
		this.configureAction((Action) ((Triplet) this.buttonTriplets.get("moveRight")).getObj1(), leftToRight ? "moveRight" : "moveLeft");
		this.configureAction((Action) ((Triplet) this.buttonTriplets.get("moveAllLeft")).getObj1(), leftToRight ? "moveAllLeft" : "moveAllRight");
		this.configureAction((Action) ((Triplet) this.buttonTriplets.get("moveAllRight")).getObj1(), leftToRight ? "moveAllRight" : "moveAllLeft");
	}

	/**
	 * The section is the text between the first and last dot, e.g. "dualList.sort.icon" gives
	 * section "sort" and property "icon". Sort keys are answered here with an icon path, the
	 * tooltip text or an empty string. Every other key comes from the com.jidesoft.list.dualList
	 * bundle for this component's locale, whose getString throws MissingResourceException for an
	 * absent key, and configureAction catches that.
	 */
	protected String getResourceString(String key) {
		int indexOf = key.indexOf(".");
		int lastIndexOf = key.lastIndexOf(".");
		String section = key.substring(indexOf + 1, lastIndexOf);
		if (section != null) {
			if (section.equals("sort")) {
				String property = key.substring(lastIndexOf + 1);
				if (property.equals("icon")) {
					return "icons/sort.gif";
				} else if (property.equals("tooltip")) {
					return "Sort alphabetically";
				} else {
					return "";
				}
			} else {
				return ResourceBundle.getBundle("com.jidesoft.list.dualList", this.getLocale()).getString(key);
			}
		} else {
			return "";
		}
	}

	/**
	 * Runs the named action only when it is enabled, so the alwaysDisabled flag and
	 * updateButtonStates also govern programmatic calls; the event's command is the name.
	 */
	protected void performAction(String name) {
		Action action = (Action) ((Triplet) this.buttonTriplets.get(name)).getObj1();
		if (action != null && action.isEnabled()) {
			Object o = new Object();
			action.actionPerformed(new ActionEvent(o, 0, name));
		}

	}

	/**
	 * Centers the component and caps the wrapper's maximum size at its preferred size so the box
	 * layout does not stretch it.
	 */
	private JComponent wrapCentered(Component component) {
		JPanel panel = JideSwingUtilities.createCenterPanel(component);
		panel.setCursor(Cursor.getDefaultCursor());
		panel.setMaximumSize(panel.getPreferredSize());
		return panel;
	}

	/**
	 * Chooses the icon and the resource from sortDescending.
	 */
	final void updateSortIcon() {
		this.sortButton.setIcon(this.sortDescending ? HIcon.SORT_DESCENDING.getMenuIcon() : HIcon.SORT_ASCENDING.getMenuIcon());
		String ascendingText = "Sort alphabetically (ascending)";
		String descendingText = "Sort alphabetically (descending)";
		RdiResource ascendingResource = RdiResource.HDualList_SORT_ALPHABETICALLY_ASCENDING;
		RdiResource descendingResource = RdiResource.HDualList_SORT_ALPHABETICALLY_DESCENDING;
		RdiResource resource = this.sortDescending ? descendingResource : ascendingResource;
		this.sortButton.setResource(resource);
	}

	/**
	 * True when every candidate occurs in container; an empty container always gives false, even
	 * with no candidates. E.g. container [1,3,5] gives true for [3,5] and false for [2].
	 */
	static boolean containsAllIndices(int[] container, int[] candidates) {
		if (container.length != 0) {
			HashSet set = new HashSet();
			for (int index : container) {
				set.add(index);
			}

			for (int index : candidates) {
				if (!set.contains(index)) {
					return false;
				}
			}

			return true;
		} else {
			return false;
		}
	}
}
