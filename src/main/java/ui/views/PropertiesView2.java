/*
 * Shows the properties of one selected object at a time as tabs of a dialog, and keeps a
 * back/forward history of the objects shown. Selection events arrive in handleEvent and lead to
 * navigateTo, which pushes a history entry, then refresh clears the tabs, sets the current object
 * from the entry at historyIndex, and display rebuilds the tabs from a cached dialog. Subclasses
 * supply the dialogs, filter which objects are accepted, and may map an object to another one
 * before it is shown. The history stack, historyIndex, selectedObject and currentDialog are shared
 * by these methods, and cleanup nulls the maps and the history, so the view cannot be used after
 * it.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.data.Selectable;
import ui.dlg.common.AbstractPanelBase;
import ui.dlg.common.BaseDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.resource.HResource;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.textfield.IconTextField;
import ui.utils.swing.textfield.ResourceTextField;

public abstract class PropertiesView2 extends BaseView
		implements ActionListener, HTclEventListener, FrameworkEventListener
{
	/**
	 * pushHistory drops the oldest entry only when the size is already above this, and then
	 * pushes, so the stack can hold 51 entries: size 51 drops to 50, then the push gives 51 again.
	 */
	private static final int MAX_HISTORY = 50;

	protected TabbedPane tabbedPane;

	private Selectable selectedObject;
	protected SelectionModel m_selection;
	protected boolean locked = false;
	protected AbstractPanelBase currentDialog;

	/**
	 * Maps a ResourceItem kind to the Integer tab index that display selects first for objects of
	 * that kind; filled by setTabIndex.
	 */
	protected HashMap tabIndexes;

	/**
	 * Maps a dialog key class (see getDialogKey) to its AbstractPanelBase, so one dialog is built
	 * per key and reused for later objects; each one is cleaned up in cleanup.
	 */
	protected HashMap dialogCache;

	/**
	 * Stack of SelectableEntry; historyIndex points at the entry shown, and is -1 while the stack
	 * is empty.
	 */
	private Stack history;
	private int historyIndex;

	private IconTextField titleField;
	JideButton autoUpdateButton;

	private JPanel mainPanel;

	/**
	 * Raised around tab changes the code makes itself, in clearTabs and setSelectedIndex, so they
	 * can be told apart from user tab clicks.
	 */
	boolean ignoreTabChange;

	private ChangeListener tabChangeListener;

	private StaleBanner filterBar;

	/**
	 * Remembers that setModifiedState(true) switched auto update off, so setModifiedState(false)
	 * switches it back on.
	 */
	private boolean autoUpdateWasOn;

	/**
	 * Set by markDirty; onApply refreshes once after applying the panels, and then clears it.
	 */
	private boolean dirty = false;

	/** Set while setUpdatesSuspended holds back the selection updates */
	private boolean updatesSuspended;

	/**
	 * Wraps mainPanel and shows a prompt text while no object is displayed; clearAll shows it and
	 * display hides it.
	 */
	private OverlayPanel overlayPane;

	public PropertiesView2(BaseTab baseTab, SelectionModel selection)
	{
		super(ViewType2.PROPERTIES, baseTab);
		// titleField does not exist yet, so this only clears selectedObject; setCurrent skips the
		// title while the field is null.
		setCurrent(null);
		currentDialog = null;

		// The layout is built before m_selection is set, which works because createToolbar reads
		// only the auto update button, not the selection.
		buildLayout();

		m_selection = selection;
		m_selection.addEventListener(this);

		tabIndexes = new HashMap();
		dialogCache = new HashMap();
		resetHistory();
	}

	/**
	 * While locked, navigateTo returns at once and refresh clears the tabs without showing
	 * anything; unlocking refreshes to show the current history entry again.
	 */
	public void setLocked(boolean locked)
	{
		this.locked = locked;
		if (locked == false)
		{
			refresh();
		}
	}

	/**
	 * Makes the view read-only while a long edit runs elsewhere, or editable again: while read-only
	 * its toolbar items, its tabs and its current dialog are disabled.
	 */
	public void setReadOnly(boolean readOnly)
	{
		setToolbarItemsEnabled(!readOnly);
		tabbedPane.setEnabled(!readOnly);
		if (currentDialog != null)
			currentDialog.setEnabled(!readOnly);
	}

	/**
	 * Applies the modified panels of the current dialog, exactly as onApply does.
	 */
	public void applyPending()
	{
		onApply();
	}

	public void setTitleEditable(boolean editable)
	{
		titleField.setEditable(editable);
	}

	public boolean isTitleEditable()
	{
		return titleField.isEditable();
	}

	public String getTitleText()
	{
		return titleField.getText();
	}

	public IconTextField getTitleField()
	{
		return titleField;
	}

	public boolean isAutoUpdate()
	{
		return autoUpdateButton.isSelected();
	}

	public void cleanup()
	{
		// clearAll runs first because it still needs the history, the toolbar and the overlay,
		// which are released below.
		clearAll();

		HTclEventBroker.sharedInstance().removeListener(this);

		m_selection.removeEventListener(this);
		Preferences.getNotifier().removeEventListener(this);

		history.clear();
		history = null;

		tabIndexes.clear();
		tabIndexes = null;

		for (Iterator iterator = dialogCache.values().iterator(); iterator.hasNext();)
		{
			AbstractPanelBase panelBase = (AbstractPanelBase) iterator.next();
			panelBase.cleanup();
		}
		dialogCache.clear();
		dialogCache = null;

		super.cleanup();
	}

	public String getHelpKey()
	{
		return m_view.getName();
	}

	/**
	 * Returns the cached dialog for the given key, creating and caching it if needed.
	 */
	protected AbstractPanelBase getOrCreateDialog(Class dialogClass, Selectable selectable)
	{
		// Reuses the dialog cached for this key, so the selectable argument is only used when the
		// dialog is created; display then sets the current selectable on it.
		AbstractPanelBase panel = (AbstractPanelBase) dialogCache.get(dialogClass);
		if (panel != null)
			return panel;

		panel = createDialog(dialogClass, selectable);
		// A new dialog is styled after the tabbed pane and given the toolbar settings once, before
		// it is cached.
		panel.setTableStyle(tabbedPane);
		panel.setSettings(m_toolBar);

		dialogCache.put(dialogClass, panel);

		return panel;
	}

	public AbstractPanelBase getCurrentDialog()
	{
		return currentDialog;
	}

	public TabbedPane getTabbedPane()
	{
		return tabbedPane;
	}

	protected abstract AbstractPanelBase createDialog(Class dialogClass, Selectable selectable);

	protected abstract Icon getIconForObject(Selectable selectable);

	private void buildLayout()
	{
		titleField = new ModifiableTextField(this, (HResource) null);
		titleField.setText(getSelectable() != null ? getSelectable().getName() : null);
		String tabbedPaneName = "Tabbed Pane";

		tabbedPane = new TabbedPane(RdiResource.PropertiesView_TABBED_PANE);
		if (!HLookAndFeel.isSyntheticaLNF())
			tabbedPane.setBorder(BorderFactory.createEtchedBorder());
		tabbedPane.setShowTabButtons(false);
		tabbedPane.setHideOneTab(true);
		// display removes this listener while it rebuilds the tabs and adds it back afterwards.
		tabChangeListener = new TabChangeListener2(this);
		tabbedPane.addChangeListener(tabChangeListener);

		JPanel tabPanel = new JPanel(new BorderLayout());
		tabPanel.add(tabbedPane, BorderLayout.CENTER);

		filterBar = new StaleBanner(false);
		tabPanel.add(filterBar, BorderLayout.NORTH);

		createToolbar();
		initToolbarState();

		mainPanel = new JPanel(new BorderLayout(0, 0));
		// Without Synthetica the title field sits in its own panel above the tabs; with it,
		// createToolbar puts the field into the toolbar instead.
		if (!HLookAndFeel.isSyntheticaLNF())
		{
			ScaledEmptyBorder border = new ScaledEmptyBorder(2, 2, 3, 2);
			JPanel titlePanel = new JPanel();
			titlePanel.setLayout(new BorderLayout());
			titlePanel.setBorder(border);
			titlePanel.add(titleField, BorderLayout.WEST);
			mainPanel.add(titlePanel, BorderLayout.NORTH);
		}
		mainPanel.add(tabPanel, BorderLayout.CENTER);

		overlayPane = new OverlayPanel(mainPanel, !HLookAndFeel.isSyntheticaLNF());
		overlayPane.setBackground(HColorUtils.getDefaultPanelBackground());
		overlayPane.setOverlayText("Select an object to see properties", RdiResource.PropertiesView_SELECT_OBJECT_TO_SEE_PROPERTIES);

		setLayout(new BorderLayout());
		add(overlayPane, BorderLayout.CENTER);
		add(m_toolBar, BorderLayout.NORTH);
	}

	private void createToolbar()
	{
		m_toolBar = new ToolBar(ViewType2.PROPERTIES, this, m_baseTab);
		if (HLookAndFeel.isSyntheticaLNF())
		{
			m_toolBar.getToolBarPanel().add(titleField);
			m_toolBar.getToolBarPanel().addExpansion();
		}

		m_toolBar.addButton("backward", "Previous object", RdiResource.PropertiesView_PREVIOUS_OBJECT);
		if (HLookAndFeel.isSyntheticaLNF())
		{
			m_toolBar.addSeparator();
		}
		m_toolBar.addButton("forward", "Next object", RdiResource.PropertiesView_NEXT_OBJECT);
		HResourceUtils.ms_tipUseCaption = "Automatically update the contents of this window when new objects are selected";
		autoUpdateButton = m_toolBar.addToggleButton("autoupdate", "Update", RdiResource.PropertiesView_UPDATE, true);
		// The toggle stays hidden; its state is read by isAutoUpdate and offered through the
		// settings menu check box, which starts from the toggle's state.
		autoUpdateButton.setVisible(false);
		m_toolBar.addSeparator();

		ArrayList menuItems = new ArrayList();
		ResourceCheckBox autoUpdate = new ResourceCheckBox("Automatically update", isAutoUpdate(), RdiResource.PropertiesView_AUTOMATICALLY_UPDATE);
		autoUpdate.addActionListener(new ButtonClickListener(this));
		menuItems.add(autoUpdate);

		m_toolBar.createSettingsMenu(menuItems, new PopupMenuSyncListener(this, autoUpdate));
	}

	/**
	 * Marks the view as modified or not. While modified, the navigation toolbar items are
	 * disabled, auto update is suspended and the title is marked with '*'.
	 */
	public void setModifiedState(boolean modified)
	{
		// Example: title "Net1" becomes "Net1*" when modified, a second true call leaves it since
		// it already ends in '*', and false strips the '*' back to "Net1". On true the auto update
		// toggle is clicked off before it is disabled, and on false it is enabled before being
		// clicked back on, because a disabled Swing button ignores doClick.
		setToolbarItemsEnabled(!modified);

		String text = titleField.getText();
		if (modified)
		{
			if (isAutoUpdate())
			{
				autoUpdateWasOn = true;
				autoUpdateButton.doClick();
			}
			autoUpdateButton.setEnabled(false);

			if (!Strings.isEmpty(text))
			{
				if (!text.endsWith(Character.toString('*')))
					titleField.setText(text + "*");
			}
		} else
		{
			autoUpdateButton.setEnabled(true);
			if (autoUpdateWasOn)
				autoUpdateButton.doClick();
			autoUpdateWasOn = false;

			if (!Strings.isEmpty(text))
			{
				text = Strings.stripTrailingChar(text, '*');
				titleField.setText(text);
			}
		}
	}

	private void setToolbarItemsEnabled(boolean enabled)
	{
		// Disabling covers all four items, but enabling skips "autoupdate" under Synthetica, where
		// that item stays disabled.
		if (!enabled)
		{
			m_toolBar.disableItem("backward");
			m_toolBar.disableItem("forward");
			m_toolBar.disableItem("autoupdate");
			m_toolBar.disableItem("select");
		} else
		{
			m_toolBar.enableItem("backward");
			m_toolBar.enableItem("forward");
			if (!HLookAndFeel.isSyntheticaLNF())
				m_toolBar.enableItem("autoupdate");
			m_toolBar.enableItem("select");
		}
	}

	private void initToolbarState()
	{
		m_toolBar.setIconOnly(true);
		m_toolBar.setItemEnabled("autoupdate", true);
	}

	/**
	 * Actions come from the toolbar buttons, identified by the command names given when they were
	 * added.
	 */
	public void actionPerformed(ActionEvent e)
	{
		switch (e.getActionCommand())
		{
		case "forward":
			goForward();
			break;
		case "backward":
			goBackward();
			break;
		case "select":
			// Toggles the current object in or out of the selection; passing this as source lets
			// isOwnEvent spot the echo, so handleEvent does not navigate on it.
			if (m_selection.isSelectedItem(getSelectable()))
				m_selection.remove(getSelectable(), this);
			else
				m_selection.setSelection(getSelectable(), this);
			break;
		}
	}

	private void goForward()
	{
		// There is no bounds check here: forward is only enabled by updateToolbar while
		// historyIndex is below the last entry.
		historyIndex++;
		refresh();
		// After refresh shows the entry, the selection saved with that entry is put back into the
		// selection model.
		restoreSelection();
		updateToolbar();
	}

	private void goBackward()
	{
		// Backward is only enabled while historyIndex is above 0, so this never goes below 0
		// through the toolbar.
		historyIndex--;
		refresh();
		restoreSelection();
		updateToolbar();
	}

	protected void showFilterResults(ArrayList results)
	{
		// A null list is ignored, while an empty list hides the banner.
		if (filterBar == null || results == null)
			return;

		filterBar.setItems(results);
		filterBar.setVisible(results.size() > 0);
		filterBar.refreshEnabledState();
	}

	protected void setFilter(BannerLevel level)
	{
		if (filterBar == null)
			return;

		filterBar.setLevel(level);
	}

	protected abstract boolean accepts(Selectable selectable);

	/**
	 * Clear all tabs, remove current objects from history, and reset the history to start at the
	 * next object selected.
	 */
	public void clearAll()
	{
		// Done first so a pending modified state gives auto update back and strips the '*' from
		// the title.
		setModifiedState(false);

		clearTabs();
		resetHistory();
		updateToolbar();

		overlayPane.setOverlayVisible(true);
		updateTitleBar();
	}

	protected void addView(final SelectableFilter filter)
	{
		// Collects every history object and every saved selection item the filter accepts,
		// possibly with duplicates, then takes them all out of the history.
		ArrayList items = new ArrayList();
		Iterator it = history.iterator();
		while (it.hasNext())
		{
			SelectableEntry entry = (SelectableEntry) it.next();
			Selectable selectable = entry.getSelectable();
			if (filter.accepts(selectable))
			{
				items.add(selectable);
			}
			Iterator itemIter = entry.iterateItems();
			while (itemIter.hasNext())
			{
				Selectable item = (Selectable) itemIter.next();
				if (filter.accepts(item))
				{
					items.add(item);
				}
			}
		}
		removeFromHistory(items);
	}

	protected void selectObject(Object object)
	{
		// A Collection is removed as a whole, a single Selectable goes through the overload below;
		// any other type is rejected.
		if (object instanceof Collection)
		{
			removeFromHistory((Collection) object);
		} else if (object instanceof Selectable)
		{
			selectObject((Selectable) object);
		} else
		{
			throw new IllegalArgumentException("must be Selectable or Collection");
		}
	}

	protected void selectObject(Selectable s)
	{
		removeFromHistory(Collections.singletonList(s));
	}

	protected void removeFromHistory(Collection selectables)
	{
		// Empty input, or an empty history, changes nothing and does not refresh.
		if (selectables.size() == 0)
			return;

		if (history.size() == 0)
			return;

		for (Object object : selectables)
		{
			Selectable selectable = (Selectable) object;
			int remove = 0;

			// The current object is dropped when it is among those removed, so refresh picks the
			// new current one from the history.
			if (selectedObject != null && selectedObject.equals(selectable))
			{
				selectedObject = null;
			}

			// Counts the matching entries before historyIndex to shift the index down. Example:
			// history [A, B, A, C] at index 3 (C); removing A counts 2 entries, the index becomes
			// 1, and after the removals [B, C] still shows C at index 1.
			for (int i = 0; i < historyIndex; i++)
			{
				SelectableEntry entry = (SelectableEntry) history.get(i);
				if (entry.equals(selectable))
				{
					remove++;
				}
			}

			historyIndex -= remove;
			boolean r = true;
			while (r)
			{
				// Stack.remove drops only the first equal element per call, so it loops until no
				// entry for this object is left.
				r = history.remove(new SelectableEntry(selectable));
			}

			Iterator it = history.iterator();
			while (it.hasNext())
			{
				SelectableEntry entry = (SelectableEntry) it.next();
				entry.removeItem(selectable);
			}
		}

		if (history.size() == 0)
		{
			clearAll();
		} else
		{
			// Clamps the index into the shrunk history, e.g. [A, B] at index 1 minus B leaves [A]
			// with index 1, clamped to 0.
			historyIndex = Math.min(history.size() - 1, historyIndex);
			historyIndex = Math.max(0, historyIndex);

			refresh();
		}
	}

	/**
	 * Checks whether the source of a particular framework event is objects contained by ourselves.
	 */
	private boolean isOwnEvent(FrameworkEvent event)
	{
		Object source = event.getSource();
		if (source == null)
			return false;
		if (source == this)
			return true;
		if (source instanceof BaseDialog)
			return true;

		// A plain component is traced up to its nearest ParentComponentProvider ancestor; the
		// event counts as own when that provider's parent is this view.
		if (!(source instanceof ParentComponentProvider) && (source instanceof Component))
		{
			source = SwingUtilities.getAncestorOfClass(ParentComponentProvider.class, (Component) source);
		}
		if (!(source instanceof ParentComponentProvider))
			return false;

		if (this == ((ParentComponentProvider) source).getParentComponent())
			return true;

		return false;
	}

	private void clearTabs()
	{
		// Removing tabs fires tab change events, which are flagged here as not user changes.
		ignoreTabChange = true;
		tabbedPane.removeAll();
		ignoreTabChange = false;

		if (currentDialog != null)
		{
			currentDialog.clear();
		}
		currentDialog = null;

		// An empty list hides the banner, since no dialog is shown now.
		showFilterResults(new ArrayList());
	}

	protected abstract Selectable resolveSelectable(Selectable selectable);

	public void navigateTo(Selectable selectable)
	{
		if (locked)
			return;

		if (selectable == null)
			return;

		// resolve runs first, then the subclass mapping; a null from either ends navigation.
		Selectable newSelectable = resolveSelectable(resolve(selectable));
		if (newSelectable == null)
			return;

		// The same object is redrawn without a new history entry; pushHistory would also skip it.
		if (getSelectable() != null && getSelectable().equals(newSelectable))
		{
			refresh();
			updateToolbar();
		} else
		{
			pushHistory(newSelectable);
			refresh();
			updateToolbar();
		}
	}

	public void selectTab(Selectable selectable, int index)
	{
		// navigateTo rebuilds the tabs and selects the index remembered for the kind, so the
		// requested index is applied after it.
		navigateTo(selectable);
		setSelectedIndex(index);
	}

	/**
	 * Select a tab by its title.
	 */
	public void selectTabByTitle(Selectable selectable, String title)
	{
		navigateTo(selectable);
		// An unknown title yields -1 from indexOfTab, which still passes the bounds check in
		// setSelectedIndex.
		setSelectedIndex(tabbedPane.indexOfTab(title));
	}

	public boolean isModified()
	{
		return false;
	}

	private void onApply()
	{
		// While background work runs, nothing is applied and the view is only redrawn.
		if (m_baseTab.checkBackgroundProgressBar())
		{ // If condition true, background work is pending, so just refresh.
			refresh();
			return;
		}
		if (currentDialog == null)
		{
			return;
		}
		int count = currentDialog.getPanelCount();
		ArrayList tabsToUpdate = new ArrayList();

		AbstractPanelBase dialog = currentDialog;
		// A read-only dialog has its modified panels cancelled instead of applied.
		if (dialog.isReadOnly())
		{
			onCancel();
			return;
		}

		for (int i = 0; i < count; i++)
		{
			if (dialog.isPanelModified(i))
			{
				tabsToUpdate.add(i);
			}
		}
		for (Iterator it = tabsToUpdate.iterator(); it.hasNext();)
		{
			int i = (Integer) it.next();
			// Each collected index is checked again, so a panel no longer modified when its turn
			// comes is skipped.
			if (dialog.isPanelModified(i))
			{
				dialog.onPanelApply(i);
			}
		}

		if (dirty)
		{
			dirty = false;
			refresh();
		}

		m_baseTab.getMainWindow().updateGUI();
	}

	private void onCancel()
	{
		// Only called from onApply after currentDialog was found non-null.
		int count = currentDialog.getPanelCount();
		ArrayList tabsModified = new ArrayList();

		AbstractPanelBase dialog = currentDialog;

		for (int i = 0; i < count; i++)
		{
			if (dialog.isPanelModified(i))
			{
				tabsModified.add(i);
			}
		}
		for (Iterator it = tabsModified.iterator(); it.hasNext();)
		{
			int i = (Integer) it.next();
			if (dialog.isPanelModified(i))
			{
				dialog.onPanelCancel(i);
			}
		}

		// Tells the dialog which tab is selected again after its panels were cancelled.
		dialog.onPanelSelected(tabbedPane.getSelectedIndex());

		m_baseTab.getMainWindow().updateGUI();
	}

	public void updateToolbar()
	{
		// Example: with 3 entries at index 0, forward is enabled and backward disabled; with an
		// empty history, index -1 disables both.
		m_toolBar.setItemEnabled("forward", historyIndex < history.size() - 1);
		m_toolBar.setItemEnabled("backward", historyIndex > 0);
		m_toolBar.setItemEnabled("select", getSelectable() != null);
		m_toolBar.setItemEnabled("settings", autoUpdateButton.isEnabled());

		if (currentDialog != null)
		{
			currentDialog.onPanelSelected(tabbedPane.getSelectedIndex());
		}

		super.updateToolbar();
	}

	protected void markDirty()
	{
		dirty = true;
	}

	public void refresh()
	{
		// Tabs are cleared even when locked, so a locked view shows no tabs until it is unlocked.
		clearTabs();

		if (locked)
			return;

		if (historyIndex >= 0)
		{
			setCurrent(((SelectableEntry) history.get(historyIndex)).getSelectable());
		} else
		{
			// historyIndex below 0 means the history is empty; setCurrent(null) then makes display
			// return early.
			resetHistory();
		}
		display();
	}

	protected void refreshLater(boolean later)
	{
		if (!later)
		{
			refresh();
		} else
		{
			// The deferred form runs refresh on the Swing event thread after the pending events.
			SwingUtilities.invokeLater(() -> refresh());
		}
	}

	protected Class getDialogKey(Selectable selectable)
	{
		// The runtime class keys the dialog cache, so all objects of one class share one dialog
		// unless a subclass returns another key.
		return selectable.getClass();
	}

	protected void updateDialog()
	{
		if (getSelectable() == null)
			return;
		if (currentDialog == null)
			return;

		// Unlike refreshDialog, which sets the selectable again, this asks the dialog to refresh
		// its view of the current one.
		currentDialog.refreshSelectable(getSelectable());
	}

	public void refreshDialog()
	{
		if (getSelectable() == null)
			return;
		if (currentDialog == null)
			return;

		setDialogSelection(getSelectable());
	}

	/**
	 * Shows the tabs of the dialog for the current selectable.
	 */
	protected void display()
	{
		if (getSelectable() == null)
			return;

		// Only clearAll shows the overlay, and it empties the history, so the first entry pushed
		// afterwards is where it gets hidden.
		if (history.size() == 1)
		{
			overlayPane.setOverlayVisible(false);

		}

		refreshTitle();

		currentDialog = getOrCreateDialog(getDialogKey(getSelectable()), getSelectable());

		if (currentDialog != null && currentDialog.getPanelCount() > 0)
		{
			for (int i = 0; i < currentDialog.getPanelCount(); i++)
			{
				JPanel field = currentDialog.getPanel(i);
				// Tooltips on the ResourceTextField components are cleared before the dialog is
				// given the new selectable.
				HToolTipUtils.clearAllToolTips(field, ResourceTextField.class);
			}
		}

		setDialogSelection(getSelectable());
		// The listener is detached while tabs are rebuilt and the first index is chosen, and comes
		// back only after onAfterInit.
		tabbedPane.removeChangeListener(tabChangeListener);
		tabbedPane.removeAll();
		int max = currentDialog.getPanelCount();
		int index = 0;
		while (index < max)
		{
			JPanel c = currentDialog.getPanel(index);

			String tabTitle = currentDialog.getPanelTitle(index);

			tabbedPane.addResourceTab(tabTitle, c, null);
			HResource descriptionTip = currentDialog.getPanelResource(index);
			if (descriptionTip != null)
			{
				// The tooltip is set only if the tab at this index was actually added.
				if (tabbedPane.getTabCount() > index)
					tabbedPane.setToolTipTextAt(index, descriptionTip.getDescription());
			}
			index++;
		}

		showFilterResults(currentDialog.getBannerMessages());
		setFilter(currentDialog.getInfoLevel());

		ResourceItem kind = getSelectable().getKind();
		index = 0;
		// Starts on the tab last stored for this object's kind through setTabIndex, or on the
		// first tab.
		if (tabIndexes.containsKey(kind))
		{
			index = (Integer) tabIndexes.get(kind);
		}

		setSelectedIndex(index);
		currentDialog.onAfterInit();
		tabbedPane.addChangeListener(tabChangeListener);

		currentDialog.onShow();

		updateToolbar();

		revalidate();
		repaint();
	}

	private void setDialogSelection(Selectable selectable)
	{
		currentDialog.setSelectable(selectable);
	}

	protected void setSelectedIndex(int index)
	{
		// Nothing happens if the index is already selected or is not below the tab count; negative
		// values pass this check.
		if (index != tabbedPane.getSelectedIndex() && index < tabbedPane.getTabCount())
		{
			ignoreTabChange = true;
			tabbedPane.setSelectedIndex(index);
			ignoreTabChange = false;
			updateToolbar();
		}
		if (HSystem.isRobotRunningMode())
		{
			HRobotUtils.message("Properties View Index Set for " + selectedObject.getName() + " : " + tabbedPane.getTitleAt(index));
		}
	}

	private void refreshTitle()
	{
		updateTitleBar();
		titleField.revalidate();
	}

	protected void updateTitleBar()
	{
		// With a current object the title is its type name followed by the view name; without one
		// it is the view name alone.
		String name = ViewType2.PROPERTIES.getName();

		if (getSelectable() != null)
		{
			name = getSelectable().getTypeName() + " " + name;
		}
		setTitle(name);
		setDockTitle(name);
	}

	protected void setDockTitle(String title)
	{
		// The dockable frame is looked up by the view name; under Synthetica its tab title
		// changes, otherwise its frame title.
		if (HLookAndFeel.isSyntheticaLNF())
			m_baseTab.getDockingManager().getDockableFrame(ViewType2.PROPERTIES.getName()).setTabTitle(title);
		else
			m_baseTab.getDockingManager().getDockableFrame(ViewType2.PROPERTIES.getName()).setTitle(title);
	}

	private void resetHistory()
	{
		// A new stack replaces the old one, and index -1 marks it empty.
		history = new Stack();
		setCurrent(null);
		historyIndex = -1;
	}

	private void pushHistory(Selectable selectable)
	{
		// if current entry is the same as the new entry, don't add.
		if (historyIndex >= 0 && ((SelectableEntry) history.get(historyIndex)).equals(selectable))
			return;

		// Remove future history; i.e. 'Next' entries that haven't been
		// navigated to yet.
		for (int i = history.size(); i > historyIndex + 1; i--)
			history.pop();

		// Example: history [A, B, C] at index 0 after going back twice; pushing D pops C and B,
		// leaving [A], then pushes D giving [A, D] with index 1.
		if (history.size() > MAX_HISTORY)
			history.remove(0);

		// Save the list of selected items here
		SelectableEntry entry = new SelectableEntry(selectable);
		// The current selection is saved with the entry so restoreSelection can put it back on
		// back or forward.
		entry.addItems(m_selection.getSelectables());
		history.push(entry);
		historyIndex = history.size() - 1;
	}

	private void restoreSelection()
	{
		SelectableEntry entry = (SelectableEntry) history.get(historyIndex);
		// Notifications are off while the selection is replaced, so handleEvent does not navigate
		// in response.
		m_selection.disableNotify();
		m_selection.replaceAll(entry.iterateItems(), this);
		m_selection.enableNotify();
	}

	public void setTabIndex(ResourceItem kind, int index)
	{
		// Read by display the next time an object of this kind is shown.
		tabIndexes.put(kind, index);
	}

	public void updateDockableFrame(DockableFrame frame)
	{
		frame.setTitle(getTitle());
		super.updateDockableFrame(frame);
	}

	/**
	 * Suspends following the selection during a bulk selection change; resuming updates the view
	 * once from the cursor, as a selection change does.
	 */
	public void setUpdatesSuspended(boolean suspended)
	{
		updatesSuspended = suspended;
		// Resuming sends one event of type 7 with the selection model as source, so it is handled
		// as a selection change would be.
		if (!suspended)
			handleEvent(new FrameworkEvent(7, m_selection));
	}

	public void handleEvent(FrameworkEvent event)
	{
		// Events are ignored once the view is dead or while updates are suspended.
		if (isDead() || updatesSuspended)
			return;

		switch (event.getType())
		{
		case 5:
			Selectable selectable = resolve(m_selection.getCursor());
			// For type 5 the cursor object is shown only if auto update is on, it is not null, the
			// event did not come from this view, and the subclass accepts it.
			if (isAutoUpdate() && (selectable != null) && !isOwnEvent(event) && accepts(selectable))
			{
				navigateTo(selectable);
			}
			break;
		case 7:
			selectable = resolve(m_selection.getCursor());
			// Type 7 adds two checks: the selection event was not silent, and the cursor differs
			// from the object already shown; repaint and toolbar update run either way.
			if (isAutoUpdate() && selectable != null && !isOwnEvent(event) && accepts(selectable) && !m_selection.isSilent() && (selectedObject == null || !selectedObject.equals(selectable)))
			//-- Don't update if the selection event was silent
			{
				navigateTo(selectable);
			}
			repaint();
			updateToolbar();
			break;
		// Type 85 only repaints and updates the toolbar.
		case 85:
			repaint();
			updateToolbar();
			break;
		}
	}

	public void handleTclEvent(HTclEvent event)
	{
	}

	/**
	 * Returns its argument unchanged; navigateTo and handleEvent call it before the subclass's
	 * resolveSelectable.
	 */
	public Selectable resolve(Selectable selectable)
	{
		return selectable;
	}

	protected void setCurrent(Selectable selectable)
	{
		selectedObject = selectable;

		// The constructor calls this before titleField exists, hence the null check.
		if (titleField != null)
		{
			titleField.getTextField().setToolTipText("");
			titleField.setText(getSelectableName());
		}
	}

	protected String getSelectableName()
	{
		return (selectedObject != null) ? selectedObject.getName() : null;
	}

	public Selectable getSelectable()
	{
		return selectedObject;
	}

	public void clearSelection()
	{
		// Only the field is cleared; the title text and the history stay as they are.
		selectedObject = null;
	}

	public int getTabCount()
	{
		// Counts the current dialog's panels, or 0 when no dialog is shown.
		return currentDialog == null ? 0 : currentDialog.getPanelCount();
	}

}
