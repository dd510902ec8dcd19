package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import ui.MainDockableBarHolder;
import ui.data.Cancellable;
import ui.data.Selectable;
import ui.data.common.XmlNode;
import ui.frmwork.HSwingWorker;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BannerLevel;
import ui.views.BaseTab;
import ui.views.PropertiesView2;

/** Base class representing the content of one panel.
 * These panels are used in the <CODE>PropertyPanels</CODE>
 * class. Each subclass of this class is used to create one
 * panel. All panels share the same dialog because the dialog
 * has a list on the left representing the available panels.
 * After the user selects one of the items in the list, one
 * panel is shown in the space available on the right side of
 * the dialog.
 * @see PropertyPanels
 */
public abstract class AbstractPanelBase implements ActionListener
{
	public MainDockableBarHolder m_mainWindow;
  public Component component;

//******************************************************************************
  public AbstractPanelBase(BaseTab tab, Component parent)
  {
  	m_mainWindow = tab.getMainWindow();
    component = parent;
    m_baseTab = tab;
  }

  /** Initialize all components to be displayed in the dialog.
   * The implementation for this method should create all 
   * components of the dialog and call the <CODE>setPanels</CODE>
   * method.
   */
  protected abstract void buildPanels();

  /** Create the panels if they have not been created yet. Later calls
   * do nothing.
   */
  public void createPanels()
  {
  	// buildPanels runs at most once per instance.
  	if (panelsCreated)
  		return;

    buildPanels();
    panelsCreated = true;
  }
  
  /** Store the selectable that owns this panel. */
  public void setSelectable(Selectable sel) 
  { 
    // Stored before applySelectable so subclasses see the new selection through getSelectable.
    selectable = sel; 
    applySelectable(sel); 
  }

  /** Reloads the panel after its selectable changed; by default the selection is set again. */
  public void refreshSelectable(Selectable sel)
  {
    setSelectable(sel);
  }

  public void onSelectionDone(Selectable sel) {}

  public Selectable getSelectable()
    { return selectable; }
  
  /** This method is called after the selection has been set for the panel. The
   * panel can initiate refresh using the new selection in this method. This method
   * should be overwritten if the panel does not completely respond to the onSelectionDone
   * method.
   * @param select - new selection.
   */
  protected abstract void applySelectable(Selectable select);
  
  /** This method is called when it is time to refresh the panel. */
  public void onRefresh() {}
  
  public abstract int       getPanelCount();
  public abstract JPanel    createPanel(int pos);
  public abstract String    getPanelTitle(int pos);
  public abstract HResource      getPanelResource(int pos);

  public void onShow() {}

  /**
   * Enables or disables everything on the panels built so far, as while the view is read-only
   * during a long edit elsewhere.
   */
  public void setEnabled(boolean enabled)
  {
    for (int i = 0; i < getPanelCount(); i++)
    {
      JPanel panel = getPanel(i);
      if (panel != null)
        SwingUtils.setEnabled(panel, enabled);
    }
  }
  public boolean isReadOnly()
    { return false; }

  /** Checks the fields and applies them when the dialog closes; nothing to check by default. */
  public boolean validate()
    { return true; }

  public boolean isPanelModified(int pos)
    { return false; }

  public boolean isModified()
  {
    // False when there are no panels.
    for (int i = 0; i < getPanelCount(); i++)
      if (isPanelModified(i)) return true;

    return false;
  }
  
  public void setSettings(ToolBar tb)
    { settings = tb; }

  public void onPanelShown(int pos) {}

  public void notifyIfModified(int pos)
  { 
    if (isPanelModified(pos))
      notifyModified();
  }

  public void onPanelHidden(int pos) {}

  public void onPanelClose(int pos) {}

  public void clear()
  {
    // Clearing the tasks first makes a waiting InitLaterTimer stop itself and keeps a finishing
    // worker from restarting.
    initTask = null;
    completeTask = null;
  	
    if (refreshTimer != null)
    {
      refreshTimer.stop();
      refreshTimer = null;
    }

    if (initWorker != null)
      initWorker.interrupt(false, 10);
  }
  
	/**
	 * Builds the tabs that every panel holds before its own: the statistics tab, empty until
	 * refreshStatistics fills it.
	 */
	protected void createBaseTabs()
	{
		statisticsPanel = new JPanel(new BorderLayout());
		statisticsPanel.setName("Statistics");
		statsGrid = new PropertyPanel();
		gridPanel = statsGrid.getGridPanel();
		statisticsPanel.add(statsGrid, BorderLayout.CENTER);
	}

