/*
 * Builds a tree table of the bus definitions in the project's IP repositories and backbone
 * repositories. The constructor reads grouping choices from preferences into groupingFlags. It
 * then loads the bus-definition map and builds the model, either inline when a long task is
 * already running or through a task dialog. buildTreeRows walks both repository lists, optionally
 * adding one root row per repository, and addRows places each displayable definition under a
 * repository row, a category folder, both, or the table root. The busDefinitions map is shared
 * with LoadBusDefinitionsRunnable and is emptied after each build.
 */
package ui.views.packager;

import com.jidesoft.grid.QuickTableFilterField;
import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import javax.swing.JOptionPane;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import ui.actions.MenuItem;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.BusDefinition;
import ui.data.coregen.CoreContext;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IPRepositoryConfiguration;
import ui.data.coregen.IPRepositoryUtils;
import ui.data.coregen.IPRepositoryVector;
import ui.data.coregen.IpData;
import ui.data.coregen.IpDataSummary;
import ui.data.coregen.RepoBusDef;
import ui.data.coregen.RepoBusDefIterator;
import ui.data.coregen.RepoBusDefVector;
import ui.data.coregen.RootFolder;
import ui.data.common.collections.StringVector;
import ui.dlg.common.TaskDialog;
import ui.dlg.definition.base.GroupCategory;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.Preferences;
import ui.frmwork.WorkspaceCommand;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.actions.IPColumn;
import ui.views.actions.IPTableModel;
import ui.views.actions.IPTableRow;
import ui.views.repository.RepositoryPanel;

/**
 * Tree table of the bus interfaces found in the project's IP repositories.
 * <p>The rows can be shown as a flat list or grouped by repository and/or category.
 */
public class InterfaceTreeTablePanel extends RepositoryPanel {
	
	/**
	 * Holds bit GROUP_BY_CATEGORY and bit GROUP_BY_REPOSITORY; an empty set means a flat list,
	 * which addRows tests before any grouping.
	 */
	protected BitSet groupingFlags = new BitSet(0);
   
	/**
	 * Backbone repositories keyed by path; findRepository consults it only after repositoryMap.
	 */
	transient HashMap categoryMap;
	/**
	 * Project repositories keyed by repository path; it also decides whether the repository items
	 * appear in the popup.
	 */
	transient private HashMap repositoryMap;
	
	protected final transient MouseListener mouseListener;

	protected static final int GROUP_BY_CATEGORY = 0;
	protected static final int GROUP_BY_REPOSITORY = 1;
	QuickTableFilterField filterField;
	/**
	 * Maps each VLNV key to its bus definition file object, so addRows can resolve every
	 * RepoBusDef; filled before a build and cleared at its end.
	 */
	HashMap busDefinitions = new HashMap();

	public InterfaceTreeTablePanel(ViewContext2 context, boolean showFlatList) {
		// A flat list turns auto-expand off and the status column on; a grouped view is
		// auto-expanded without a status column.
		this(context, showFlatList, !showFlatList, showFlatList);
	}

	public InterfaceTreeTablePanel(ViewContext2 context, boolean showFlatList, boolean autoExpand, boolean statusColumn) {
		super(context, showFlatList, autoExpand, PaResourceKeys.InterfacesTreeTablePanel_INTERFACE_TREE_TABLE);
		String panelName = "Interface Tree Table";
		repositoryMap = IPRepositoryUtils.getRepositoryMap(view.getProject().getRepositoryConfig());
		categoryMap = IPRepositoryUtils.getBackboneRepositoryMap(view.getProject().getRepositoryConfig());
		// Grouping is taken from preferences only when the flat-list preference is off and there
		// is no status column; each grouping preference defaults to on.
		if (!Preferences.getInstance().getPreference("SHOW_FLAT_IP_LIST", false)  && !statusColumn) {
			groupingFlags.clear();
			if (Preferences.getInstance().getPreference("GROUP_INTERFACE_BY_REPOSITORY", true)) {
				groupingFlags.set(GROUP_BY_REPOSITORY);
			}
			if (Preferences.getInstance().getPreference("GROUP_INTERFACE_BY_CATEGORY", true)) {
				groupingFlags.set(GROUP_BY_CATEGORY);
			}
		} else {
			groupingFlags.clear();
		}
		m_treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		// Root handles are shown only when grouping creates parent rows.
		m_treeTable.setShowsRootHandles(!groupingFlags.isEmpty());
		m_treeTable.setDragEnabled(true);
		mouseListener = new TreeDoubleClickListener(this);
		m_treeTable.addMouseListener(mouseListener);
		
		Runnable initModel = new InitModelRunnable(this);
		Runnable loadDefinitions = new LoadBusDefinitionsRunnable(this);
		OpenCatalogTask ipCatalogTask = new OpenCatalogTask(this, loadDefinitions, initModel);
		// With a long task already running, the two steps run inline in load-then-build order;
		// otherwise the task dialog loads in the background and builds the model when the task
		// ends.
		if(HSystem.isLongTaskRunning()) {
			loadDefinitions.run();
			initModel.run();
		}
		else {
			new TaskDialog(this, ipCatalogTask).startLongTask();
		}
	}
	
