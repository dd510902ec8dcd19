/*
 * Builds and maintains a tree table of channel groups and their channels from the owner's metadata
 * strings, and writes the user's choices back as customizer parameters. createModel triggers the
 * first load through reloadTable and refreshModel. refreshModel loads the metadata, applies the
 * header, column and toolbar settings, rebuilds the rows in rebuildChannelTable, then replays the
 * saved enable list, reference clocks, recovered clock outputs and master channels. User edits
 * arrive through actionPerformed, handleCommand and the apply* methods. Those methods call the
 * swap*Source methods, which move clock assignments between ChannelGroup objects and set
 * needsRefresh. refreshOtherChannels then updates the combo choices, and applyState saves through
 * saveChannelParams. The actionBusy and updateBusy flags stop nested calls from re-entering while
 * a change is being applied.
 */
package ui.data.coregen.businterface;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.pane.CollapsiblePane;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.Customizer2;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.jide.table.TableColumnPreferable;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;

/**
 * Also acts as the action listener for channel cell commands and as the hover listener whose enter
 * and exit events switch the peer page and commit pending edits.
 */
public class GenSettingTreePanel
  extends SelectableTreeTablePanel
  implements ActionListener, HoverListener
{
  /**
   * Read by initSelection. When false, a fresh SelectionModel replaces the current one before the
   * superclass initialises selection.
   */
  protected boolean keepSelection;
  /**
   * Re-entrancy guards. Every guarded entry point returns at once if either flag is set, sets one
   * of them for its own work, and clears it at the end. Nested calls caused by programmatic combo
   * and checkbox changes are therefore ignored.
   */
  protected volatile boolean actionBusy = false,
    updateBusy = false;
  /**
   * Set by the swap*Source methods and updateChannelCount when a group's clock assignments or the
   * enabled set change. Callers then run refreshOtherChannels, which clears it again.
   */
  protected boolean needsRefresh = false;
  
  /**
   * Set to true in the constructor, in rebuildChannelTable and in refreshChannelStates. This class
   * never clears it.
   */
  public boolean rebuildPending;
  
  protected HACGCJModel model;
  protected CollapsiblePane collapsePane;
  /**
   * Keyed maps with insertion order taken from the metadata. channelRows maps a channel id to its
   * ChannelItem. quadRows maps a ChannelGroup id to the group. quadGroups maps a group label to
   * its AggregateFolder. The order decides which channel getSelectedChannel returns and which
   * entry is preselected in the master boxes.
   */
  protected LinkedHashMap channelRows,
    quadRows,
    quadGroups;
  /**
   * Lazily filled by getSelectedChannel. It is reset to null whenever the table, the master group
   * or the channel states change, so the next call recomputes it.
   */
  protected ChannelItem cachedSelection;
  protected HComboBox columnSelectBox;
  protected JLabel infoLabel;
  
  
  /**
   * Label of the folder whose channels may be enabled when only one column is allowed. Null means
   * every folder is usable.
   */
  protected String masterGroupId;
  
  /**
   * Lists of the enabled channel ids used to choose the TX and RX master channels. Each box is
   * shown only when the matching PLL is present and the owner supplies a label for it.
   */
  protected HComboBox txMasterBox,
    rxMasterBox;
  
  /**
   * Shown only when the owner supplies reset text. Its listener leads to the RESET_ALL_CHANNELS
   * command.
   */
  protected ResourceButton2 refSourceSelector;
  
  /**
   * The combo boxes, the maps and the owner must all exist before createModel, because createModel
   * reloads the table and reads every one of them.
   */
  public GenSettingTreePanel(GtChannelsPanel owner, HACGCJModel model, boolean keepSelection, HACGCGuiCustomWidget widget)
  {
    super(null, PAResourceEtoH.GTWizardUltrascaleConfigChannels_GEN_SETTING_TREE_TABLE);
    this.owner = owner;
    String debugPrefix = "Gen Setting Tree Table";
    this.model = model;
    
    collapsePane = new CollapsiblePane();
    collapsePane.getContentPane().setLayout(new MigLayout("hidemode 3,fill,flowy,insets 1"));
    collapsePane.setFocusPainted(false);
    collapsePane.setShowExpandButton(true);
    collapsePane.setCollapsible(true);
    collapsePane.setStyle(0);
    collapsePane.collapse(false);
    
    // Marks the rows for rebuilding, and flags the owner's visualisation as changed so it is
    // redrawn on the next update.
    rebuildPending = true;
    
    owner.vizChanged = true;
    channelRows = new LinkedHashMap();
    quadRows = new LinkedHashMap();
    quadGroups = new LinkedHashMap();
    cachedSelection = null;
    this.keepSelection = keepSelection;
    m_selection = new SelectionModel();
    sortingOn = false;
    masterGroupId = null;
    
    infoLabel = new JLabel();
    
    String name = "Column Select";
    columnSelectBox = new HComboBox(PAResourceEtoH.GTWizardUltrascaleConfigChannels_COLUMN_SELECT);
    // Each control gets its own listener object bound to this panel and the owner, instead of
    // routing through actionPerformed.
    columnSelectBox.addActionListener(new EnableActionListener(this, owner));
    
    name = "Master Tx";
    txMasterBox = new HComboBox(PAResourceEtoH.GTWizardUltrascaleConfigChannels_MASTER_TX);
    txMasterBox.addActionListener(new TxMasterActionListener(this, owner));
    
    name = "Master Rx";
    rxMasterBox = new HComboBox(PAResourceEtoH.GTWizardUltrascaleConfigChannels_MASTER_RX);
    rxMasterBox.addActionListener(new RxMasterActionListener(this, owner));
    
    refSourceSelector = new ResourceButton2((HResource)null);
    refSourceSelector.addActionListener(new ResetAllActionListener(this, owner));
    
    // Order matters. configureTable turns off header reordering and sorting, initSelection
    // prepares the selection model, and createModel then builds the model and performs the first
    // full load.
    configureTable();
    initSelection();
    createModel();
  }
  
  /**
   * updateBusy makes repeated or nested calls return at once. The column argument does not affect
   * the result.
   */
  public void applyState(boolean allowUpdate, Column column)
  {
    if (updateBusy)
      return;
    updateBusy = true;
    
    // The save runs only when allowUpdate differs from the owner's cacheUpdates, because && stops
    // at the first false test. For example, with cacheUpdates true, mouseExited passes false, so
    // the parameters are saved and the UI is refreshed if applyChanges reports success. With
    // cacheUpdates false and allowUpdate true, the parameters are saved but updateUI is skipped.
    if ((allowUpdate != owner.cacheUpdates) && 
      (saveChannelParams()) && 
      (!allowUpdate)) {
      updateUI();
    }
    
    // The visualisation is redrawn only on updating calls. Edits with swapOnly true reach this
    // method with allowUpdate false and leave it untouched.
    if ((allowUpdate) && (owner.showViz) && (owner.vizPanel != null))
    {
      owner.vizPanel.update();
    }
    
    updateBusy = false;
  }
  
  /**
   * Leaving the table commits the pending edits in the non-updating mode described in applyState.
   */
  @Override
  public void mouseExited(MouseEvent me)
  {
    applyState(false, Column.NAME); }
  
  /**
   * Only a right-side panel reacts: it switches the peer's source container to the owner's left
   * visualisation page.
   */
  @Override
  public void mouseEntered(MouseEvent me) {
    if ((!owner.leftSide) && (owner.peerPanel != null) && (owner.peerPanel.sourceContainer != null))
      owner.peerPanel.sourceContainer.selectPage(owner.vizLeftPage);
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if ((actionBusy) || (updateBusy))
      return;
    // Panel-wide commands are tried first. Passing null as the argument makes setMasterChannel
    // read the name from the master box. handleCommand sets and clears actionBusy itself, so
    // actionBusy is set here only afterwards.
    String cmds = e.getActionCommand().trim();
    
    if (handleCommand(cmds, null))
      return;
    actionBusy = true;
    // Cell commands have the form "<column id> <channel id>" and are split at the first space
    // only. An unknown channel id gives null, and runChannelAction ignores null.
    String[] args = cmds.split(" ", 2);
    if ((args != null) && (args.length == 2))
    {
      Object src = e.getSource();
      String cmd = args[0];
      // The channel part is upper-cased before the lookup in channelRows.
      String target = args[1].toUpperCase();
      runChannelAction(cmd, (ChannelItem)channelRows.get(target));
    }
    actionBusy = false;
  }
  
  /**
   * Returns true when the command was recognised and handled, and false when it was unknown or
   * when a busy flag was set.
   */
  public boolean handleCommand(String cmd, String arg)
  {
    if ((actionBusy) || (updateBusy))
      return false;
    actionBusy = true;
    boolean ret = true;
    
    if (cmd.equals("TX_MASTER_CHANNEL"))
      setMasterChannel(true, arg, true);
    else if (cmd.equals("RX_MASTER_CHANNEL"))
      setMasterChannel(false, arg, true);
    else if (cmd.equals("RESET_ALL_CHANNELS"))
    {
      // With fullRebuild false, the saved enable list is not read. Every channel is switched off,
      // and updateChannelCount then handles the case where no channel is used. After that, the
      // visualisation and the channel panel are redrawn.
      refreshModel(false);
      if (owner.vizPanel != null)
      {
        owner.vizPanel.update();
      }
      owner.channelPanel.repaint();
    }
    else {
      ret = false;
    }
    actionBusy = false;
    return ret;
  }
  
  /**
   * Unknown channels and unknown action names do nothing. Each known column id routes to its own
   * apply method with swapOnly false, so the edit is saved and the visualisation is updated
   * through applyState.
   */
  public void runChannelAction(String action, ChannelItem channel)
  {
    if (channel == null)
      return;
    // A channel whose enable box is greyed out accepts an action only when it is the selected
    // channel, it is enabled, and the action is not the enable toggle. So a locked last channel
    // can still change its clocks but cannot be switched off.
    if ((!channel.enableBox.isEnabled()) && (
      (channel != getSelectedChannel()) || (!getSelectedChannel().isSelected()) || (action.equalsIgnoreCase(Column.ENABLE.getIdName()))))
      return;
    
    if (action.equalsIgnoreCase(Column.ENABLE.getIdName()))
    {
      boolean oldEnable = channel.isSelected();
      boolean enable = channel.enableBox.isSelected();
      boolean dontSwap = false;
      // If the checkbox already shows the channel's current state, the request is read as a toggle
      // of that state. It is then passed on with swapOnly set.
      if (oldEnable == enable)
      {
        enable = !enable;
        dontSwap = true;
      }
      
      // The visualisation selects the channel before its state changes, so the following redraw
      // shows it as selected.
      if ((enable) && (owner.vizPanel != null))
      {
        owner.vizPanel.controller.selectedId = channel.getId();
        owner.vizPanel.controller.selectChannel(channel.getId(), true);
      }
      applyEnable(channel, enable, dontSwap, false);
    }
    else if (action.equalsIgnoreCase(Column.RX_RECCLK.getIdName())) {
      applyRxRecClock(channel, false);
    } else if (action.equalsIgnoreCase(Column.TX_REFCLK.getIdName())) {
      applyRefClockValue(true, channel, false);
    } else if (action.equalsIgnoreCase(Column.RX_REFCLK.getIdName())) {
      applyRefClockValue(false, channel, false);
    }
  }
  
  /**
   * Acts only on enabled channels. selectByValue's result tells whether the value exists in the
   * recovered clock combo, and only a successful selection is applied and saved.
   */
  boolean commitValue(String channel, String val)
  {
    ChannelItem c = (ChannelItem)channelRows.get(channel);
    if ((c != null) && (c.isSelected()))
    {
      c.getRecName();
      boolean success = GtChannelsPanel.selectByValue(c.getRecCombo(), val, false);
      if (success) {
        applyRxRecClock(c, false);
      }
      return success;
    }
    return false;
  }
  
  /**
   * Selects the value in the TX or RX combo without propagating or saving it. It returns false for
   * unknown channels, disabled channels and values not in the combo.
   */
  boolean validateValue(boolean isTx, String channel, String val)
  {
    ChannelItem c = (ChannelItem)channelRows.get(channel);
    if ((c != null) && (c.isSelected()))
    {
      HComboBox box = c.getCombo(isTx);
      boolean valid = GtChannelsPanel.selectByValue(box, val, false);
      if (!valid)
        return false;
      return true;
    }
    return false;
  }
  
  /**
   * Like validateValue, but a successful selection is then applied with swapOnly false. This
   * propagates the value to related channels and goes through applyState.
   */
  boolean commitRefClock(boolean isTx, String channel, String val)
  {
    ChannelItem c = (ChannelItem)channelRows.get(channel);
    if ((c != null) && (c.isSelected()))
    {
      HComboBox box = c.getCombo(isTx);
      boolean valid = GtChannelsPanel.selectByValue(box, val, false);
      if (!valid)
        return false;
      applyRefClockValue(isTx, c, false);
      return true;
    }
    return false;
  }
  
  /**
   * The choice spreads in one of two ways. If both directions share a PLL that is not a QPLL, the
   * value is copied only to this channel's opposite direction. If the PLL is a QPLL with that PLL
   * present, or both directions share it, the value goes to every enabled channel of the same
   * group, and to both directions when they share the PLL. The channel's own assignment is
   * re-registered last.
   */
  void applyRefClockValue(boolean isTx, ChannelItem c, boolean swapOnly)
  {
    if (c == null)
      return;
    ChoiceItem val = c.getSelectedOption(isTx);
    HComboBox box = c.getCombo(isTx);
    
    if (val != null)
    {
      // The opposite combo is changed only when its value differs. This avoids an extra swap when
      // both directions already agree.
      if ((owner.samePll) && (!owner.txIsQpll))
      {
        if (!val.equals(c.getSelectedOption(!isTx)))
        {
          c.getCombo(!isTx).setSelectedItem(val);
          swapRefClockSource(!isTx, c, c.getCombo(!isTx).isEnabled());
        }
      }
      else if ((owner.samePll) || ((isTx) && (owner.txIsQpll) && (owner.txPllPresent)) || ((!isTx) && (owner.rxIsQpll) && (owner.rxPllPresent)))
      {
        // propagate the clock to the other enabled channels of the quad
        for (ChannelItem grp : c.group.items)
        {
          // Disabled channels in the group keep their own choice.
          if (!grp.isSelected())
            continue;
          if (grp != c)
          {
            grp.getCombo(isTx).setSelectedItem(val);
            swapRefClockSource(isTx, grp, grp
              .getCombo(isTx).isEnabled());
          }
          
          if (owner.samePll)
          {
            grp.getCombo(!isTx).setSelectedItem(val);
            swapRefClockSource(!isTx, grp, grp
              .getCombo(!isTx).isEnabled());
          }
        }
      }
    }
    

    // Passing box.isEnabled() means a disabled combo only releases the old assignment and does not
    // claim a new one.
    swapRefClockSource(isTx, c, box.isEnabled());
    if (needsRefresh)
      refreshOtherChannels(c);
    // swapOnly true turns this into a non-updating applyState call, so the visualisation is not
    // redrawn.
    applyState(!swapOnly, isTx ? Column.TX_REFCLK : Column.RX_REFCLK);
  }
  
  /**
   * Does nothing when the owner has no recovered-clock map. Otherwise it follows the same swap,
   * refresh and state steps as applyRefClockValue.
   */
  void applyRxRecClock(ChannelItem c, boolean swapOnly)
  {
    if ((c == null) || (!owner.hasRecclkMap))
      return;
    HComboBox box = c.getRecCombo();
    swapRecClockSource(c, box.isEnabled());
    if (needsRefresh)
      refreshOtherChannels(c);
    applyState(!swapOnly, Column.RX_RECCLK);
  }
  
  /**
   * Order matters. First the channel's state changes and its group counts are refreshed. Then the
   * channel count can lock or force the selected channel, which may set needsRefresh. After that,
   * the other channels' choices are refreshed, and the master boxes are rebuilt from the new
   * enabled set before the state is saved.
   */
  void applyEnable(final ChannelItem c, boolean enable, boolean swapOnly, boolean forceUpdate)
  {
    c.applyState(enable, swapOnly);
    c.refreshGroup();
    updateChannelCount();
    
    if (needsRefresh) {
      refreshOtherChannels(c);
    }
    updateMasterBoxes(null, null);
    applyState(!forceUpdate, Column.ENABLE);
  }
  
  /**
   * Programmatic toggle. swapOnly and forceUpdate are both true, so applyState runs in
   * non-updating mode and the visualisation is not redrawn.
   */
  void setChannelEnabled(final ChannelItem c, boolean enable) {
    if ((actionBusy) || (updateBusy))
      return;
    actionBusy = true;
    applyEnable(c, enable, true, true);
    actionBusy = false;
  }
  
  /**
   * Returns without effect while busy, without a recovered-clock map, on a disabled combo, or when
   * the value is not available. Otherwise it applies the value with swapOnly true, so no
   * visualisation update follows.
   */
  void applyRefClockSourceValue(boolean isTx, ChannelItem c, String val)
  {
    if ((c == null) || (actionBusy) || (updateBusy) || (!owner.hasRecclkMap))
      return;
    actionBusy = true;
    HComboBox box = c.getCombo(isTx);
    if ((box.isEnabled()) && (GtChannelsPanel.selectByValue(box, val, false)))
      applyRefClockValue(isTx, c, true);
    actionBusy = false;
  }
  
  void applyRxRecValue(ChannelItem c, String val)
  {
    if ((c == null) || (actionBusy) || (updateBusy))
      return;
    actionBusy = true;
    HComboBox box = c.getRecCombo();
    if ((box.isEnabled()) && (GtChannelsPanel.selectByValue(box, val, false)))
      applyRxRecClock(c, true);
    actionBusy = false;
  }
  
  /**
   * Records the newly chosen option in selectedTx or selectedRx and moves the channel's claim
   * between groups. The option's m_description is the key into quadRows, and m_group names the
   * slot inside that group.
   */
  void swapRefClockSource(boolean isTx, ChannelItem c, boolean allowSwaps)
  {
    ChoiceItem val = c.getSelectedOption(isTx);
    ChoiceItem oldVal;
    boolean pllPresent;
    if (isTx)
    {
      oldVal = c.selectedTx;
      c.selectedTx = val;
      pllPresent = (allowSwaps) && (owner.txPllPresent);
    }
    else
    {
      oldVal = c.selectedRx;
      c.selectedRx = val;
      pllPresent = (allowSwaps) && (owner.rxPllPresent);
    }
    
    // The old claim is always released, even when allowSwaps is false. For example, moving a
    // channel from group A to group B calls A.removeAssignment and then B.addAssignment, and
    // needsRefresh is set if either reports a change.
    if (oldVal != null)
    {
      ChannelGroup old = (ChannelGroup)quadRows.get(oldVal.m_description);
      if ((old != null) && (old.removeAssignment(isTx, c, oldVal.m_group)))
        needsRefresh = true;
    }
    // A new claim is made only when the combo is enabled and the PLL for that direction is
    // present.
    if ((pllPresent) && (val != null))
    {
      ChannelGroup group = (ChannelGroup)quadRows.get(val.m_description);
      if ((group != null) && (group.addAssignment(isTx, c, val.m_group)))
        needsRefresh = true;
    }
  }
  
  /**
   * Same release-then-claim pattern as swapRefClockSource. Here the recovered clock names are
   * always registered in the channel's own group, under the option's m_group.
   */
  void swapRecClockSource(ChannelItem c, boolean allowSwaps)
  {
    if (!owner.hasRecclkMap)
      return;
    ChoiceItem val = c.getRecOption();
    ChoiceItem oldVal = c.selectedRec;
    c.selectedRec = val;
    boolean pllPresent = (allowSwaps) && (owner.rxPllPresent);
    ChannelGroup group = c.group;
    
    // Release happens even when the combo is disabled. Registration needs an enabled combo and a
    // present RX PLL.
    if ((oldVal != null) && (group.unregisterName(c, oldVal.m_group)))
      needsRefresh = true;
    if ((pllPresent) && (val != null) && (group.registerName(c, val.m_group)))
      needsRefresh = true;
  }
  
  /**
   * With null, every channel's combo choices are rebuilt. Otherwise only channels whose group
   * hangs under the same parent row as ignore are rebuilt, including ignore itself. The method
   * clears needsRefresh afterwards.
   */
  void refreshOtherChannels(ChannelItem ignore)
  {
    for (Object val : channelRows.values())
    {
      ChannelItem c = (ChannelItem)val;
      // Channels are matched by the group's parentRow, which is the folder row shared by all
      // groups of one label.
      if ((c == null) || ((ignore != null) && (c.group.parentRow != ignore.group.parentRow)))
        continue;
      c.updateComboItems((Boolean)null);
    }
    needsRefresh = false;
  }
  
  /**
   * Sums m_okCount and m_totalCount over every folder. It then adjusts the selected channel's
   * enable box and sets the collapsible pane title from the two totals.
   */
  void updateChannelCount()
  {
    int totalUsed = 0;
    int totalEnabled = 0;
    // totalUsed adds up m_okCount and totalEnabled adds up m_totalCount. Both are passed to
    // channelsUsedText for the title.
    for (Object val : quadGroups.values())
    {
      AggregateFolder group = (AggregateFolder)val;
      totalUsed += group.m_okCount;
      totalEnabled += group.m_totalCount;
    }
    ChannelItem selected = getSelectedChannel();
    if (selected != null)
    {
      // the last enabled channel cannot be switched off
      if ((selected.isSelected()) && (totalUsed == 1))
      {
        // With exactly one used channel, and that channel being the selected one, its checkbox is
        // greyed out.
        selected.enableBox.setEnabled(false);
      }
      else if (totalUsed <= 0)
      {
        // With no channel used at all, the selected channel is switched on without a swap and then
        // locked. Its row is expanded, and needsRefresh is set so the caller refreshes the other
        // channels.
        selected.applyState(true, true);
        selected.refreshGroup();
        selected.enableBox.setEnabled(false);
        expandRowByName(selected.getId());
        needsRefresh = true;
      }
      else
      {
        // Otherwise the lock follows the owner's global enabled state, and a disabled selected
        // channel gets its combo choices refreshed.
        selected.enableBox.setEnabled(owner.enabledState);
        
        if (!selected.isSelected())
          selected.updateComboItems((Boolean)null);
      }
    }
    String title = String.format("Channel table (%s)", new Object[] { GtChannelsPanel.channelsUsedText(totalUsed, totalEnabled)
      });
    collapsePane.setTitle(title);
  }
  
  /**
   * Stores the custom table in m_treeTable as well, so every other method here works on the
   * ChannelEditorTable.
   */
  @Override
  protected SortableTable createTable()
  {
    m_treeTable = new ChannelEditorTable(this, getResource());
    return m_treeTable;
  }
  
  /**
   * Runs once per metadata load, because it clears metaLoaded at the start. A second call before
   * the next load does nothing.
   */
  private void applyGtTypeInfo()
  {
    if (!owner.metaLoaded)
      return;
    // Which toolbar controls are visible follows from the loaded metadata. A master box needs both
    // its PLL and a non-empty label.
    owner.metaLoaded = false;
    
    setColumnSelectVisible(owner.multiColumn);
    
    if (infoLabel != null)
      infoLabel.setText(owner.columnSelText);
    if (columnSelectBox != null)
      columnSelectBox.setToolTipText(owner.columnSelTooltip);
    txMasterBox.setVisible((owner.txPllPresent) && (!owner.txMasterLabel.isEmpty()));
    rxMasterBox.setVisible((owner.rxPllPresent) && (!owner.rxMasterLabel.isEmpty()));
    refSourceSelector.setVisible(!owner.resetButtonText.isEmpty());
    
    // Tells the owner a refresh is pending whenever at least one toolbar control is shown.
    owner.pendingRefresh = ((txMasterBox.isVisible()) || (rxMasterBox.isVisible()) || (refSourceSelector.isVisible()) || (columnSelectBox.isVisible()));
    

    // Headers and minimum widths apply only to the right-side table.
    if (!owner.leftSide)
    {
      getTableColumn(Column.TX_REFCLK.getColumnIndex()).setHeaderValue(owner.txRefclkHeader);
      getTableColumn(Column.RX_REFCLK.getColumnIndex()).setHeaderValue(owner.rxRefclkHeader);
      getTableColumn(Column.DATA_PINS.getColumnIndex()).setHeaderValue(owner.dataPinsHeader);
      if (owner.hasRecclkMap)
      {
        getTableColumn(Column.RX_RECCLK.getColumnIndex()).setHeaderValue(owner.rxRecclkHeader);
      }
      if (owner.columnSizes != null)
      {
        // Six sizes are used only with a recovered-clock map, five only without it, in the column
        // order name, enable, TX, RX, [recovered], data pins. Each entry goes through
        // Integer.parseInt after trimming, so a non-numeric entry throws NumberFormatException.
        // Widths are only ever increased.
        if ((owner.hasRecclkMap) && (owner.columnSizes.length == 6))
        {
          ensureColumnWidth(Column.NAME.getColumnIndex(), Integer.parseInt(owner.columnSizes[0].trim()));
          ensureColumnWidth(Column.ENABLE.getColumnIndex(), Integer.parseInt(owner.columnSizes[1].trim()));
          ensureColumnWidth(Column.TX_REFCLK.getColumnIndex(), Integer.parseInt(owner.columnSizes[2].trim()));
          ensureColumnWidth(Column.RX_REFCLK.getColumnIndex(), Integer.parseInt(owner.columnSizes[3].trim()));
          ensureColumnWidth(Column.RX_RECCLK.getColumnIndex(), Integer.parseInt(owner.columnSizes[4].trim()));
          ensureColumnWidth(Column.DATA_PINS.getColumnIndex(), Integer.parseInt(owner.columnSizes[5].trim()));
        }
        else if (owner.columnSizes.length == 5)
        {
          ensureColumnWidth(Column.NAME.getColumnIndex(), Integer.parseInt(owner.columnSizes[0].trim()));
          ensureColumnWidth(Column.ENABLE.getColumnIndex(), Integer.parseInt(owner.columnSizes[1].trim()));
          ensureColumnWidth(Column.TX_REFCLK.getColumnIndex(), Integer.parseInt(owner.columnSizes[2].trim()));
          ensureColumnWidth(Column.RX_REFCLK.getColumnIndex(), Integer.parseInt(owner.columnSizes[3].trim()));
          ensureColumnWidth(Column.DATA_PINS.getColumnIndex(), Integer.parseInt(owner.columnSizes[4].trim()));
        }
        else
        {
          HSystem.out("ERROR: expected 5 or 7 values for COL_SIZES in GUI_GT_TYPE_INFO got " + owner.columnSizes.length + ": " + 
            Arrays.toString(owner.columnSizes));
        }
      }
      else {
        HSystem.out("ERROR: expected value for COL_SIZES in GUI_GT_TYPE_INFO");
      }
    } }
  
  /**
   * Splits a "|" separated list into rows of four fields: channel label, value, title and tooltip.
   * Each row becomes one ChoiceItem.
   */
  private ArrayList parseRefClockSources(String debugPrefix, String rsList, String groupId) { ArrayList results = new ArrayList();
    debugPrefix = debugPrefix + " " + groupId;
    // The group id is appended to the debug prefix so parse messages name the group being read.
    ArrayList<ArrayList> refsrc = owner.splitRows(debugPrefix, rsList, 4, "\\|");
    for (ArrayList get : refsrc)
    {
      String chLabel = (String)get.get(0);
      String value = (String)get.get(1);
      String title = (String)get.get(2);
      String ttip = (String)get.get(3);
      // An empty title falls back to the group id.
      if (title.isEmpty())
        title = groupId;
      ChoiceItem sc = new ChoiceItem(owner, chLabel, value, title, ttip);
      results.add(sc);
    }
    owner.parseMap(debugPrefix, rsList, new LinkedHashMap(), "\\|");
    return results; }
  
  /**
   * Returns before clearing anything when the group metadata is missing. Returns after clearing
   * when the channel metadata is empty.
   */
  private void rebuildChannelTable() {
    String guiQuad = owner.getMetaValue("GUI_GT_QUAD_INFO", false);
    if (guiQuad == null) {
      return;
    }
    // Expanded rows are remembered by their position in the full row list, not by identity. They
    // are re-applied by position after the rebuild.
    HashSet expandedRows = new HashSet();
    List rows = m_treeTableModel.getRows(true);
    int row = 0;
    for (CustomizerTreeRow subRow : (List<CustomizerTreeRow>) rows)
    {
      if (subRow.isExpanded()) {
        expandedRows.add(Integer.valueOf(row));
      }
      row++;
    }
    BankBasedTreeFolder lastQuad = null;
    rebuildPending = true;
    quadGroups.clear();
    quadRows.clear();
    channelRows.clear();
    cachedSelection = null;
    // All maps and the cached selection are emptied together with the table, so no stale
    // ChannelItem survives the rebuild.
    clearTable();
    

    String guiChan = owner.getMetaValue("GUI_GT_CHAN_INFO", false);
    if (guiChan.isEmpty())
      return;
    HashMap quads = new HashMap();
    HashMap channels = new HashMap();
    

    // Group rows have seven "#" separated fields when dataVersion is above 1. The extra seventh
    // field is a separate RX clock list. With six fields, the RX list reuses the TX list.
    boolean hasRec = owner.dataVersion > 1;
    int rowSize = hasRec ? 7 : 6;
    
    ArrayList<ArrayList> elements = owner.splitRows("GUI_GT_QUAD_INFO", guiQuad, rowSize, "#");
    CustomizerTreeRow quadRow;
    for (ArrayList<String> el : elements)
    {
      String qName = el.get(0);
      String bankType = el.get(1);
      String qMaster = el.get(2);
      String qLabel = el.get(3);
      String qDispName = el.get(4);
      String qTxClocks = el.get(5);
      String qRxClocks = hasRec ? el.get(6) : qTxClocks;
      

      // One AggregateFolder is created per distinct label, on its first row. Later rows with the
      // same label add another ChannelGroup beneath that folder.
      quadRow = (CustomizerTreeRow)quads.get(qLabel);
      if (quadRow == null)
      {
        AggregateFolder qBank = new AggregateFolder(owner, qLabel, qDispName);
        quadRow = addQuadRow(qBank, null, quads);
        quadGroups.put(qLabel, qBank);
      }
      ArrayList txClocks = parseRefClockSources("GUI_GT_QUAD_INFO-TX-REFCLK_SRC", qTxClocks, qName);
      ArrayList rxClocks = parseRefClockSources("GUI_GT_QUAD_INFO-RX-REFCLK_SRC", qRxClocks, qName);
      

      // The group row is cached in channels under the group id. Channel rows are later attached by
      // looking up their first field in that cache.
      ChannelGroup quad = new ChannelGroup(owner, quadRow, qLabel, qName, bankType, txClocks, rxClocks, qMaster, this);
      if ((quadRow.folder instanceof AggregateFolder))
        ((AggregateFolder)quadRow.folder).m_children.add(quad);
      addQuadRow(quad, quadRow, channels);
      quadRows.put(quad.getId(), quad);
    }
    if (quadRows.isEmpty()) {
      return;
    }
    // Channel rows have five fields: group id, channel id, a primary value, label and data pin
    // list. Rows whose group id has no ChannelGroup are skipped.
    elements = owner.splitRows("GUI_GT_CHAN_INFO", guiChan, 5, "#");
    for (ArrayList el : elements)
    {
      String chLabel = (String)el.get(0);
      String catId = (String)el.get(1);
      String chPrim = (String)el.get(2);
      String qLabel = (String)el.get(3);
      String chDataPins = (String)el.get(4);
      
      CustomizerTreeRow qBank = (CustomizerTreeRow)channels.get(chLabel);
      BankBasedTreeFolder folder = qBank != null ? qBank.folder : null;
      if ((folder == null) || (!(folder instanceof ChannelGroup))) {
        continue;
      }
      // For example, the map {A=1, B=2, C=3} becomes "A: 1; Data pins :2, 3". The first entry
      // gives the "key: value" prefix, each later value is followed by ", ", and the final ", " is
      // removed.
      String dpinStr = "";
      if (chDataPins != null)
      {
        Map dataMap = owner.parseMap("GUI_GT_CHAN_INFO-DATA-PINS", chDataPins, new LinkedHashMap(), "\\s+");
        String dataPrefix = "";
        boolean first = true;
        for (Object o : dataMap.entrySet())
        {
          java.util.Map.Entry e = (java.util.Map.Entry)o;
          if (first)
          {
            first = false;
            dataPrefix = String.format("%s: %s", new Object[] { (String)e.getKey(), (String)e.getValue() });
            dataPrefix = String.format("%s; Data pins :", new Object[] { dataPrefix });
          }
          else
          {
            dataPrefix = String.format("%s%s", new Object[] { dataPrefix, (String)e.getValue() });
            dataPrefix = String.format("%s, ", new Object[] { dataPrefix });
          }
        }
        // The regex removes only the separator left after the last value.
        dataPrefix = dataPrefix.replaceAll(", $", "");
        dpinStr = dataPrefix;
      }
      
      ChannelItem chanRow = new ChannelItem(owner, this, (ChannelGroup)folder, catId, chPrim, qLabel, dpinStr);
      
      addChannelRow(chanRow, qBank);
      channelRows.put(catId, chanRow);
    }
    // In single-column mode the column selector is hidden when there are fewer than two folders.
    // The argument true means hidden.
    if (!owner.multiColumn)
    {
      setColumnSelectVisible(quadGroups.size() < 2);
    }
    
    // Expansion is restored in three steps. The model's own saved state is re-applied first. If it
    // expands nothing, the rows recorded by position are expanded. Only when neither gives a
    // result is the first level expanded.
    m_treeTableModel.reExpand();
    
    boolean stateHasExpanded = false;
    ArrayList toExpand = new ArrayList();
    rows = m_treeTableModel.getRows(true);
    row = 0;
    for (CustomizerTreeRow subRow : (List<CustomizerTreeRow>) rows)
    {
      if (subRow.isExpanded())
        stateHasExpanded = true;
      else if (expandedRows.contains(Integer.valueOf(row)))
        toExpand.add(subRow);
      row++;
    }
    if (!stateHasExpanded)
    {
      if (toExpand.isEmpty()) {
        m_treeTableModel.expandFirstLevel();
      } else {
        m_treeTableModel.expandRows(toExpand, false);
      } }
  }
  
  /**
   * A full reload re-reads the saved enable, clock and master parameters.
   */
  private void reloadTable() { refreshModel(true);
  }
  
  /**
   * Counts refreshes that got past the empty-table checks. It is not read in this class.
   */
  int refreshCount = 0;
  
  /**
   * When fullRebuild is false, the stored parameters are not re-read and every channel ends up
   * disabled. When it is true, the saved parameters are replayed into the freshly built rows. Both
   * paths end by refreshing counts, choices and master boxes.
   */
  private void refreshModel(boolean fullRebuild)
  {
    owner.loadMetaParams();
    applyGtTypeInfo();
    rebuildChannelTable();
    
    // Nothing further is applied when the rebuild produced no groups or no channels.
    if (quadRows.isEmpty())
      return;
    if (channelRows.isEmpty()) {
      return;
    }
    refreshCount += 1;
    
    // All assignments are cleared first, so the swap methods rebuild every group's claims from
    // scratch as the values are replayed.
    for (ChannelGroup quadItem : (Collection<ChannelGroup>) quadRows.values()) {
      quadItem.clearAssignments();
    }
    // Single-group restriction applies only to a full rebuild, without multi-column support, and
    // with at least two folders.
    boolean useCache = (fullRebuild) && (!owner.multiColumn) && (quadGroups.size() > 1);
    if (useCache) {
      cachedSelection = null;
    }
    ArrayList<String> enabledChans = null;
    Map rxRefClocks = null;Map txRefClocks = null;Map rxRecClockOuts = null;
    String txChannel = null,
      rxChannel = null;
    
    // The previous master group is kept so it can be restored if no new one is found.
    String oldChan = masterGroupId;
    if (fullRebuild)
    {
      enabledChans = owner.splitParamList("CHANNEL_ENABLE", true);
      rxRefClocks = owner.parseParamMap("RX_REFCLK_SOURCE", new LinkedHashMap());
      txRefClocks = owner.parseParamMap("TX_REFCLK_SOURCE", new LinkedHashMap());
      if (owner.hasRecclkMap)
        rxRecClockOuts = owner.parseParamMap("RX_RECCLK_OUTPUT", new LinkedHashMap());
      txChannel = getParams().getParamValue("TX_MASTER_CHANNEL").trim();
      rxChannel = getParams().getParamValue("RX_MASTER_CHANNEL").trim();
      masterGroupId = null;
      if (useCache)
      {
        if (rxChannel != null)
        {
          ChannelItem qItem = (ChannelItem)channelRows.get(rxChannel);
          if (qItem != null)
            masterGroupId = qItem.getGroupLabel();
        }
        // The TX master channel is checked after the RX one, so its folder wins when both are set.
        if (txChannel != null)
        {
          ChannelItem qItem = (ChannelItem)channelRows.get(txChannel);
          if (qItem != null)
            masterGroupId = qItem.getGroupLabel();
        }
      }
    }
    int enabledCount = 0;
    String masterGroup = masterGroupId;
    // A channel is enabled only if it is in the saved list and, when a master group is known,
    // belongs to that group. Example: with enabled channels in folders G1 and G2 and no master
    // set, the first one met in map order fixes G1, and the G2 channel stays off.
    for (Iterator i = channelRows.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry e = (Map.Entry)i.next();
      String id = (String)e.getKey();
      ChannelItem qItem = (ChannelItem)e.getValue();
      boolean enabled = (enabledChans != null) && (enabledChans.contains(id));
      if ((enabled) && (useCache) && (masterGroup == null))
      {
        masterGroup = qItem.getGroupLabel();
      }
      // Channels are switched on and off here without swapping, because clock assignments are
      // replayed separately below.
      if ((!enabled) || ((masterGroup != null) && (!masterGroup.equalsIgnoreCase(qItem.getGroupLabel()))))
      {
        qItem.applyState(false, true);

      }
      else
      {

        qItem.applyState(true, true);
        enabledCount++;
      }
    }
    // Saved clocks are replayed RX first, then TX. commitRefClock ignores channels that are not
    // enabled.
    if ((enabledCount > 0) && (fullRebuild))
    {

      boolean clocksApplied = false;
      if ((rxRefClocks != null) && (!rxRefClocks.isEmpty())) {
        for (java.util.Map.Entry entry1 : (Set<Map.Entry>) rxRefClocks.entrySet())
        {
          boolean result = commitRefClock(false, 
            (String)entry1.getKey(), 
            (String)entry1.getValue());
          clocksApplied = (clocksApplied) && (result);
        }
      }
      if ((txRefClocks != null) && (!txRefClocks.isEmpty())) {
        for (java.util.Map.Entry entry1 : (Set<Map.Entry>) txRefClocks.entrySet())
        {

          boolean result = commitRefClock(true, 
            (String)entry1.getKey(), 
            (String)entry1.getValue());
          clocksApplied = (clocksApplied) && (result);
        }
      }
      if ((clocksApplied == false) && (!owner.initialized))
      {
        // preassign the reference clocks channel by channel, clk0 where none is given
        Map rxClocksToPreassign = new HashMap();
        Map txClocksToPreassign = new HashMap();
        // The saved enable list is sorted in alphanumeric order. Every enabled channel gets its
        // saved clock per direction, or "clk0" when none is saved.
        Collections.sort(enabledChans, Strings.getAlphanumComparator());
        for (String id : enabledChans)
        {
          String val = "clk0";
          if (rxRefClocks.containsKey(id))
            val = (String)rxRefClocks.get(id);
          rxClocksToPreassign.put(id, val);
          val = "clk0";
          if (txRefClocks.containsKey(id))
            val = (String)txRefClocks.get(id);
          txClocksToPreassign.put(id, val);
        }
        if ((rxClocksToPreassign != null) && (!rxClocksToPreassign.isEmpty()) && 
          (txClocksToPreassign != null) && (!txClocksToPreassign.isEmpty()))
        {
          // The same sorted order is used for the channel walk below. Every channel is first
          // switched off without a swap, so each one is re-enabled and assigned one at a time.
          LinkedList list = new LinkedList();
          list.addAll(channelRows.entrySet());
          Collections.sort(list, new AlphanumKeyComparator(this));
          for (java.util.Map.Entry e : (Set<Map.Entry>) channelRows.entrySet())
          {
            ChannelItem qItem = (ChannelItem)e.getValue();
            qItem.applyState(false, false);
          }
          for (java.util.Map.Entry e : (List<Map.Entry>) list)
          {
            String id = (String)e.getKey();
            ChannelItem qItem = (ChannelItem)e.getValue();
            

            boolean enabled = (enabledChans != null) && (enabledChans.contains(id));
            if ((enabled) && (useCache) && (masterGroup == null))
            {
              masterGroup = qItem.getGroupLabel();
            }
            // Enabled channels of the master group are re-enabled, and their RX clock is selected
            // first. When that succeeds, the TX clock is tried too, and the TX fallback below is
            // skipped for this channel.
            if ((enabled) && ((masterGroup == null) || (masterGroup.equalsIgnoreCase(qItem.getGroupLabel()))))
            {
              qItem.applyState(true, true);
              if (rxClocksToPreassign.containsKey(qItem.getId()))
              {

                HComboBox qBox = qItem.getCombo(false);
                boolean found = GtChannelsPanel.selectByValue(qBox, 
                  (String)rxClocksToPreassign.get(qItem.getId()), 
                  false);
                if (found)
                {
                  commitRefClock(false, 
                    qItem.getId(), 
                    (String)rxClocksToPreassign.get(qItem.getId()));
                  if ((txClocksToPreassign.containsKey(qItem.getId())) && 
                    (GtChannelsPanel.selectByValue(qItem.getCombo(true), 
                    (String)txClocksToPreassign.get(qItem.getId()), 
                    false))) {
                    commitRefClock(true, 
                      qItem.getId(), 
                      (String)txClocksToPreassign.get(qItem.getId()));
                  }
                  continue;
                }
                // If the RX value is not available, each TX option of the same channel is applied
                // in turn until the RX value becomes selectable. The RX value is then applied.
                for (java.util.Map.Entry e1 : (Set<Map.Entry>) txClocksToPreassign.entrySet())
                {
                  if (found)
                    break;
                  ChannelItem qItemTx = (ChannelItem)channelRows.get(e1.getKey());
                  if ((qItemTx == null) || (!qItemTx.isSelected()) || (!((String)e1.getKey()).equals(e.getKey())))
                    continue;
                  HComboBox txBox = qItemTx.getCombo(true);
                  for (int x = 0; (x < txBox.getModel().getSize()) && (!found); x++)
                  {

                    txBox.setSelectedItem(txBox.getModel().getElementAt(x));
                    applyRefClockValue(true, qItemTx, false);
                    if (GtChannelsPanel.selectByValue(qBox, 
                      (String)rxClocksToPreassign.get(qItem.getId()), 
                      false))
                    {
                      applyRefClockValue(false, qItem, false);
                      found = true;
                      break;
                    }
                  }
                }
              }
            }
            // Reached for channels not handled above. A TX value that is directly available is
            // committed at once.
            if (txClocksToPreassign.containsKey(qItem.getId()))
            {
              HComboBox qBox = qItem.getCombo(true);
              boolean found = GtChannelsPanel.selectByValue(qBox, 
                (String)txClocksToPreassign.get(qItem.getId()), 
                false);
              if (found)
              {
                commitRefClock(true, 
                  qItem.getId(), 
                  (String)txClocksToPreassign.get(qItem.getId()));
                continue;
              }
              // Otherwise each TX option of the other enabled channels is applied in turn until
              // this channel's TX value becomes selectable.
              for (java.util.Map.Entry e1 : (Set<Map.Entry>) txClocksToPreassign.entrySet())
              {
                if (found)
                  break;
                ChannelItem qItemTx = (ChannelItem)channelRows.get(e1.getKey());
                if ((qItemTx != null) && (qItemTx.isSelected()) && (e1.getKey() != e.getKey()))
                {

                  HComboBox txBox = qItemTx.getCombo(true);
                  for (int x = 0; (x < txBox.getModel().getSize()) && (!found); x++)
                  {

                    txBox.setSelectedItem(txBox.getModel().getElementAt(x));
                    applyRefClockValue(true, qItemTx, false);
                    if (GtChannelsPanel.selectByValue(qBox, 
                      (String)txClocksToPreassign.get(qItem.getId()), 
                      false))
                    {
                      applyRefClockValue(true, qItem, false);
                      found = true;
                      break;
                    }
                  } }
              }
            }
          }
        }
      }
      // Recovered clock outputs go last, because commitValue acts only on channels that are
      // enabled by now.
      if ((rxRecClockOuts != null) && (!rxRecClockOuts.isEmpty()))
      {
        for (java.util.Map.Entry entry : (Set<Map.Entry>) rxRecClockOuts.entrySet())
        {
          commitValue((String)entry.getKey(), (String)entry.getValue());
        }
      }
    }
    
    // In restricted mode the found master group is applied without a refresh. Otherwise the old id
    // is restored. The selector is then refilled, and refreshChannelStates disables channels
    // outside the group.
    if (useCache)
    {
      if (masterGroup != null)
      {

        setMasterGroup(masterGroup, false);
      }
      else {
        masterGroupId = oldChan;
      }
      fillColumnSelectBox();
      refreshChannelStates();
    }
    else
    {
      for (ChannelGroup quadItem : (Collection<ChannelGroup>) quadRows.values()) {
        quadItem.refreshParentCounts();
      }
      updateChannelCount();
    }
    
    // The combo choices are rebuilt after a full reload, or when replaying changed an assignment.
    if ((fullRebuild) || (needsRefresh))
    {
      refreshOtherChannels(null);
      
      // A one-shot reset selects the saved value, or "clk0" where none is saved, in both
      // directions for every channel. validateValue only selects, so nothing is propagated or
      // saved. The owner flag is then cleared.
      if ((owner.resetRefClocks) && (rxRefClocks != null) && 
        (!rxRefClocks.isEmpty()))
      {
        for (java.util.Map.Entry entry : (Set<Map.Entry>) channelRows.entrySet())
        {
          String id = (String)entry.getKey();
          ChannelItem qitem = (ChannelItem)entry.getValue();
          if (!rxRefClocks.containsKey(id))
            validateValue(false, id, "clk0");
          else {
            validateValue(false, id, 
              (String)rxRefClocks.get(id));
          }
          if (!txRefClocks.containsKey(id)) {
            validateValue(true, id, "clk0");
          }
          else {
            validateValue(true, id, 
              (String)txRefClocks.get(id));
          }
        }
        
        owner.resetRefClocks = false;
      }
    }
    // On a full rebuild the master boxes get the saved master names. In the non-restricted path
    // they keep their current selections.
    if ((fullRebuild) || (!useCache))
      updateMasterBoxes(txChannel, rxChannel);
  }
  
  /**
   * Rebuilds the master boxes from the enabled channels in map order. Passing null keeps the box's
   * current selection as the wanted name.
   */
  void updateMasterBoxes(String tx, String rx)
  {
    boolean showTx = (txMasterBox != null) && (txMasterBox.isVisible());
    boolean showRx = (rxMasterBox != null) && (rxMasterBox.isVisible());
    if ((!showTx) && (!showRx)) {
      return;
    }
    // An empty wanted name means the first enabled channel is chosen.
    if (tx == null)
      tx = (showTx) && (txMasterBox.getSelectedItem() != null) ? txMasterBox.getSelectedItem().toString() : "";
    if (rx == null)
      rx = (showRx) && (rxMasterBox.getSelectedItem() != null) ? rxMasterBox.getSelectedItem().toString() : "";
    if (showTx)
      txMasterBox.removeAllItems();
    if (showRx)
      rxMasterBox.removeAllItems();
    String firstTx = "";
    String firstRx = "";
    boolean needRx = true;
    boolean needTx = true;
    // The first enabled channel is always preselected. A later id that matches the wanted name
    // case-insensitively overrides it. Example: enabled a, b and c with wanted "b" gives items a,
    // b, c with b selected. If the wanted name is not enabled, a stays selected.
    for (ChannelItem qitem : (Collection<ChannelItem>) channelRows.values())
    {
      if (!qitem.isSelected())
        continue;
      if (showTx)
      {
        txMasterBox.addItem(qitem.getId());
        if ((needTx) || ((!tx.isEmpty()) && (tx.equalsIgnoreCase(qitem.getId())))) {
          firstTx = qitem.getId();
          txMasterBox.setSelectedItem(firstTx);
        }
      }
      if (showRx)
      {
        rxMasterBox.addItem(qitem.getId());
        if ((needRx) || ((!rx.isEmpty()) && (rx.equalsIgnoreCase(qitem.getId())))) {
          firstRx = qitem.getId();
          rxMasterBox.setSelectedItem(firstRx);
        }
      }
      needTx = false;
      needRx = false;
    }
    // A box is editable only when it offers more than one channel and the owner is enabled. When
    // the choice had to move away from the wanted name, setMasterChannel is called with changes
    // set to false.
    if (showTx)
    {
      boolean event = txMasterBox.getItemCount() > 1;
      txMasterBox.setEnabled((owner.enabledState) && (event));
      if ((event) && (!tx.equalsIgnoreCase(firstTx)))
        setMasterChannel(true, firstTx, false);
    }
    if (showRx)
    {
      boolean event = rxMasterBox.getItemCount() > 1;
      rxMasterBox.setEnabled((owner.enabledState) && (event));
      if ((event) && (!rx.equalsIgnoreCase(firstRx)))
        setMasterChannel(false, firstRx, false);
    }
  }
  
  /**
   * Returns null when no channels exist or the master group has no folder. The null is not cached,
   * so the next call tries again.
   */
  final ChannelItem getSelectedChannel()
  {
    if (cachedSelection == null)
    {
      // With a master group, the first node of that folder is taken.
      if (masterGroupId != null)
      {
        if (quadGroups != null)
        {
          AggregateFolder quadGroup = (AggregateFolder)quadGroups.get(masterGroupId);
          
          if (quadGroup != null)
            cachedSelection = quadGroup.getFirstNode();
        }
      }
      else if (channelRows != null) {
        // without a master group the last channel is taken
        for (Object val : channelRows.values())
        {
          cachedSelection = ((ChannelItem)val);
        }
      }
    }
    return cachedSelection;
  }
  
  /**
   * Writes the enabled state of every channel back to the owner. It returns the result of
   * applyChanges, or false when there are no channels or no channel to fall back on.
   */
  final boolean saveChannelParams()
  {
    if ((channelRows == null) || (channelRows.isEmpty()))
      return false;
    int rxReCount = 0;
    StringBuilder rxRefClocks = new StringBuilder();
    StringBuilder txRefClocks = new StringBuilder();
    StringBuilder rxRecClockOuts = new StringBuilder();
    StringBuilder enableBuilder = new StringBuilder();
    String rxRecCount;
    for (java.util.Map.Entry entry : (Set<Map.Entry>) channelRows.entrySet())
    {
      String id = (String)entry.getKey();
      ChannelItem qitem = (ChannelItem)entry.getValue();
      // Only enabled channels contribute. Ids are collected space-separated, and clock values as
      // "id value" pairs.
      if (qitem.isSelected())
      {
        rxReCount++;
        enableBuilder.append(id).append(" ");
        // RX reference and recovered clock values are written only with an RX PLL, and recovered
        // clocks also need the map. Empty values and the default or unset value are left out. For
        // example, channel A on v1 with a default TX clock gives RX_REFCLK_SOURCE "A v1" and an
        // empty TX_REFCLK_SOURCE.
        if (owner.rxPllPresent)
        {
          rxRecCount = qitem.getSelectedName(false);
          if ((!rxRecCount.isEmpty()) && (!rxRecCount.equals(owner.refclkDefault)))
            rxRefClocks.append(id).append(" ").append(rxRecCount).append(" ");
          if (owner.hasRecclkMap)
          {
            rxRecCount = qitem.getRecName();
            if ((!rxRecCount.isEmpty()) && (!rxRecCount.equals(owner.recclkUnsetValue)))
              rxRecClockOuts.append(id).append(" ").append(rxRecCount).append(" ");
          }
        }
        if (owner.txPllPresent)
        {
          rxRecCount = qitem.getSelectedName(true);
          if ((!rxRecCount.isEmpty()) && (!rxRecCount.equals(owner.refclkDefault)))
            txRefClocks.append(id).append(" ").append(rxRecCount).append(" ");
        }
      }
    }
    // If no channel is enabled, the selected channel's name is written instead. This way
    // CHANNEL_ENABLE is never saved empty.
    if (rxReCount == 0)
    {
      if (getSelectedChannel() == null)
        return false;
      enableBuilder.append(getSelectedChannel().getName());
    }
    rxReCount = 0;
    
    // Master channel keys are added only for visible boxes that have a selection.
    LinkedHashMap changes = new LinkedHashMap();
    changes.put("CHANNEL_ENABLE", enableBuilder.toString().trim());
    changes.put("TX_REFCLK_SOURCE", txRefClocks.toString().trim());
    changes.put("RX_REFCLK_SOURCE", rxRefClocks.toString().trim());
    if (owner.hasRecclkMap)
      changes.put("RX_RECCLK_OUTPUT", rxRecClockOuts.toString().trim());
    if ((txMasterBox != null) && (txMasterBox.isVisible()) && 
      (txMasterBox.getSelectedItem() != null))
      changes.put("TX_MASTER_CHANNEL", txMasterBox.getSelectedItem().toString().trim());
    if ((rxMasterBox != null) && (rxMasterBox.isVisible()) && 
      (rxMasterBox.getSelectedItem() != null))
      changes.put("RX_MASTER_CHANNEL", rxMasterBox.getSelectedItem().toString().trim());
    return owner.applyChanges(changes);
  }
  
  /**
   * True until setColumnSelectVisible performs its first reset. The first call therefore always
   * resets, whichever mode it chooses.
   */
  private boolean sortingFirstLayout = true;
  final GtChannelsPanel owner;
  
  /**
   * Does nothing on the left side. Passing true hides the selector and label and clears the master
   * group, so every folder becomes usable. Passing false shows them and picks a master group.
   */
  private void setColumnSelectVisible(boolean multiQuad) {
    if ((columnSelectBox == null) || (owner.leftSide))
      return;
    // The box must be made visible before fillColumnSelectBox is called, because that method
    // returns early for a hidden box.
    columnSelectBox.setVisible(!multiQuad);
    if (infoLabel != null)
      infoLabel.setVisible(!multiQuad);
    boolean reset = false;
    // A reset happens only on the first call or when the mode actually switches, which is tracked
    // through whether masterGroupId is null.
    if ((multiQuad) && ((sortingFirstLayout) || (masterGroupId != null)))
    {
      masterGroupId = null;
      cachedSelection = null;
      reset = true;
    }
    else if ((!multiQuad) && ((sortingFirstLayout) || (masterGroupId == null)))
    {
      fillColumnSelectBox();
      reset = true;
    }
    
    if (reset)
    {
      sortingFirstLayout = false;
      refreshChannelStates();
    }
  }
  
  /**
   * Applies the master-group restriction to every channel. It then refreshes counts, master boxes,
   * the visualisation and the channel panel. It does nothing on the left side.
   */
  void refreshChannelStates()
  {
    if ((quadGroups == null) || (owner.leftSide))
      return;
    for (Object val : quadGroups.values())
    {
      AggregateFolder quadItem = (AggregateFolder)val;
      if (quadItem == null)
        continue;
      // A folder is usable when no master group is set or when it is the master folder, compared
      // case-insensitively.
      boolean linkMode = (masterGroupId == null) || (quadItem.getId().equalsIgnoreCase(masterGroupId));
      for (ChannelGroup iterItem : quadItem.m_children)
      {
        if (iterItem == null)
          continue;
        for (ChannelItem i : iterItem.items)
        {
          if (i == null)
            continue;
          // Enabled channels outside the usable folder are switched off directly through their
          // state, checkbox and combo choices, without going through applyEnable.
          if ((i.isSelected()) && (!linkMode))
          {
            i.setEnabledState(false);
            i.enableBox.setSelected(false);
            i.updateComboItems((Boolean)null);
          }
          i.updateEnablement(linkMode);
        }
      }
    }
    
    // The selection cache is dropped because the master group may have changed.
    cachedSelection = null;
    owner.vizChanged = true;
    
    if (quadRows != null)
    {
      for (java.util.Map.Entry qmap : (Set<Map.Entry>) quadRows.entrySet())
      {
        ChannelGroup quad = (ChannelGroup)qmap.getValue();
        quad.refreshParentCounts();
      }
      updateChannelCount();
      updateMasterBoxes(null, null);
    }
    if (owner.vizPanel != null)
    {
      if (owner.vizPanel.controller != null)
        owner.vizPanel.controller.selectedId = "";
      rebuildPending = true;
      owner.vizPanel.update();
    }
    if (owner.channelPanel != null)
      owner.channelPanel.repaint();
  }
  
  /**
   * Refills the selector with one item per folder, holding its display name and id. It does
   * nothing when the box is hidden, on the left side, or when there are no folders.
   */
  private void fillColumnSelectBox()
  {
    if ((columnSelectBox == null) || (quadGroups == null) || 
      (!columnSelectBox.isVisible()) || (owner.leftSide))
      return;
    columnSelectBox.removeAllItems();
    boolean selected = false;
    for (java.util.Map.Entry bankItem : (Set<Map.Entry>) quadGroups.entrySet())
    {
      ComboItem item = new ComboItem(this, ((AggregateFolder)bankItem
        .getValue()).m_dispName, 
        ((AggregateFolder)bankItem.getValue()).getId());
      columnSelectBox.addItem(item);
      // With no master group, the first folder becomes the master. Otherwise the folder matching
      // it case-insensitively is selected.
      if (masterGroupId == null)
      {
        masterGroupId = item.value;
        columnSelectBox.setSelectedItem(item);
        selected = true;
      }
      else if (masterGroupId.equalsIgnoreCase(item.value))
      {
        columnSelectBox.setSelectedItem(item);
        selected = true;
      }
    }
  }
  
  /**
   * Guarded entry for changing the master group with a refresh.
   */
  final void selectMasterGroup(String groupId)
  {
    if ((actionBusy) || (updateBusy))
      return;
    actionBusy = true;
    setMasterGroup(groupId, true);
    actionBusy = false;
  }
  
  /**
   * Passing null uses the selector's current item. Returns false when the panel is not in
   * single-column mode, the id is not in the selector, or it already is the master group
   * (case-insensitive). Only a real change updates masterGroupId, and it refreshes the channel
   * states when refresh is true.
   */
  private boolean setMasterGroup(String toSet, boolean refresh) {
    if ((owner.leftSide) || (columnSelectBox == null) || (quadGroups == null) || 
      (!columnSelectBox.isVisible()))
      return false;
    if (toSet != null)
    {
      boolean found = false;
      for (int i = 0; i < columnSelectBox.getItemCount(); i++)
      {
        ComboItem bi = (ComboItem)columnSelectBox.getItemAt(i);
        if ((bi != null) && (bi.value.equals(toSet)))
        {
          columnSelectBox.setSelectedItem(bi);
          found = true;
          break;
        }
      }
      if (!found)
        return false;
    }
    else
    {
      ComboItem bi = (ComboItem)columnSelectBox.getSelectedItem();
      if (bi == null)
        return false;
      toSet = bi.value;
    }
    // Re-selecting the current group neither changes state nor refreshes.
    if ((masterGroupId != null) && (masterGroupId.equalsIgnoreCase(toSet)))
      return false;
    masterGroupId = toSet;
    if (refresh)
      refreshChannelStates();
    return true;
  }
  
  /**
   * Passing null takes the name from the matching box. With changes set to false, nothing is
   * updated or saved.
   */
  private void setMasterChannel(boolean isTx, String name, boolean changes)
  {
    String param = isTx ? "TX_MASTER_CHANNEL" : "RX_MASTER_CHANNEL";
    if (name == null)
    {
      HComboBox box = isTx ? txMasterBox : rxMasterBox;
      if ((box == null) || (box.getSelectedItem() == null))
        return;
      name = box.getSelectedItem().toString();
    }
    // The box is rebuilt and the parameters are saved only when the owner reports that the
    // parameter actually changed.
    if ((changes) && (!name.isEmpty()) && (owner.paramChanged(param, name)))
    {
      updateMasterBoxes(isTx ? name : null, isTx ? null : name);
      saveChannelParams();
    }
  }
  
  /**
   * Wraps the ChannelItem in a tree row and attaches it under its group row.
   */
  private CustomizerTreeRow addChannelRow(ChannelItem quadRow, CustomizerTreeRow parent)
  {
    CustomizerTreeRow subRow = new CustomizerTreeRow(owner, quadRow, m_treeTableModel);
    addRow(parent, subRow);
    return subRow;
  }
  

  /**
   * The row is also cached under the folder id. rebuildChannelTable keeps folder rows and group
   * rows in separate caches.
   */
  private CustomizerTreeRow addQuadRow(BankBasedTreeFolder quadFolder, CustomizerTreeRow parent, HashMap cache)
  {
    CustomizerTreeRow quadRow = new CustomizerTreeRow(owner, quadFolder, m_treeTableModel);
    addRow(parent, quadRow);
    cache.put(quadFolder.getId(), quadRow);
    return quadRow;
  }
  
  /**
   * Ignored on the left side or while busy. updateBusy is held across reload, save and UI update,
   * so applyState and action events triggered meanwhile return early.
   */
  public void onModelChanged(HACGCJModel source)
  {
    if ((owner.leftSide) || (actionBusy) || (updateBusy))
      return;
    updateBusy = true;
    reloadTable();
    saveChannelParams();
    updateUI();
    updateBusy = false;
  }
  
  protected JComponent createToolbar()
  {
    return Box.createHorizontalBox();
  }
  
  /**
   * The left-side panel gets no model or rows. On the right side, the column identifiers must be
   * set here, because findTableColumn locates columns by these identifiers.
   */
  private void createModel() {
    if (owner.leftSide)
      return;
    ArrayList<ChannelItem> files = new ArrayList();
    m_treeTableModel = new ChannelTableModel(owner, files, this);
    setModel(m_treeTableModel);
    for (Column col : Column.getColumns())
    {
      TableColumn tabCol = HTableUtils.getTableColumn(m_treeTable, col
        .getColumnIndex());
      tabCol.setIdentifier(col.getIdName());
      tabCol.setCellRenderer(new ChannelCellRenderer(this, this));
    }
    // Preference loading is flagged around the first reload. Saved column preferences are applied
    // only afterwards, so they can change widths set from the metadata.
    TablePreferenceSupport prefKeep = m_treeTable.getTableColumnPreferenceKeeper();
    if (prefKeep != null)
      prefKeep.setPrefLoading(true);
    // actionBusy is held during the first load, so events fired by programmatic combo changes are
    // ignored.
    if (!isSortingMode())
    {
      actionBusy = true;
      reloadTable();
      m_treeTableModel.expandFirstLevel();
      actionBusy = false;
    }
    if (prefKeep != null)
      prefKeep.setPrefLoading(false);
    if (((m_treeTable instanceof TableColumnPreferable)) && 
      (m_treeTable.hasTableColumnPreference()))
      m_treeTable.loadTableColumnPreference();
    // After loading, the selected channel's row is expanded only if that channel is enabled.
    ChannelItem c = getSelectedChannel();
    if ((c != null) && (c.isSelected()))
      expandRowByName(c.getName());
  }
  
  /**
   * Without keepSelection, a fresh SelectionModel is created before the superclass initialises
   * selection.
   */
  @Override
  protected void initSelection() {
    if (!keepSelection)
      m_selection = new SelectionModel();
    super.initSelection();
  }
  
  /**
   * Every row gets an empty icon.
   */
  @Override
  public Icon getIconForObject(Selectable item)
  {
    return new ImageIcon();
  }
  
  @Override
  protected void initPopup(JPopupMenu m) {}
  
  protected String getCellTooltip(HTreeTable table, MouseEvent e)
  {
    return null;
  }
  
  @Override
  protected void addExportMenuItems(JPopupMenu m) {}
  
  public Customizer2 getParams()
  {
    return model.getCustomizer();
  }
  
  /**
   * Does nothing if the table has not been created yet.
   */
  private void configureTable()
  {
    if (m_treeTable != null)
    {
      m_treeTable.getTableHeader().setReorderingAllowed(false);
      
      m_treeTable.setSortingEnabled(false);
    }
  }
  
  private boolean sortingOn;
  private JComponent searchBar;
  
  /**
   * The expanded state is saved in the model before clearing. rebuildChannelTable's reExpand call
   * restores it. An empty model is left as it is.
   */
  @Override
  public void clearTable()
  {
    if (m_treeTableModel.getRowCount() > 0)
    {
      m_treeTableModel.saveExpandedRows();
      m_treeTableModel.clear();
      clearObjectMap();
    }
  }
  
  /**
   * Only ever widens a column. For example, a preferred width of 80 with 120 requested becomes
   * 120, while 150 stays 150. Unknown columns are ignored.
   */
  protected void ensureColumnWidth(int column, int width)
  {
    TableColumn col = getTableColumn(column);
    if (col == null) {
      return;
    }
    if (col.getPreferredWidth() < width)
      col.setPreferredWidth(width);
  }
  
  protected void ensureColumnWidthAlt(int column, int width)
  {
    TableColumn col = getTableColumn(column);
    if (col == null) {
      return;
    }
    if (col.getPreferredWidth() < width) {
      col.setPreferredWidth(width);
    }
  }
  
  /**
   * The index selects a Column constant, and the table column is then found by its identifier, so
   * it does not depend on the view order.
   */
  protected TableColumn getTableColumn(int column)
  {
    return findTableColumn(Column.getColumns().get(column));
  }
  
  /**
   * Scans the column model for the identifier equal to the column's id name. When nothing matches,
   * the index stays -1 and is passed on as is.
   */
  protected TableColumn findTableColumn(Column cl)
  {
    TableColumnModel cm = m_treeTable.getColumnModel();
    int modelIndex = -1;
    for (Enumeration e = cm.getColumns(); e.hasMoreElements();)
    {
      TableColumn tc = (TableColumn)e.nextElement();
      Object id = tc.getIdentifier();
      if (((id instanceof String)) && (id.toString().equals(cl.getIdName())))
      {
        modelIndex = tc.getModelIndex();
        break;
      }
    }
    return HTableUtils.getTableColumn(m_treeTable, modelIndex);
  }
  
  /**
   * Wraps the table's current default header renderer rather than replacing it, so the wrapper can
   * delegate to it.
   */
  public void setDefaultHeaderRenderer(JTable table)
  {
   
    TableCellRenderer def = table.getTableHeader().getDefaultRenderer();
    
    table.getTableHeader().setDefaultRenderer(new TopAlignedCellRenderer(this, def));
  }
  

  public void onModelCleared(HACGCJModel source) {}
  

  public boolean isSortingMode()
  {
    return sortingOn;
  }
  
  /**
   * Turning sorting on or off also removes any current sort order.
   */
  public void setSortingMode(boolean sort) {
    m_treeTable.setSortingEnabled(sort);
    m_treeTable.unsort();
    sortingOn = sort;
  }
  
  /**
   * The real search bar is built into searchBar and later placed by setSearchPanel. The returned
   * box is only an empty placeholder.
   */
  @Override
  protected JComponent createSearchPanel()
  {
    QuickFilterField searchComp = getFilterField();
    searchComp.setMaximumSize(searchComp.getPreferredSize());
    HLabel searchLabel = new HLabel("Search:", PAResourceEtoH.GTWizardUltrascaleConfigChannels_SEARCH);
    searchLabel.setLabelFor(searchComp);
    String tip = searchComp.getName();
    if ((Strings.isValid(tip)) && (Strings.isValid(owner.getDefaultText())))
      searchComp.setName(tip + " (" + owner.getDefaultText() + ")");
    searchLabel.setDisplayedMnemonic('S');
    m_rowCountLabel.setBorder(new ScaledEmptyBorder(0, 5, 0, 0));
    
    searchBar = Box.createHorizontalBox();
    searchBar.setBorder(new ScaledEmptyBorder(4, 5, 4, 0));
    searchBar.add(searchLabel); searchBar.add(Box.createRigidArea(new Dimension(5, 0)));
    searchBar.add(searchComp); searchBar.add(m_rowCountLabel);
    
    // The placeholder uses the same border as the search bar.
    Box emptyBox = Box.createHorizontalBox();
    emptyBox.setBorder(new ScaledEmptyBorder(4, 5, 4, 0));
    emptyBox.setVisible(true);
    return emptyBox;
  }
  
  /**
   * searchBar is passed to the superclass first. Then it is moved into the given panel, which is
   * added at the top. This depends on createSearchPanel having built searchBar earlier.
   */
  @Override
  public void setSearchPanel(JComponent panel)
  {
    super.setSearchPanel(searchBar);
    if (searchBar == null)
      return;
    remove(searchBar);
    panel.add(searchBar);
    searchBar.setVisible(true);
    add(panel, "North");
  }
  
  /**
   * Collapses the whole table first, then expands and selects only the first row whose name
   * matches. If no row matches, everything stays collapsed.
   */
  public void expandRowByName(String name)
  {
    Iterator iterator = m_treeTableModel.getRows(true).iterator();
    // The rows are collected before collapsing, so rows hidden by the collapse can still match.
    m_treeTable.collapseAll();
    while (iterator.hasNext())
    {
      Row row = (Row)iterator.next();
      if (((row instanceof CustomizerTreeRow)) && (((CustomizerTreeRow)row)
        .getName(true).equals(name)))
      {
        m_treeTable.expandRow((HTreeTableRow)row);
        m_treeTable.setSelectedRow((HTreeTableRow)row);
        return;
      }
    }
  }
}