	/**
	 * Must run before refreshStatistics, which relies on statsGrid and gridPanel.
	 */
	protected void createStatisticsPanel()
	{
		statisticsPanel = new JPanel(new BorderLayout());
    statisticsPanel.setName("Statistics");

    statsGrid = new PropertyPanel();
		gridPanel = statsGrid.getGridPanel();
    statisticsPanel.add(statsGrid, BorderLayout.CENTER);
	}
  
	/**
	 * Type 1 nodes are walked recursively. Type 2 nodes add a table only when it has rows. Other
	 * types are ignored.
	 */
	protected void addStatistics(XmlNode rootNode)
	{
		JPanel panel;
		for (XmlNode node = rootNode.getFirstChild(); node != null; node = node.getNextSibling())
		{
			switch (node.getType())
			{
			case 1:
				addStatistics(node);
				break;
			case 2:
				TableModel tableModel = node.createTableModel();
				if (tableModel.getRowCount() > 0)
				{
					panel = createTablePanel(tableModel);
					// Tables stack in column 0, one row each; tableIndex counts the tables added
					// since the last refresh.
					gridPanel.addComponent(0, tableIndex, panel, false);
					tableIndex++;
				}
				break;
			}
		}
	}
	
	private JPanel createTablePanel(TableModel tableModel)
	{
		JPanel outerPanel = SwingUtils.createTitledPanel(tableModel.toString(), false);
		JPanel tablePanel = new JPanel(new BorderLayout());

		if (HLookAndFeel.isSyntheticaLNF())
			tablePanel.setBorder(SyntheticaBorders.getBorderOrDefault());
		else
			tablePanel.setBorder(SwingUtils.createLineBorder());

		String title = "Statistics Table";
		ExtendedTable table = createStatsTable(tableModel, RdiResource.PropertyPanels_STATISTICS_TABLE);
		// The header is added by hand because the table is not inside a scroll pane.
		tablePanel.add(table.getTableHeader(), BorderLayout.PAGE_START);
		tablePanel.add(table, BorderLayout.CENTER);
		outerPanel.add(tablePanel, BorderLayout.CENTER);

		// add popup menu
		table.addMouseListener(new TableMouseAdapter(this, table));
		return outerPanel;
	}
  
  protected ExtendedTable createStatsTable(TableModel tableModel, HResource key)
  {
    ExtendedTable table = new ExtendedTable(tableModel, key);
    table.enableFiltering();
    table.sizeAllColumns();
    table.setCellSelectionEnabled(true);
    table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    table.resetHeaderRenderer();
    XmlNode.installCellRenderer(table);
    return table;
  }

	/** Run task but if a background task is running, schedule a timer to re-check later. */
	protected void scheduleInit(JPanel panel, Cancellable task, Runnable initTask, Runnable completeTask)
	{
		// The newest tasks are stored before any check, so a running timer or worker picks them up
		// instead of the old ones.
		this.initTask = initTask;
		this.completeTask = completeTask;

		if (initWorker != null && initWorker.isAlive())
		{
			initWorker.interrupt(false, 10);
		}

		// While a worker still exists or the timer is polling, nothing new starts. The worker's
		// finished() restarts when initTask has changed.
		if (initWorker != null || (refreshTimer != null && refreshTimer.isRunning()))
			return;

		// The overlay check runs once after 250 ms, so quick work never shows the wait overlay.
		startInitTimer(panel, task);

		// While other work is busy, polling every 500 ms delays the start; otherwise the worker
		// starts now.
		if (HSystem.isCommandRunning() || HSystem.isLongTaskRunning() || HSwingWorker.isCriticalThreadRunning())
			refreshTimer = new InitLaterTimer(this, 500 , true, true,"Init Later Timer");
		else
			startInitWorker();
	}

	private void startInitTimer(JPanel panel, Cancellable task)
		{  new HTimer(250, new WaitOverlayListener(this, panel, task), true, false,"PropertyPanels Timer"); }

 	final void startInitWorker()
	{
		initWorker = new InitPanelsWorker(this, "Init Property Panels");
		initWorker.start();
	}

	/**
	 * Resets tableIndex so rebuilt tables start again at row 0. statsGrid is re-added because
	 * removeAll dropped it.
	 */
	public void refreshStatistics(XmlNode rootNode)
	{
		statsGrid.clearAll();
		statisticsPanel.removeAll();
		statisticsPanel.add(statsGrid, BorderLayout.CENTER);
		tableIndex = 0;
		addStatistics(rootNode);
	}