	public void setFilterField(QuickTableFilterField filterField) {
		this.filterField = filterField;
	}

	/**
	 * Replaces the model with an empty one; rows are added later by restoreColumnLayout.
	 */
	final void createModel() {
		ArrayList rows = new ArrayList();
		m_treeTableModel = new IPTableModel(rows);
		setModel(m_treeTableModel);
	}

   /**
    * Adds one row per displayable bus definition of the repository, using nodeMap to reuse the
    * repository and folder rows made so far. A definition missing from busDefinitions shows an
    * error dialog and ends the loop, so the repository's remaining definitions get no rows.
    */
   protected void addRows(IPRepository rep,
                          HashMap nodeMap) {
       
       RepoBusDefVector busDefVector = new RepoBusDefVector();
       rep.hasAllBusDef(busDefVector);
	   RepoBusDefIterator busDefIter = busDefVector.createIterator();
	   RepoBusDef busDef;
	   String repoPath = rep.getRepositoryPath();
	   GroupCategory cat;
	   StringVector categories;
	   IPTableRow row;
	   
	   while (busDefIter.hasNext()) {
		   busDef = busDefIter.nextBusDef();
		   BusDefinition bDef = (BusDefinition)busDefinitions.get(busDef.getVlnv().getKey());
		   if(bDef==null) {
			   MessageDialogs.showMessageDialog(this, "Bus Definition not found for " + busDef.getVlnv().getKey(), "Bus Definition not found", JOptionPane.ERROR_MESSAGE);
			   return;
		   }
		   
		   if(bDef.getDisplayCategory().equals("hidden") 
				   ||  bDef.getTypeName().startsWith("display_")) {
			   // If it's not to be displayed
			   continue;
		   }
		   if (groupingFlags.isEmpty()) {
				row = new IPTableRow(busDef, m_treeTableModel, view);
				addRow(null, row);
				continue;  // short circuit for flat list
			}
		   if (groupingFlags.get(GROUP_BY_CATEGORY) && groupingFlags.get(GROUP_BY_REPOSITORY)) {
			   // Each definition yields a single category, its GroupCategory display name;
			   // underscores then become spaces, so "A_B" is shown as "A B".
			   cat = GroupCategory.fromString(bDef.getDisplayCategory());
				categories = new StringVector(Arrays.asList(new String[]{cat.getDisplayName()}));
				IPTableRow parentNode = null;
				if (nodeMap.containsKey(repoPath)) {
					parentNode = (IPTableRow) nodeMap.get(repoPath);
				}
				// Repository rows are added by buildTreeRows before addRows runs whenever
				// repository grouping is on, so the parent is expected to exist.
				assert(parentNode != null);
				// If the category list is not valid, the definition goes straight under the
				// repository row.
				if (Strings.isValid(categories)) {
					Iterator cIter = categories.iterator();
					while (cIter.hasNext()) {
						String category = ((String)cIter.next()).replace("_", " ");
						IPTableRow node = null;
						if (nodeMap.containsKey(repoPath + category)) {
							node = (IPTableRow)nodeMap.get(repoPath + category);
						}
						else {
							// addGroupPath finds or creates the folder under the repository row,
							// keyed with the repository path, so a category already made for this
							// repository is reused rather than duplicated.
							node = addGroupPath(category, parentNode, repoPath, nodeMap);
						}
						if (node != null) {
							row = new IPTableRow(busDef, m_treeTableModel, view);
							addRow(node, row);
						}
					}
				}
				else {
					row = new IPTableRow(busDef, m_treeTableModel, view);
					addRow(parentNode, row);
				}
				
		   }
			else { // If grouping by either category or repository but not both
				if (groupingFlags.get(GROUP_BY_CATEGORY)) {
					cat = GroupCategory.fromString(bDef.getDisplayCategory());
					categories = new StringVector(Arrays.asList(new String[]{cat.getDisplayName()}));
					if (Strings.isValid(categories)) {
						Iterator cIter = categories.iterator();
						while (cIter.hasNext()) {
							String category = ((String)cIter.next()).replace("_", " ");
							IPTableRow node = null;
							if (nodeMap.containsKey(category)) {
								node = (IPTableRow)nodeMap.get(category);
							}
							else {
								// Without repository grouping, category folders hang from the
								// table root and are shared by all repositories.
								node = addGroupNode(category, null, nodeMap);
							}
							if (node != null) {
								row = new IPTableRow(busDef, m_treeTableModel, view);
								addRow(node, row);
							}
						}
					}
					else { // If not valid add row at root and continue
						row = new IPTableRow(busDef, m_treeTableModel, view);
						addRow(null, row);
					}
				}
				else {
					// Grouping by repository only: add under the repository node
					IPTableRow node = null;
					if (nodeMap.containsKey(repoPath)) {
						node = (IPTableRow)nodeMap.get(repoPath);
					}
					// Repository-only grouping: the definition is placed only when its repository
					// row exists.
					assert(node != null);
					if (node != null) {
						row = new IPTableRow(busDef, m_treeTableModel, view);
						addRow(node, row);
					}
				}
			}
	   }
   }
   
	@Override
	protected SortableTable createTable() {
		m_treeTable = new InterfacesTreeTable(this, getResource());
		return m_treeTable;
	}

	protected String getColumnPreferenceName() {
		return "INTERFACE_TREE_COLUMNS";
	}
	
	/**
	 * Wraps a command in a menu item whose listener is a CommandActionListener bound to this
	 * panel.
	 */
	private MenuItem createMenuItem(Command command) {
		MenuItem item = new MenuItem(command);
		item.addActionListener(new CommandActionListener(this, command));
		return item;
	}

	@Override
	protected void initPopup(JPopupMenu popup) {
		
		// Under the Synthetica look and feel, the icons of the settings and repository items are
		// removed.
		boolean synLnF = HLookAndFeel.isSyntheticaLNF();
		boolean busDef = m_selection.hasType(ObjectType.IP_BUS_DEFINITION);
		
		MenuItem propertiesItem = createMenuItem(WorkspaceCommand.PROPERTIES);
		propertiesItem.setMnemonic('P');
		popup.add(propertiesItem);
		popup.addSeparator();
		
		MenuItem ipSettingsItem = createMenuItem(ActionCommand.IP_SETTINGS);
		ipSettingsItem.setMnemonic('S');
		
		if (synLnF)
			ipSettingsItem.setIcon(null);
			
		popup.add(ipSettingsItem);
		
		MenuItem addRepositoryItem = createAddRepositoryItem(view);
		addRepositoryItem.setMnemonic('A');
		
		if (synLnF)
		addRepositoryItem.setIcon(null);
		
		popup.add(addRepositoryItem);
	
		MenuItem removeRepositoryItem = createRemoveFromProjectItem(view);
		removeRepositoryItem.setMnemonic('R');
		
		if (synLnF)
			removeRepositoryItem.setIcon(null);
		
		popup.add(removeRepositoryItem);
		popup.addSeparator();
		
		// The edit or view item is added only when a bus definition is selected. If
		// checkBackgroundProgressBar reports true, or the IP manager has no entry for the
		// definition, the popup ends here without the repository items below.
		if (busDef) {
			if(view.checkBackgroundProgressBar()) {
				return;
			}
			Selectable sel = m_selection.findFirstOfType(ObjectType.IP_BUS_DEFINITION);
			BusDefinition bd = (BusDefinition)sel;
			RepoBusDef repoBusDef = view.getProject().getIpMgr().findBusDef(bd.getVLNV().getKey());
			if(repoBusDef==null) {
				MessageDialogs.showMessageDialog(this, "Bus definition not found for " + bd.getVLNV().getKey(), "Bus Definition not found", JOptionPane.ERROR_MESSAGE);
				return;
			}
			MenuItem item = new MenuItem(new EditBusDefinitionAction(this,"Edit Interface...", sel, repoBusDef), PaResourceKeys.InterfacesTreeTablePanel_EDIT_INTERFACE);
			item.setMnemonic('E');
			
			// Read-only or non-editable definitions keep the same action, but it is labelled View
			// with mnemonic V.
			if (repoBusDef.isReadOnly() ||!repoBusDef.supportsEditing()) {
				 item.setText("View Interface...", PaResourceKeys.InterfacesTreeTablePanel_VIEW_INTERFACE);
				 item.setMnemonic('V');
			}
			  popup.add(item);
		}
		popup.addSeparator();
		Selectable sel = m_selection.findFirstOfType(ObjectType.CORE_IP_REPOSITORY);
		// Repository items appear only for a selected repository found in repositoryMap; backbone
		// repositories held only in categoryMap do not qualify.
		if ((sel instanceof IPRepository) && repositoryMap.containsKey(((IPRepository)sel).getRepositoryPath())) {
			IPRepository repository = (IPRepository) sel;
			popup.addSeparator();
			MenuItem item = new MenuItem(new AddRepositoryAction(this, "Add Interface to Repository...", repository), PaResourceKeys.InterfacesTreeTablePanel_ADD_INTERFACE_TO_REPOSITORY);
			item.setMnemonic('I');
			popup.add(item);
			popup.add(createAddRepositoryItem(view));
			MenuItem menu = createRefreshItem(view, repository);
			menu.setMnemonic('f');
			popup.add(menu);
		}
	}