  protected void saveSettings()
  {
    // Requires setSettings to have been called.
    settings.setButtonEnabled("save", shouldSave());
  }

  protected boolean shouldSave()
  {
    return true;
  }

  public TabbedPane getTableStyle() { return tableStyle; }
  public void setTableStyle(TabbedPane style)
  {
    tableStyle = style;
  }

	public void actionPerformed(ActionEvent event)
	{
	}
	
	/** This method is called immediately before the object is destroyed. The panel is responsible
	 * for stopping all threads at this point.
	 */
	public void cleanup()
	{
		waitLabel = null;
		initTask = null;
		completeTask = null;
		
    if (refreshTimer != null)
    {
      refreshTimer.stop();
      refreshTimer = null;
    }		
		
		// Unlike clear, this interrupts the worker with default arguments.
		killAllThreads();
	}
	
  /** This method is called when the panel content was modified. */
  public void notifyModified()
  {
    // Only a PropertiesView2 owner gets the pending changes applied.
    if (component instanceof PropertiesView2)
      ((PropertiesView2) component).applyPending();
  }

	/** Retrieve the setting that indicates if result sets are loaded on entry. */
	public abstract boolean isLoaded();
	
	/** This method is called after the panel is fully initialized. */
	public void onAfterInit()
	{
	}

	/** Builds the panels, once, for the object setSelectable has just stored. */
	public void initPanels(Selectable obj)
	{
		createPanels();
	}

	/** Whether the panels may be shown for the current view. */
	public boolean canShow()
	{
		return true;
	}

	/** The panel at the given tab index, or null when this class has none there. */
	public JPanel getPanel(int index)
	{
		return null;
	}

	/** The tab name of the panel at the given index. */
	public String getPanelName(int index)
	{
		return getPanelTitle(index);
	}

	public void onPanelSelected(int index) {}

	/** Whether the tab at the given index may be used; every tab is enabled unless a subclass says otherwise. */
	public boolean isTabEnabled(int index)
	{
		return true;
	}

	/** Whether the panel at the given index holds valid values; every panel is valid unless a subclass says otherwise. */
	public boolean isPanelValid(int index)
	{
		return true;
	}

	/** Whether the tab at the given index may be left for another; every tab may be unless a subclass says otherwise. */
	public boolean canDeselectTab(int index)
	{
		return true;
	}

	public void onPanelApply(int index) {}

	public void onPanelCancel(int index) {}

	/** Names of the properties shown, or null when the panel shows none. */
	public String[] getPropertyNames()
	{
		return null;
	}
	
	/** Return a list of the column names of the table that should be hidden.
	 * @return list of strings with the names of columns to be hidden. 
	 */
	public ArrayList getHiddenColumns()
	{
		return new ArrayList();
	}
	
	/** The messages shown in the banner above the panel's tabs; none unless a subclass adds some. */
	public ArrayList getBannerMessages()
	{
		return new ArrayList();
	}

	/** Shows the IP tab of a panel that has one; panels without one ignore it. */
	public void selectIpTab()
	{
	}

	/** Return the level of information shown in the info table. */
	public BannerLevel getInfoLevel()
	{
		return BannerLevel.INFO;
	}
	
	/** Retrieve array of help keys. */
	public String[] getHelpKeys()
	{
    return null;
	}
	
  public void killAllThreads()
  {
    if (refreshTimer != null)
    {
      refreshTimer.stop();
      refreshTimer = null;
    }

    if (initWorker != null)
      initWorker.interrupt();
  }

  /** The panel that contains all other panels used for the statistics tables. */
  public JPanel                   statisticsPanel;
  protected ToolBar                settings;
  protected int                   tableIndex;
  protected TabbedPane            tableStyle;
  
  /** Owning tab */
  protected BaseTab              m_baseTab;
  
  /**
   * Guards createPanels.
   */
  private boolean                 panelsCreated;
  private GridPanel               gridPanel;
  private PropertyPanel           statsGrid;
  private Selectable              selectable;

  /**
   * Non-null only while an InitLaterTimer is waiting to start the worker.
   */
  HTimer refreshTimer;
  Runnable                        initTask;
  Runnable                        completeTask;
  /**
   * Non-null while an init worker exists; its finished() sets it back to null.
   */
  HSwingWorker                    initWorker;
  /**
   * Set by the wait overlay and cleared when init completes.
   */
  JLabel                          waitLabel;
}