	/**
	 * Checks if the interfaces are shown as a flat list without grouping.
	 * @return true if no grouping is active, false otherwise
	 */
	public boolean isFlatList() {
		return groupingFlags.isEmpty();
	}

	/**
	 * Switches between the flat list and the grouping stored in the
	 * preferences, and stores the flat list choice as a preference.
	 * @param flat flat list option
	 */
	public void setFlatList(boolean flat) {
		// Turning the flat list off rebuilds both flags from the stored grouping preferences, not
		// from the flags held before. Rows are not rebuilt here; refreshTree or reload does that.
		if (flat) {
			groupingFlags.clear();
		}
		else {
			groupingFlags.clear();
			if (Preferences.getInstance().getPreference("GROUP_INTERFACE_BY_REPOSITORY", true)) {
				groupingFlags.set(GROUP_BY_REPOSITORY);
			}
			if (Preferences.getInstance().getPreference("GROUP_INTERFACE_BY_CATEGORY", true)) {
				groupingFlags.set(GROUP_BY_CATEGORY);
			}
		}
		Preferences.getInstance().setPreference("SHOW_FLAT_IP_LIST", flat);
	}
	
	/**
	 * Checks if the interfaces are grouped by repository.
	 * @return true if grouped by repository, false otherwise
	 */
	public boolean isGroupedByRepository() {
		return groupingFlags.get(GROUP_BY_REPOSITORY);
	}
	
	/**
	 * Turns grouping by category on or off and stores it as a preference.
	 *
	 * @param group group setting
	 */
	public void setGroupByCategory(boolean group) {
		// Only the flag and the preferences change; the rows keep their layout until the tree is
		// rebuilt.
		groupingFlags.set(GROUP_BY_CATEGORY, group);
		Preferences.getInstance().setPreference("GROUP_INTERFACE_BY_CATEGORY", group);
		// reset the flatList option
		Preferences.getInstance().setPreference("SHOW_FLAT_IP_LIST", false);
	}
	
	/**
	 * Turns grouping by repository on or off and stores it as a preference.
	 *
	 * @param group group setting
	 */
	public void setGroupByRepository(boolean group) {
		groupingFlags.set(GROUP_BY_REPOSITORY, group);
		Preferences.getInstance().setPreference("GROUP_INTERFACE_BY_REPOSITORY", group);
		// reset the flatList option
		Preferences.getInstance().setPreference("SHOW_FLAT_IP_LIST", false);
	}

	/**
	 * Rows are built, sized and sorted while the preference keeper's loading flag is set. The
	 * saved column and sorting preferences are then applied on top of those defaults.
	 */
	protected void restoreColumnLayout() {
		TablePreferenceSupport tpsk = m_treeTable.getTableColumnPreferenceKeeper();
		if (tpsk != null) tpsk.setPrefLoading(true);

		populateTree();

		setupColumnWidths();

		sort();

		if (tpsk != null) tpsk.setPrefLoading(false);

		// Now restore the saved column preferences
		if (m_treeTable.hasTableColumnPreference())
			m_treeTable.loadTableColumnPreference();

		// Now restore sorting preferences.
		m_treeTable.applySortingPreference();
	}

	private void sort() {
		m_treeTable.sortColumn(0);
		m_treeTable.sortColumn(1, false, false);
	}

	/**
	 * Rebuilds rows for the current grouping while keeping expansion. Expanded rows are saved
	 * before clearing, the rows are rebuilt, expansion is restored and the selection revealed, and
	 * the first level is expanded under repository grouping.
	 */
	public void refreshTree() {
		m_treeTable.setShowsRootHandles(!groupingFlags.isEmpty());
		saveExpandedState();
		clearTable();
		restoreColumnLayout();
		restoreExpandedState();
		expandAndScrollToSelection();
		if(isGroupedByRepository()) { 
			m_treeTableModel.expandFirstLevel();
		}
	}

	/**
	 * Unlike refreshTree, this re-reads both repository maps from the project configuration before
	 * rebuilding, so added or removed repositories appear; expansion comes back through reExpand.
	 */
	public void reload() {
		clearTable();
		repositoryMap.clear();
		repositoryMap = IPRepositoryUtils.getRepositoryMap(view.getProject().getRepositoryConfig());
		categoryMap.clear();
		categoryMap = IPRepositoryUtils.getBackboneRepositoryMap(view.getProject().getRepositoryConfig());
		restoreColumnLayout();
		expandAndScrollToSelection();
		m_treeTableModel.reExpand();
		if(isGroupedByRepository()) {
			m_treeTableModel.expandFirstLevel();
		}
	}

	void expandAndScrollToSelection() {
		if (!isAutoExpand())
			return;
		// Integer.MAX_VALUE means no selected summary has a row yet; with summaries at rows 7 and
		// 3, row 3 is scrolled to.
		int topRow = Integer.MAX_VALUE;

		ArrayList mObjs = getSelectedModelObjects();
		for (Iterator iter = mObjs.iterator(); iter.hasNext();) {
			Selectable mObj = (Selectable) iter.next();
			if (mObj != null) {
				if (mObj instanceof IpDataSummary) {
					makeVisible(mObj);
					int row = getRowIndex(mObj);
					if (row < topRow && row > -1)
						topRow = row;
				}
			}
		}
		if (topRow < Integer.MAX_VALUE)
			scrollToRow(topRow);
	}

	/**
	 * Returns only selected objects that have a row here; selected IpData objects without a row
	 * are also removed from the selection, while other row-less objects stay selected.
	 */
	@Override
	public ArrayList getSelectedModelObjects() {
		ArrayList ret = new ArrayList();
		// Walks a copy of the selectables, so removals from the selection inside the loop do not
		// touch the list being iterated.
		List selected = new ArrayList(getSelection().getSelectables());
		for (Iterator iter = selected.iterator(); iter.hasNext();) {
			Selectable mObj = (Selectable) iter.next();
			if (getRow(mObj) != null) {
				ret.add(mObj);
			} else if (mObj instanceof IpData) {
				getSelection().remove(mObj, this);
			}
		}
		return ret;
	}

	/**
	 * Returns true only when auto-expand is on, the object is an IpDataSummary or RootFolder, and
	 * it ends up with a row to scroll to.
	 */
	boolean revealSelectable(Selectable selectable) {
		if (!isAutoExpand())
			return false;
		if (selectable != null && (selectable instanceof IpDataSummary || selectable instanceof RootFolder)) {
			makeVisible(selectable);
			int row = getRowIndex(selectable);
			if (row > -1) {
				scrollToRow(row);
				return true;
			}
		}
		return false;
	}

	/**
	 * All columns are auto-sized first, then the name column gets a preferred width of 300.
	 */
	protected void setupColumnWidths() {
		sizeAllColumns();
		TableColumn column = HTableUtils.getTableColumn(m_treeTable, IPColumn.NAME.getColumnIndex());
		if (column != null) {
			column.setPreferredWidth(300);
		}
	}

	/**
	 *  Returns the repository registered under the given path, or null.
	 */
	private IPRepository findRepository(String path) {
		// A path present in both maps resolves to the project repository.
		if(repositoryMap.size() != 0 && repositoryMap.containsKey(path)) {
			return (IPRepository)repositoryMap.get(path);
		}
		if(categoryMap.size() != 0 && categoryMap.containsKey(path)) {
			return (IPRepository)categoryMap.get(path);
		}
		return null;
	}
	
	private void populateTree() {
		buildTreeRows();
	}

	/**
	 * Adds one top-level row per repository path; the rootMap check keeps a path seen in both
	 * repository lists from getting two rows. The row's object is null when neither map knows the
	 * path.
	 */
	private void addRepositoryNode(HashMap rootMap, String groupName) {
		if (!rootMap.containsKey(groupName)) {
			IPTableRow root = new IPTableRow(findRepository(groupName), m_treeTableModel, view);
			addRow(null, root);
			rootMap.put(groupName, root);
		}
	}

	private void buildTreeRows() {
		
		// Group nodes created so far, keyed by repository path and group path
		HashMap rootMap = new HashMap();
		
		IPRepositoryConfiguration conf = view.getProject().getRepositoryConfig();
		IPRepositoryVector repositories = new IPRepositoryVector();
		conf.getRepositories(repositories);
		
		// The map is empty on rebuilds such as refreshTree or reload, because it is cleared after
		// every build, so it is refilled here; on the first build the loader has already filled
		// it.
		if(busDefinitions.size()==0) {
			ArrayList al = view.getProject().getIpMgr().getAllBusDefs();
			Iterator bIter = al.iterator();
			while(bIter.hasNext()) {
				RepoBusDef rbd = (RepoBusDef)bIter.next();
				busDefinitions.put(rbd.getVlnv().getKey(), rbd.getFileObject());
			}
		}
		Iterator it = repositories.iterator();
		while (it.hasNext()) {
			IPRepository r = (IPRepository) it.next();
			if (groupingFlags.get(GROUP_BY_REPOSITORY)) {
				addRepositoryNode(rootMap, r.getRepositoryPath());
			}
			addRows(r,rootMap);
		}
		// Backbone repositories are added after project repositories into the same rootMap, so
		// shared paths and folder keys reuse existing rows.
		repositories.clear();
		conf.getBackboneRepositories(repositories);
		it = repositories.iterator();
		while (it.hasNext()) {
			IPRepository r = (IPRepository) it.next();
			if (groupingFlags.get(GROUP_BY_REPOSITORY)) {
				addRepositoryNode(rootMap, r.getRepositoryPath());
			}
			addRows(r, rootMap);
		}
		// Cleared so the next build loads current definitions.
		busDefinitions.clear();
	}

	/**
	 * Category-only grouping uses an empty root key, so its folder keys carry no repository path.
	 */
	protected IPTableRow addGroupNode(String groupPath, IPTableRow groupRoot, HashMap groupMap) {
		return addGroupPath(groupPath, groupRoot, "", groupMap);
	}

	/**
	 * Splits groupPath on "/" and, for each segment, reuses the row whose key is in groupMap or
	 * adds a RootFolder row under the previous one. For "Memory" with root key "/r", the key is
	 * "/r/Memory". Returns the deepest row, or groupRoot when there are no segments.
	 */
	protected IPTableRow addGroupPath(String groupPath, IPTableRow groupRoot, String rootKey,
			HashMap groupMap) {
		IPTableRow root = groupRoot;
		String delim = "/";
		StringTokenizer tkns = new StringTokenizer(groupPath, delim);

		StringBuilder parentKey = new StringBuilder();
		String key = rootKey;
		while (tkns.hasMoreTokens()) {
			String tkn = tkns.nextToken();
			parentKey.append(key).append(delim).append(tkn);
			key = parentKey.toString();
			if (groupMap.containsKey(key)) {
				root = (IPTableRow) groupMap.get(key);
			} else {
				IPTableRow node = new IPTableRow(new RootFolder(tkn), m_treeTableModel, view);
				addRow(root, node);
				groupMap.put(key, node);
				root = node;
			}
		}
		return root;
	}

	protected CoreContext createCatalogFilter() {
		return new CoreContext(view.getProject().getPart());
	}

	/**
	 * Does nothing on an empty model; otherwise expanded rows are saved before the rows and the
	 * object map are cleared.
	 */
	@Override
	public void clearTable() {
		if (m_treeTableModel.getRowCount() > 0) {
			m_treeTableModel.saveExpandedRows();
			m_treeTableModel.clear();
			clearObjectMap();
		}
	}
}
