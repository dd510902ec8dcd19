/*
 * Shows and edits one pblock's properties on a set of pages, and also serves as the form for
 * creating a new pblock. The constructors fix the mode. The blank one edits a block supplied later
 * through setSelectable. The full one creates either a plain pblock or one from the current
 * selection. In edit mode the General page applies name, parent, grid-type, clock-region and SLR
 * changes through PblockCommands2, UcfAdjuster and PblockResizeRunner, and validate applies them
 * again on close. In the create modes validate checks the name, corners and parent, then
 * runPblockCommand builds the block and can assign the selected cells to it. The checkbox array
 * and the recorded clock-region and SLR states are rebuilt by rebuildGridRangeTable and read by
 * apply, hasChanges and the grid-mask helpers.
 */
package ui.dlg.export2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.PACommandsProcessor;
import ui.actions.PrimitiveSelectionMenu;
import ui.cmd.PblockCommands2;
import ui.data.ObjectType;
import ui.data.PAFloorplan;
import ui.data.PBlockStats;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.Rectangle2;
import ui.data.common.XmlNode;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.IntList;
import ui.data.common.collections.IntVector;
import ui.data.floorplan.pblock.PBlockRectUtils;
import ui.data.pblockops.MultiRange;
import ui.data.pblockops.PblockChangeRequest;
import ui.data.pblockops.PblockGridMultRect;
import ui.data.pblockops.PblockResizeRunner;
import ui.data.pblockops.UcfAdjuster;
import ui.data.rpm.RpmNode;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.NetDialog;
import ui.dlg.netview.NetTablePanel;
import ui.dlg.netview.PblockRectTablePanel;
import ui.frmwork.CommandFailedException;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.PropertiesView2;
import ui.views.ViewContext2;

/**
 *  Property sheet that displays a pblock and its details
 */
public class PblockPropertiesDialog extends PropertyPanelBase {

  /**
   * Page indices matched by the switches in getPanel, getPanelName, getPanelResource and the
   * onPanel* hooks. None of those switches has a case for PAGE_GRIDS, so index 1 always goes to
   * the superclass.
   */
  public static final int PAGE_GENERAL       = 0;
  public static final int PAGE_GRIDS = 1;
  public static final int PAGE_STATISTICS    = 2;
  public static final int PAGE_CELLS         = 3;
  public static final int PAGE_CONNECTIVITY  = 4;
  public static final int PAGE_RECTANGLES    = 5;
  /**
   * Chosen by the constructors. The blank constructor gives MODE_EDIT, and the full constructor
   * gives one of the two create modes depending on whether it gets a pblock.
   */
  public static final int MODE_EDIT                    = 0;
  public static final int MODE_CREATE                  = 1;
  public static final int MODE_CREATE_FROM_SELECTION   = 2;
  /**
   * Page count when the host is a floorplan view. Otherwise getPanelCount drops the last three
   * pages, which leaves indices 0 to 2.
   */
  public static int pageCount         = 6;
  private static String statisticsSaveTitle =
    "Save Pblock statistics to file";

  public static int getTypeCode() {
    return 2;
  }

  /**
   * Index of the Properties tab (the panel initPanel sets up at 1), which the Properties view
   * opens first for a pblock.
   */
  public static int getDetailsTabIndex() {
    return 1;
  }

  //******** fields ********
  
  public PropertyPanel generalPage;

  private JPanel              generalPanel;
  private NetDialog cellsPanel;
  private PblockRectTablePanel    rectanglesPanel;
  private SiteGridSelector            gridsPanel;
  private NetTablePanel     connectivityPanel;
  
  /**
   * Decides which controls buildGeneralPanel and createControls build, and which path validate
   * takes. It is set only in the constructors.
   */
  private int                         mode;
  /**
   * Null while a plain pblock is being created. setSelectable replaces it with the floorplan's
   * cached copy, and clear() resets it to null.
   */
  PhyBlock                   pblock;
  /**
   * True when the pblock has no parent. It hides the parent combo, makes the name read-only, and
   * makes applyNameAndParent skip setPblockProperty.
   */
  private boolean                     isRootPblock;
  /**
   * Optional region description used in the create modes. When set, it drives the grids selector,
   * and runPblockCommand strips the unchosen clock region, SLR region and grid types from it
   * before creating the block.
   */
  private MultiRange     gridConstraints;
  /**
   * Grid source used for the grids selector only when gridConstraints is null.
   */
  private PblockGridMultRect           gridSource;
  /**
   * When non-null, runPblockCommand hands the parent, name and checked grid mask to this filter
   * instead of calling PblockCommands2.createPblock.
   */
  private ActivityFilter              pblockCreator;
  /**
   * Corner coordinates. setSelectable takes them from the pblock rectangle, while the create
   * constructor receives them. Each time they build a Rectangle2, the upper-right pair goes first
   * and every value is cast to short.
   */
  private int                         lowerLeftX;
  private int                         lowerLeftY;
  private int                         upperRightX;
  private int                         upperRightY;
  private ResourceTextField           nameField;
  /**
   * Null in MODE_CREATE. Otherwise it holds PhyBlock items with the top block first, as
   * populateParentCombo arranges them.
   */
  HComboBox                    parentCombo;
  /**
   * Set to true for the whole of refreshFields, so updateSelectionState returns at once while the
   * controls are being filled.
   */
  boolean                             populating;
  private ResourceCheckBox           assignCellsCheck;
  /**
   * False only for a plain create whose four corners are all zero. When false, no grids selector
   * is built.
   */
  private boolean   hasGrids = false;
  /**
   * Set to true only when the user answers Yes in confirmClearConstraints. It is passed as the
   * last argument of setPblockProperty.
   */
  private boolean   clearConstraints = false;
  /**
   * When non-null and reporting a modification, hasChanges reports the General page as modified.
   */
  private PblockLocationPanel  changeTracker;
  private GridPanel gridRangePanel;
  /**
   * One slot per grid-type index, null where rebuildGridRangeTable built no checkbox.
   * getSelectedGridTypes, getSelectedGridMask and hasGridTypeChanged read it, and they skip the
   * null slots.
   */
  ResourceCheckBox[] gridTypeChecks = new ResourceCheckBox[PblockChangeRequest.gridTypeLimit];
  ResourceCheckBox clockRegionCheck;
  ResourceCheckBox slrCheck;
  /**
   * The clock-region and SLR states of the pblock as of the last rebuildGridRangeTable.
   * onPanelApply and applyGridChanges compare the checkboxes against these to tell whether a
   * region was added or removed.
   */
  private boolean clockRegionSelected;
  boolean slrSelected;

  private HPanel gridRangeContainer;

  private HLabel parentLabel;

  /**
   * True while onPanelApply runs, so that hasChanges reports nothing modified during the apply.
   */
  private boolean updatingFromDialog = false;

  private ResourceTextField assignedCellsField;
  XmlNode constraintModel;

  /**
   *  Construct blank
   */
  public PblockPropertiesDialog(       final ViewContext2 view, 
                                       final Component    parent) {
    // Edit mode with no pblock. setSelectable must run before the fields can be refreshed.
    super(view, parent);
    mode = MODE_EDIT;
    updatingFromDialog = false;
  }

  public PblockPropertiesDialog(       final ViewContext2 view,
                                       final Component    parent,
                                final PhyBlock             pblock, 
                                final PAFloorplan                  floorplan,
                                final MultiRange gridConstraints,
                                final PblockGridMultRect gridSource,
                                final ActivityFilter  creator,
                                final int                    lowerLeftX, 
                                final int                    lowerLeftY, 
                                final int                    upperRightX, 
                                final int                    upperRightY) {
    super(view, parent);
    // A non-null pblock selects create-from-selection rather than edit. Edit mode comes only from
    // the blank constructor.
    mode = pblock == null ? MODE_CREATE : MODE_CREATE_FROM_SELECTION;
    // Example: MODE_CREATE with corners 0,0,0,0 gives false. MODE_CREATE with a lower-left X of 3,
    // or either selection mode, gives true.
    hasGrids = mode != MODE_CREATE || lowerLeftX != 0 || lowerLeftY != 0 || 
    upperRightX != 0 || upperRightY != 0;
    this.pblock = pblock;
    this.floorplan = floorplan;
    isRootPblock = false;
    this.gridConstraints = gridConstraints;
    this.gridSource = gridSource;
    this.pblockCreator = creator;
    this.lowerLeftX = lowerLeftX;
    this.upperRightX = upperRightX;
    this.lowerLeftY = lowerLeftY;
    this.upperRightY = upperRightY;
    clockRegionSelected = false;
    slrSelected = false;
    updatingFromDialog = false;
  }

  /**
   * The General page is always built. The cells, connectivity, rectangles and statistics pages
   * exist only in edit mode, and initPanel(1) runs after them.
   */
  public void createControls() {
    buildGeneralPanel();
    
    if (mode == MODE_EDIT) {
      createCellsPanel();
      createConnectivityPanel();
      createRectanglesPanel();
      createStatisticsPanel();
      initPanel( 1);
    }

  }

  @Override
  public void setSelectable(final Selectable selectable) {
    // Uses the floorplan's cached block, so every later read sees that instance. The corners and
    // isRootPblock are set before createPanels because buildGeneralPanel reads them.
    floorplan = view.getFloorplan();
    pblock = floorplan.getCachedBlock( (PhyBlock) selectable);
    isRootPblock = pblock.getParent() == null;
    Rectangle2 rect = pblock.getPhyBlockRect();
    lowerLeftX = rect.getLowX();
    upperRightX = rect.getHighX();
    lowerLeftY = rect.getLowY();
    upperRightY = rect.getHighY();


    createPanels();
    refreshFields();
    initStatisticsTable();
    // In regression non-robot mode the tables fill at once. Otherwise they fill on a later
    // event-queue turn, and the null check covers a clear() that runs in between.
    if (HSystem.isRegressionNonRobotMode()) {
      populateData();
    } else {
      SwingUtilities.invokeLater(() -> {
        if (pblock != null) {
          populateData();
        }
       });
    }
  }
  /**
   * Cells and connectivity are always filled. The rectangles table and showObject run only in a
   * floorplan view, where the Rectangles page exists.
   */
  private void populateData() {
    fillCellsTable();
    fillConnectivityTable();
    if (isFloorplanView()) {
      fillRectanglesTable();
      showObject( pblock);
    }
  }
  public JTextField getNameField() {
    return nameField;
  }

  private void buildGeneralPanel() {
    generalPanel = new JPanel( new BorderLayout());
    generalPanel.setName( "General");
    generalPage = new PropertyPanel();
    generalPanel.add( generalPage);

    // x and y form a layout cursor in the property grid, and y moves down one row after each row
    // is added.
    GridPanel gridPanel = generalPage.getGridPanel();
    int x = 0;
    int y = 0;

    // In edit and create-from-selection modes the default name is property 0 of the pblock. In
    // plain create mode it is a fresh name from the floorplan.
    nameField = createTextField( gridPanel,0,  x, y,
                                 PhyBlock.getPropertyName( 0) + ": ",
                                 pblock != null 
                                   ? pblock.getPropertyValue( 0)
                                   : floorplan.getNewBlockName(),
                                 null, null, true, false);
    y++;
    nameField.setColumns( 15);

    parentLabel = null;
    parentCombo = null;
    // The parent row is built in every mode except plain create. The label gets the combo while
    // parentCombo is still null, because the combo is created on the next line.
    if (mode != MODE_CREATE) {
      parentLabel = gridPanel.createLabel( x, y,
                                           PhyBlock.getPropertyName( 1) +
                                           ": ", (HResource)null, parentCombo, null);
      parentCombo = gridPanel.createComboBox( x +1, y,null,(HResource) null,null, false, false);
      gridPanel.addGap( x + 2, y);
      y++;
      // A root block gets a disabled combo. Edit mode lists the valid parents of the block.
      // Create-from-selection lists the preferred parents for the selection corners.
      if (isRootPblock) {
        parentCombo.setEnabled( false);
      } else {
        ArrayList list;
        if (mode == MODE_EDIT) {
          list = floorplan.getValidParents( pblock);
        } else {
          Rectangle2 corners = new Rectangle2( (short)upperRightX, 
                                                         (short)upperRightY, (short)lowerLeftX, (short)lowerLeftY); 
          list = floorplan.getPreferredParents( corners, null, pblock);
        }
        populateParentCombo( list);
      }
      parentCombo.addActionListener( new TreeRow( this));
    }

    // Built only when the host is a PropertiesView2. refreshFields checks this field for null for
    // that reason.
    if (component instanceof PropertiesView2) {
      assignedCellsField =
      gridPanel.createPropertyField(  0, y++,
                                      "Number of assigned cells: ",
                                      "",
                                      PAResourceKey2.PhyBlockPropPanels_NUMBER_OF_ASSIGNED_CELLS,
                                      false);

    }

    gridsPanel = null;
    // A grids selector appears only in the two create modes and only when hasGrids is true.
    // gridConstraints takes priority over gridSource.
    if (hasGrids && mode != MODE_EDIT) {
      if (gridConstraints != null) {
        gridsPanel = new SiteGridSelector();
        // Offers the grid types of the constraint region and starts with every floorplan grid
        // checked. An SLR region relabels the first radio, a clock region relabels the site-type
        // label, and either one sets the fixed mask to zero.
        gridsPanel.setPblockFilter( floorplan, gridConstraints);
        gridsPanel.setIncludeMask( 
                                 gridConstraints.getSiteGridTypeSetMask( floorplan));
        long mask = floorplan.getAllGridMask();
        gridsPanel.setCheckedMask( mask);
  
        if (gridConstraints.isSlrRegion()) {
          gridsPanel.setFirstRadioLabel( gridConstraints.slrRangeAsString( floorplan));
          gridsPanel.setFixedMask( 0);
        }
        StringBuilder sb = new StringBuilder();
        if (gridConstraints.appendClockRegionName( sb)) {
          gridsPanel.setSiteTypeLabel(new String( sb), (HResource) null);
          gridsPanel.setFixedMask( 0);
        }
        String title = "Grids";
        gridPanel.addComponent( x, y, gridsPanel.createPanel( title, false),true);
        y++;
      } else {
        if (gridSource != null) {
          gridsPanel = new SiteGridSelector();
          gridsPanel.setGrid( floorplan);
          long mask = gridSource.getSiteGridTypeSetBM( floorplan);
          gridsPanel.setIncludeMask( mask);
          gridPanel.addComponent( x, y, gridsPanel.createPanel( "Grids", false),true);
          y++;
        }
      }
    } 

    // The grid-range box exists only in edit mode. refreshFields shows it for a non-root pblock
    // that has regions and hides it otherwise.
    if (mode == MODE_EDIT) {
      gridRangeContainer = createGridRangePanel();
      gridPanel.addComponent( 0, y, gridRangeContainer,true);
    }
    
    // The assign-cells checkbox starts checked. onShow later replaces its text and sets its
    // enabled and selected state from the actual selection.
    if (mode == MODE_CREATE_FROM_SELECTION) {
      JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT));
      HResourceUtils.ms_tipUseCaption = 
                      "Assign selected cells to the newly-created Pblock";
      assignCellsCheck = new ResourceCheckBox( "Assign selected cells", true,  
                  PAResourceKey2.PhyBlockPropPanels_ASSIGN_SELECTED_CELLS);
      assignCellsCheck.addActionListener( new Configuration( this));
      panel.add( assignCellsCheck);
      generalPanel.add( panel, BorderLayout.SOUTH);
    }
  }

  /**
   * Requires a non-null pblock, and for a non-root block also a parent combo and grid-range box,
   * which edit mode provides. Setting the name text resets any unapplied edit.
   */
  private void refreshFields() {
    populating = true;
    String pblockNameStr = pblock.getPropertyValue( 0);
    nameField.setText( pblockNameStr);
    if (assignedCellsField!=null) {
      assignedCellsField.setFormattedInteger(  pblock.getCellCount(), true);
    }

    // A root block has no parent choice and a fixed name, so its combo is emptied and hidden and
    // the name field is locked.
    if (isRootPblock) {
      parentCombo.removeAllItems();
      parentCombo.setVisible( false);
      parentLabel.setVisible( false);
      nameField.setEditable( false);
    } else {
        parentCombo.setVisible( true);
        parentCombo.setEnabled( true);
        parentLabel.setVisible( true);
        ArrayList pblocks = floorplan.getValidParents( pblock);
        populateParentCombo(  pblocks);
        nameField.setEditable( true);
    }

    if (!isRootPblock && pblock.hasRegions()) {
      gridRangeContainer.setVisible( true);
    } else {
      gridRangeContainer.setVisible( false);
    }
    // Rebuilds the checkboxes and the recorded clock-region and SLR states from the pblock, so a
    // later cancel or apply starts from the stored state.
    if (mode == MODE_EDIT) {
      rebuildGridRangeTable();
    }
    populating = false;
  }

  private void createCellsPanel() {
    cellsPanel =
                         new NetDialog( view, true, false, false, true);
    cellsPanel.setParentComponent( component);
  }
  
  /**
   * The cells page lists the pblock's child list.
   */
  private void fillCellsTable() {
    cellsPanel.setData( 
                                getNetlist(), null,  pblock.getChildList().iterator());
  }

  private void createConnectivityPanel() {
    connectivityPanel =
                        new NetTablePanel( view, false, false, true, true);
    connectivityPanel.setName( "Connectivity");
    connectivityPanel.setParentComponent( component);
  }

  /**
   * The connectivity page lists the nets returned by getCrossingNets for this pblock in the
   * current floorplan.
   */
  private void fillConnectivityTable() {
    ArrayList nets =
      pblock.getCrossingNets( floorplan);
    connectivityPanel.setData( 
                        netlistTarget, null,  nets.iterator());
  } 

  /**
   * The controls are created after the superclass builds its panels. createControls relies on the
   * mode and fields that the constructor has already set.
   */
  @Override
  protected void buildPanels() {
    super.buildPanels();
    createControls();
  }

  /**
   * Builds a new PBlockStats each call, so the figures reflect the current floorplan. It runs from
   * setSelectable and again whenever the Statistics page is selected. The block listener takes the
   * pblock current at scheduling time.
   */
  protected void initStatisticsTable() {
    PBlockStats stats = new PBlockStats( floorplan, pblock);
    Parameter2 listener = new Parameter2( this, stats);
    PhyBlock tempPblock = pblock;
    BlockListener listener2  = new BlockListener( this, tempPblock);
    scheduleInit( statisticsPanel, stats, listener, listener2);
  }

  /**
   * The three tables exist only in edit mode, hence the null checks. The pblock is dropped before
   * the superclass clears, and this also cancels any deferred populateData.
   */
  @Override
  public void clear() {
    if (connectivityPanel != null) {
      connectivityPanel.clearTable();
    }
    if (cellsPanel != null) { 
      cellsPanel.clearTable();
    }
    if (rectanglesPanel != null) {
      rectanglesPanel.clearTable();
    }
    pblock = null;
    super.clear();
  }

  private void createRectanglesPanel() {
    rectanglesPanel = 
                          new ParametersMap( this, floorplan, view);
    rectanglesPanel.setParentComponent( component);
  }
 
  /**
   * Fills the rectangles table from the pblock's region iterator.
   */
  private void fillRectanglesTable() {
    rectanglesPanel.setObjects(
                                     pblock.getRegionIterator());
  }
  /**
   * In create-from-selection mode the checkbox describes the cells that would be assigned and is
   * enabled and checked only when there are some. The name suggestion is then recomputed. With no
   * pblock, the name is selected and focused so typing replaces it.
   */
  @Override
  public void onShow() {
    if (mode == MODE_CREATE_FROM_SELECTION) {
      StringBuilder sb = new StringBuilder();
      boolean hasCells = PrimitiveSelectionMenu.appendAssignDescription( 
                                                            floorplan, sb);
      assignCellsCheck.setText( sb.toString());
      assignCellsCheck.setEnabled( hasCells);
      assignCellsCheck.setSelected( hasCells);
      updateNameFromSelection();
    }
    if (pblock == null) {
      nameField.selectAll();
      nameField.requestFocus();
    }
  }

  /**
   * Needs assignCellsCheck, so it runs only in create-from-selection mode. Example: with one
   * selected instance, the name becomes "pblock_" plus the shortened instance name, made unique.
   * If that exceeds 32 characters, the new-block name set first stays in place.
   */
  final void updateNameFromSelection() {
    SelectionModel selection = floorplan.getSelection();
    nameField.setText(floorplan.getNewBlockName());
    if (assignCellsCheck.isSelected() && selection.containsType( ObjectType.INSTANCE)) {
      Collection cells = selection.findObjects( ObjectType.INSTANCE);
      if (cells.size() == 1) {
        Selectable leaf = (Selectable)cells.iterator().next();
        String pblockName = "pblock_" + PhyBlock.shortenObjectName(leaf.getName());
        pblockName = floorplan.getUniqueBlockName(pblockName);
        if (pblockName.length() <= 32) {
          nameField.setText(pblockName);
        }
      }
    }
  }
  /**
   * Example: with the clock region unchecked at the last rebuild and checked now, clockRegionAdded
   * and changesBeforeGeom are true. A command group is started only when a region change coincides
   * with a name, parent or grid-type change, so that both land in one group.
   */
  @Override
  public void onPanelApply(int page) {
    switch( page) {
      case PAGE_GENERAL:
      boolean newClockRegionSelected = clockRegionCheck.isSelected();
      boolean newSlrSelected = slrCheck.isSelected();
      boolean clockRegionAdded   = newClockRegionSelected && !clockRegionSelected;
      boolean clockRegionRemoved = !newClockRegionSelected && clockRegionSelected;
      boolean slrAdded = newSlrSelected && !slrSelected;
      boolean slrRemoved = !newSlrSelected && slrSelected;
      boolean changesBeforeGeom = !(clockRegionSelected == newClockRegionSelected && slrSelected == newSlrSelected);
      boolean changeGridType = hasGridTypeChanged();
      boolean changeNameOrParent = isNameOrParentChanged(false);
      boolean refreshGridRangeTable = true;
      boolean startTransaction = changesBeforeGeom && (changeGridType || changeNameOrParent);
      long newGridTypeMask = getSelectedGridMask();
      PACommandsProcessor cmd = (PACommandsProcessor)CommandsProcessor.sharedInstance();
      try {
        updatingFromDialog = true;
        UcfAdjuster adjuster = new UcfAdjuster(floorplan);
        // When a region is added, the check for at least one grid type applies only if some
        // rectangle is not equivalent to a clock region. Otherwise, unless both regions were
        // removed, it applies only when the pblock has a grid-specific constraint.
        if (clockRegionAdded  || slrAdded) {
          // check if has rects that are not equiv to clock region
          refreshGridRangeTable = adjuster.hasAnyRectangleNotEquivToClockRegion(pblock);
        } else {
          if (!(clockRegionRemoved && slrRemoved)) {
            if (pblock.hasGridSpecificConstraint()) {
            } else {
              refreshGridRangeTable = false;
            }
          }
        }
        // With no grid type checked, the fields are restored and the method returns before any
        // command runs and before the superclass apply. The finally block still clears
        // updatingFromDialog.
        if (refreshGridRangeTable && getSelectedGridTypes().size() == 0) {
          MessageDialogs.showTypedMessage(m_mainWindow,
            "Please specify at least one grid type", 
            "Save Pblock Properties on apply",
             JOptionPane.ERROR_MESSAGE);
          refreshFields();
          return;
        }
        if (startTransaction) {
          cmd.startCommandGroup(view.getProject(), view.getDesign());
        }
        boolean error = false;
        // A failed name or parent change skips the region change. applyGridChanges reads
        // clockRegionSelected and slrSelected while they still hold the pre-apply states, and only
        // the rebuild below refreshes them.
        if (changeGridType || changeNameOrParent) {
          error = !applyNameAndParent();
        }
        if (!error && changesBeforeGeom) {
          applyGridChanges( newSlrSelected, newClockRegionSelected, newGridTypeMask, null);
        }
        if (startTransaction) {
          cmd.finishCommandGroup();
        }
        rebuildGridRangeTable();
        updateSelectionState();
      } finally {
        updatingFromDialog = false;
      }
      break;
    }
    super.onPanelApply(page);
  }
  /**
   * In edit mode, cancelling the General page reloads every control from the pblock, which
   * discards unapplied edits.
   */
  @Override
  public void onPanelCancel(int page) {
    switch( page) {
      case PAGE_GENERAL:
        if (mode == MODE_EDIT) {
          refreshFields();
        }
        break;
    }
    super.onPanelCancel(page);
  }

  @Override
  public void onPanelSelected( int page) {
    switch( page) {
      case PAGE_GENERAL:
      updateSelectionState();
      break;
      case PAGE_STATISTICS:
      initStatisticsTable();
      break;
    }
    super.onPanelSelected(page);
  }

  /**
   * The placeholder label is removed the first time rebuildGridRangeTable clears the panel.
   */
  private HPanel createGridRangePanel() {
    gridRangePanel = new GridPanel();
    gridRangePanel.setBorder( SwingUtils.addTopPadding( new TitledBorder2( "Grid Range")));
    gridRangePanel.createLabel( 0,0, "EMPTY",  PAResourceKey2.PhyBlockPropPanels_EMPTY);
    return gridRangePanel;
  }

  /**
   * Example: a grid type named G with corners (2,4) and (7,9) gives "G_X2Y4:G_X7Y9".
   */
  public String buildRectangleLabel( int gridType, 
                                              short lowX, 
                                              short lowY, 
                                              short highX, 
                                              short highY) {
    PBlockRectUtils m = new PBlockRectUtils();
    Rectangle2 tempRect = new Rectangle2(-1,-1,-1,-1);
    pblock.getSiteRect( gridType, 0, tempRect);
    String gridName = m.gridTypeName( gridType);
    String checkLabel = gridName + "_X" + lowX + "Y" + lowY +
      ":" + gridName + "_X" + highX + "Y" + highY;
    return checkLabel;
  }

  /**
   * If neither region is checked, the clock regions are exploded into site ranges of the new grid
   * mask. If SLR is checked, the ranges are combined into SLR regions, or into clock regions when
   * both are checked and no clock region existed before. If only the clock region is checked, an
   * existing SLR region is split into clock regions, and site ranges are combined otherwise. The
   * collected request then goes to the resize runner.
   */
  private void applyGridChanges( boolean slrChecked, 
                                 boolean clockChecked, 
                                 long newGridTypeMask,
                                 Runnable runInEDT) {
    UcfAdjuster cmd = new UcfAdjuster( floorplan);
    PblockChangeRequest change = 
      new PblockChangeRequest( floorplan, pblock);
    change.setLocMode( PblockChangeRequest.DEFAULT_LOC_POLICY);
    if (slrChecked == false && clockChecked == false) {
      cmd.explodeClockRegions( pblock, newGridTypeMask, change);
    } else if (slrChecked) {
      if (clockChecked) {
        if (clockRegionSelected) {
          cmd.combineClockRegionRangesIntoSlrRegions( pblock, change);
        } else {
          cmd.combineSiteRangesIntoClockRegions( pblock, change);
        }
      } else {
        cmd.combineSiteRangesIntoSlrRegions( pblock, change);
      }
    } else {
      if (slrSelected) {
        cmd.splitSlrRegionsIntoClockRegionRegions( pblock, change);
      } else {
        cmd.combineSiteRangesIntoClockRegions( pblock, change);
      }
    }
    PblockResizeRunner.startWithCallback( component, floorplan, pblock, change, runInEDT);
  }

  /**
   * Does nothing outside edit mode, where there is no panel. The checkbox array is emptied first
   * so that stale checkboxes from a previous pblock never count as selected.
   */
  private void rebuildGridRangeTable() {
    if ( gridRangePanel == null) {
      return;
    }
    gridRangePanel.clearAll(); 
    Arrays.fill( gridTypeChecks, null);
    if (pblock == null) {
      return;
    }
    PBlockRectUtils m = new PBlockRectUtils();
    IntVector preFilledGridTypes = m.getSelectedGrid( pblock, floorplan);
    IntVector allowedGridTypes = m.getAvailableGrid( pblock, floorplan);
    int row = 0;
    int column = 0;
    int allowedClockRegions = PBlockRectUtils.GRID_CLOCKREGION;
    int size = pblock.getSiteRectCount( allowedClockRegions);
    UcfAdjuster tmp = new UcfAdjuster( floorplan);
    ArrayList<String> rectNames = new ArrayList<>();
    // Row 0 holds the SLR checkbox. It is visible and enabled only when some rectangle is
    // equivalent to an SLR region, and it is checked only when the pblock also has an SLR region.
    // rectNames collects the names for the label.
    boolean hasSlrRegion = tmp.hasRectangleEquivToSlrRegion( pblock, rectNames);
    slrSelected = hasSlrRegion && tmp.hasSlrRegion(pblock);
    String slrLabel =  "SLR " + String.join( ":", rectNames);
    slrCheck = gridRangePanel.createCheckBox( 
                                                   0,
                                                   row++, 
                                                   slrLabel, 
                                                   slrSelected, 
                                                   (HResource) null,
                                                   hasSlrRegion, 
                                                   false);
    slrCheck.setVisible( hasSlrRegion);

    // The clock region is offered only when SLR is not selected. Row 1 holds its checkbox in
    // column 0, followed by one label per clock-region rectangle.
    boolean hasClockRegion = !slrSelected && tmp.hasRectangleEquivToClockRegion( pblock);
    clockRegionSelected = hasClockRegion && tmp.hasClockRegion( pblock);
    String clockRegionLabel = m.gridTypeName( allowedClockRegions);
    clockRegionCheck = gridRangePanel.createCheckBox( 
                                                   column++,
                                                   row, 
                                                   clockRegionLabel, 
                                                   clockRegionSelected, 
                                                   PAResourceKey2.PhyBlockPropPanels_CLOCKREGION, 
                                                   hasClockRegion, 
                                                   false);
    // A single listener instance serves both region checkboxes.
    BaseSegmentTreePanel tmp1 = new BaseSegmentTreePanel( this);
    slrCheck.addActionListener(  tmp1);
    clockRegionCheck.addActionListener( tmp1);
    Rectangle2 tempRect2 = new Rectangle2(-1,-1,-1,-1);
    for (int i = 0; i < size; i++) {
      pblock.getSiteRect( allowedClockRegions, i, tempRect2);
      String clockRegionTitle = "ClockRegion X";
      String checkLabel = "CLOCKREGION_X" + tempRect2.getLowX() + "Y" + tempRect2.getLowY() +
      ":CLOCKREGION_X" + tempRect2.getHighX() + "Y" + tempRect2.getHighY(); 
      gridRangePanel.createLabel( column++, row, checkLabel, 
              PAResourceKey2.PhyBlockPropPanels_CLOCKREGION);
    }
    gridRangePanel.addGap( column, row);
    row++;
    // From row 2 on there is one row per allowed grid type. Its checkbox is checked when the type
    // is already filled and is enabled only when the pblock has a grid-specific constraint.
    boolean hasConstraints = pblock.hasGridSpecificConstraint();
    IntIterator iter2 = allowedGridTypes.createIter();
    while (iter2.hasNext()) {
      int gridIndex = iter2.next();
      String gridName = m.gridTypeName( gridIndex);
      boolean fillExists = preFilledGridTypes.contains( gridIndex);
      ResourceCheckBox gridCheck = gridRangePanel.createCheckBox( 
                                          0, row, gridName, fillExists, null,
                                          hasConstraints, false);
      gridTypeChecks[gridIndex] = gridCheck;
      gridTypeChecks[gridIndex].addActionListener( new Dumper( this));
      // size is the count minus one, and the loop runs size+1 times, so each site rectangle of the
      // type gets exactly one label.
      size = pblock.getSiteRectCount( gridIndex) - 1;
      int  column2 = 0;
      // Under the Synthetica look and feel the checkbox already shows the name, so the extra name
      // label is skipped, but its column is still reserved.
      if (HLookAndFeel.isSyntheticaLNF()) {
        column2++;
      } else {
        gridRangePanel.createLabel( column2++, row, m.gridTypeName( gridIndex), (HResource) null);
      }
      Rectangle2 tempRect3 = new Rectangle2(-1,-1,-1,-1);
      for (int  i = 0; i < size+1; i++) {
        pblock.getSiteRect( gridIndex, i, tempRect3);
        // Types that are not filled have their ranges shown struck through with HTML.
        String checkLabel = fillExists ?
          gridName + "_X" + tempRect3.getLowX() + "Y" + tempRect3.getLowY() +
          ":" + gridName + "_X" + tempRect3.getHighX() + "Y" + tempRect3.getHighY() :
          "<html><S>" + gridName + "_X" + tempRect3.getLowX() + "Y" + tempRect3.getLowY() +
          ":" + gridName + "_X" + tempRect3.getHighX() + "Y" + tempRect3.getHighY() + "</S></html>";
   
        gridRangePanel.createLabel( column2++, row, checkLabel, (HResource) null, false);
      }
      gridRangePanel.addGap( column2, row);
      row++;
    }

    
   
    gridRangePanel.reLayout();
  }

  /**
   * Changes the caller's list in place by putting the top block at index 0, moving it there if it
   * was already present. The loop variable hides the field only inside the loop, so the check
   * after it reads the field.
   */
  private void populateParentCombo( ArrayList pblocks) {
    PhyBlock root = floorplan.getTopBlock();
    if (pblocks.contains( root)) {
      pblocks.remove( root);
      pblocks.add( 0, root);
    } else {
      pblocks.add( 0, root);
    }
    
    parentCombo.removeAllItems();
    for (int i = 0; i < pblocks.size(); i++) {
      PhyBlock pblock = (PhyBlock)pblocks.get( i);
      parentCombo.addItem( pblock);
    }

    // When editing, the current parent is selected if it is listed. When creating, the selection
    // cursor is selected if it is a candidate. In all other cases index 0, the top block, is
    // selected.
    if (pblock != null) {
      PhyBlock parent = pblock.getParent();
      if (pblocks.contains( parent)) {
        parentCombo.setSelectedItem( parent);
      } else if (pblocks.size() > 0) {
        parentCombo.setSelectedIndex( 0);
      }
    } else {
      Selectable newParent = view.getSelection().getCursor();
      if (pblocks.contains( newParent)) {
        parentCombo.setSelectedItem( newParent);
      } else if (pblocks.size() > 0) {
        parentCombo.setSelectedIndex( 0);
      }    
    }

  }

  /**
   * Column 3 gets the colorized renderer only when the model's toString equals the estimates title
   * and the table has exactly four columns.
   */
  protected ExtendedTable createEstimatesTable( TableModel model) {
    String title = "Physical Resource Estimates";
    ExtendedTable table = super.createStatsTable( model, 
             PAResourceKey2.PhyBlockPropPanels_PHYSICAL_RESOURCE_ESTIMATES);
    String model_title = model.toString();
    int col_count = table.getColumnCount();
    if (model_title.equals( title) && col_count == 4) {
      TableColumn col = HTableUtils.getTableColumn( table, 3);
      if (col != null) {
        col.setCellRenderer( new ColorizedCellRenderer());
      }
    }
    return table;
  }

  //******** Dialog methods ********

  @Override
  public int getPanelCount() {
    return isFloorplanView() ? pageCount : pageCount - 3;
  }

  @Override
  public JPanel getPanel(int panelIndex) { 
    JPanel panel = null;
    switch( panelIndex) {
      case PAGE_GENERAL:       
        panel = generalPanel;
        break;
      case PAGE_STATISTICS:    
        panel = statisticsPanel;
        break;
      case PAGE_CELLS:         
        panel = cellsPanel;
        break;
      case PAGE_CONNECTIVITY:  
        panel = connectivityPanel;
        break;
      case PAGE_RECTANGLES:    
        panel = rectanglesPanel;
        break;
    }
    if (panel == null) {
      panel = super.getPanel(panelIndex);
    }
    return panel;
  }
  @Override
  public boolean isPanelModified(final int page) {
    switch( page) {
      case PAGE_GENERAL:
      return hasChanges();
    }
    return super.isPanelModified( page);
  }

  @Override
  public String getPanelName(final int page) {
    String panelName = null; 
    switch( page) {
      case PAGE_GENERAL:
        panelName = generalPanel.getName();
        break;
      case PAGE_STATISTICS:    
        panelName = statisticsPanel.getName();
        break;
      case PAGE_CELLS:         
        panelName = cellsPanel.getName();
        break;
      case PAGE_CONNECTIVITY:  
        panelName = connectivityPanel.getName();
        break;
      case PAGE_RECTANGLES:    
        panelName = rectanglesPanel.getName();
        break;
    }
    if (panelName == null) {
      panelName = super.getPanelName( page);
    }
    return panelName;
  }

  @Override
  public HResource getPanelResource(final int page) {
    String panelName = "";
    PAResourceKey2 panResKey = null; 
    switch( page) {
      case PAGE_GENERAL:
        panelName = "General" ;
        panResKey = PAResourceKey2.PhyBlockPropPanels_GENERAL;
        break;
      case PAGE_STATISTICS:    
        panelName = "Statistics" ;
        panResKey = PAResourceKey2.PhyBlockPropPanels_STATISTICS;
        break;
      case PAGE_CELLS:         
        panelName = "Cells" ;
        panResKey = PAResourceKey2.PhyBlockPropPanels_CELLS;
        break;
      case PAGE_CONNECTIVITY:  
        panelName = "Connectivity" ;
        panResKey = PAResourceKey2.PhyBlockPropPanels_CONNECTIVITY;
        break;
      case PAGE_RECTANGLES:    
        panelName = "Rectangles" ;
        panResKey = PAResourceKey2.PhyBlockPropPanels_RECTANGLES;
        break;
    }
    return panResKey == null ? super.getPanelResource( page) : panResKey;
  }

  /**
   *  Extra validation hook before saving; accepts everything
   */
  public boolean isValidForSave() {
    return true;
  }

  /**
   * Returns true without asking when the pblock already has regions or has no location constraint
   * outside the new box. Otherwise it asks Yes/No/Cancel. Yes also sets clearConstraints, No
   * continues without clearing, and Cancel returns false.
   */
  private boolean confirmClearConstraints( int lowerLeftX, 
                                           int lowerLeftY, 
                                           int upperRightX, 
                                           int upperRightY) { 
    if (pblock.hasRegions()) {
      return true;
    }
    Rectangle2 newBox = new Rectangle2( 
                                    (short)upperRightX, 
                                    (short)upperRightY, 
                                    (short)lowerLeftX, 
                                    (short)lowerLeftY);
    boolean hasConflicts =
                       floorplan.getFloorplanApi().hasLocOutside( 
                                                    pblock, newBox);
    if (!hasConflicts) {
      return true;
    }
    String message = "Also clear the location constraints "
      + "that fall outside of the specified rectangle?";
    int selection =
         MessageDialogs.showTypedOptionDialog( 
            m_mainWindow, message, "Set Pblock Size",
            JOptionPane.YES_NO_CANCEL_OPTION);
    clearConstraints = selection == JOptionPane.YES_OPTION;
    return (selection != JOptionPane.CANCEL_OPTION);
  } 

  /**
   * Returns early while the fields are being populated and in plain create mode.
   */
  final void updateSelectionState() {
    if( populating) return;
    if (mode == MODE_CREATE) return;
  }

  /**
   * While an apply runs it always answers false. A null parent selection on a non-root block is
   * reported through HSystem.throwException. In edit mode the grid-type, clock-region and SLR
   * checkboxes are compared against the last rebuilt state.
   */
  private boolean hasChanges() {
    if (updatingFromDialog) {
      return false;
    }
    boolean result = false;
    String pblockName = pblock.getName();
    String nameStr = nameField.getText();
    if (!nameStr.equals( pblockName)) {
      result = true;
    }
    if (!isRootPblock) {
      PhyBlock parent = (PhyBlock)parentCombo.getSelectedItem();
      if (parent == null) {
        HSystem.throwException(
                "null parent in pblock properties");
      } else if (!parent.equals(pblock.getParent()) ) {
        result = true;
      }
    }
    if (changeTracker != null && changeTracker.isModified()) { 
      result = true;
    }
    if (mode == MODE_EDIT) {
      boolean gridTypeChanged = hasGridTypeChanged();
      if (gridTypeChanged) {
        result = true;
      }
      if (clockRegionSelected != clockRegionCheck.isSelected()) {
        result = true;
      }
      if (slrSelected != slrCheck.isSelected()) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Unlike hasChanges, a null parent selection here counts as unchanged. The print flag only adds
   * console messages.
   */
  private boolean isNameOrParentChanged( boolean print) {
    boolean result = false;
    String pblockName = pblock.getName();
    String nameStr = nameField.getText();
    if (!nameStr.equals( pblockName)) {
      
      if (print) {
        HSystem.out( "Name is changed");
      }
      result = true;
    }
    if (!isRootPblock) {
      PhyBlock parent = (PhyBlock)parentCombo.getSelectedItem();
      if (parent != null && !parent.equals(pblock.getParent()) ) {
        if (print) {
          HSystem.out( "Parent is changed");
        }
        result = true;
      }
    }
    return result;
  }
  
  public SiteGridSelector getGridsPanel() {
    return gridsPanel;
  }
  
  /**
   * Returns the indices of the checked grid types in ascending order. The list is empty when no
   * checkbox exists or none is checked.
   */
  private IntList getSelectedGridTypes() {
    IntList selected = new IntList();
    for (int i = 0; i < PblockChangeRequest.gridTypeLimit; i++) {
      if (gridTypeChecks[i] != null) {
        if (gridTypeChecks[i].isSelected()) {
          selected.add( i);
        }
      }
    }
    return selected;
  }
  /**
   * ORs together the floorplan mask of each checked grid type. The result is 0 when none is
   * checked.
   */
  private long getSelectedGridMask() {
    long result = 0;
    for (int i = 0; i < PblockChangeRequest.gridTypeLimit; i++) {
      if (gridTypeChecks[i] != null) {
        if (gridTypeChecks[i].isSelected()) {
          result |= floorplan.getGridTypeMask( i);
        }
      }
    }
    return result;
  }
  /**
   * Reports a change when any existing checkbox differs in either direction from the pblock's
   * current filled grid types. Types without a checkbox are ignored.
   */
  private boolean hasGridTypeChanged() {
    PBlockRectUtils refTypeSelection = new PBlockRectUtils();
    IntVector refSelected = refTypeSelection.getSelectedGrid( pblock, floorplan);
    for (int i = 0; i < PblockChangeRequest.gridTypeLimit; i++) {
      if (gridTypeChecks[i] != null) {
        boolean gridCheckSelected = gridTypeChecks[i].isSelected();
        boolean preselected =  refSelected.contains( i);
        if (gridCheckSelected && preselected == false) {
          return true;
        } 
        if (preselected == true && gridCheckSelected == false) {
          return true;
        }
      }
    }
    return false;
  }
  /**
   * Apply Name and Parent Changes
   */
  private boolean applyNameAndParent() {

    boolean ok = true;

    String pblockNameStr = pblock.getName();
    String nameStr = nameField.getText();

    if (nameStr.length() == 0) {
      nameField.setText( pblockNameStr);
      nameStr = pblockNameStr;
    } else if (!isRootPblock) {
      ok = validatePblockName( pblock, 
                       nameStr, component, HSystem.getAppName());
    }
    if (nameStr.equals( pblockNameStr)) {
      nameStr = null;
    }
    
    PhyBlock parent = null;
    if (!isRootPblock) {
      parent = (PhyBlock)parentCombo.getSelectedItem();
    }
    if (ok) {
      if (!isRootPblock) {
        ok = isValidForSave();
      }
    }
    IntList selectedGridTypes = null;
    boolean gridTypeChanged = hasGridTypeChanged();
    if (gridTypeChanged) {
      selectedGridTypes = getSelectedGridTypes();
    }
    if (ok && !isRootPblock) {
      try {
        PblockCommands2.setPblockProperty(
                    floorplan, pblock, selectedGridTypes,
                    nameStr, parent, null, 
                    -1, -1, -1, -1, null, clearConstraints);
      } catch( Exception exception) {
        // The engine throws CommandFailedException through the command, which declares none;
        // anything else goes on up.
        if (!(exception instanceof CommandFailedException))
          throw exception;
        ok = false;
        MessageDialogs.showExceptionMessage( component, 
                                exception, HSystem.getAppName(), JOptionPane.ERROR_MESSAGE);
      }      
    }
    return ok;
  }   

  /**
   *  Validate fields and apply them when closing the dialog
   */
  @Override
  public boolean validate() {
    boolean  ok = true;

    // In edit mode, at least one grid type must be checked before the name and parent
    // are applied.
    if (mode == MODE_EDIT) {
      IntList selectedGridTypes = getSelectedGridTypes();
      if (selectedGridTypes.size() == 0) {
        ok = false;
        MessageDialogs.showTypedMessage( 
          m_mainWindow, 
          "Please specify at least one grid type",
          "Save Pblock Properties",
          JOptionPane.ERROR_MESSAGE);
      }
      if (ok) {
        ok = applyNameAndParent();
      }
      rebuildGridRangeTable();
    } else {
      String nameStr = nameField.getText();
      if (nameStr.length() == 0) {
        MessageDialogs.showTypedMessage(component,
          "Please specify a Pblock name", 
            HSystem.getAppName(),  JOptionPane.ERROR_MESSAGE);
        ok = false;
      } 
      // The 32-character limit matches the one updateNameFromSelection uses when it suggests
      // names.
      if (nameStr.length() > 32) {
        String title = "'Pblock name '" + nameStr +"' length is more than ";
        title += "32 characters. Please ";
        title += "enter another name. ";
        MessageDialogs.showTypedMessage(component,
          title, 
            HSystem.getAppName(),  JOptionPane.ERROR_MESSAGE);
        ok = false;
      }
      if (ok) {
        if (floorplan.findBlockByName( nameStr) != null) {
          String title = "A Pblock named '" + nameStr;
          title += "' already exists. Please choose another name.";
          MessageDialogs.showTypedMessage(component,
            title, HSystem.getAppName(),  
                     JOptionPane.ERROR_MESSAGE);
          ok = false;
        }
      } 
      if (ok) {
        ok = isValidForSave();
      }
      if (ok) {
        // Example: if lowerLeftX is 0 and the other three are -1, hasCoords is true and a negative
        // value remains, so an error is shown. If all four are -1, the block is created without
        // corners.
        boolean hasCoords = lowerLeftX >= 0 || lowerLeftY >= 0 ||
                            upperRightX >= 0 || upperRightY >= 0;
        if (hasCoords) {
          if (lowerLeftX < 0 || lowerLeftY < 0 || 
              upperRightX < 0 || upperRightY < 0) {
            ok = false;
            MessageDialogs.showTypedMessage(component,
              "Please specify all pblock coordinates " +
              "or none of them", 
                HSystem.getAppName(), 
                  JOptionPane.ERROR_MESSAGE);
          }
        }
      } 

      PhyBlock parent = null;
      if ( parentCombo != null) {
        parent = (PhyBlock)parentCombo.getSelectedItem();
        if (ok) {
          // When the corners have preferred parents and the chosen parent is not one of them, the
          // combo is refilled with those parents and the user must choose again. An empty list
          // accepts any parent.
          Rectangle2   corners = new Rectangle2( 
                                             (short)upperRightX, (short)upperRightY,
                                  (short)lowerLeftX, (short)lowerLeftY);
          ArrayList pblocks2 =
                           floorplan.getPreferredParents( 
                                corners, null, pblock);
          if (pblocks2.size() > 0) {
            if (!pblocks2.contains( parent)) {
              ok = false;
              populateParentCombo(  pblocks2);
              MessageDialogs.showTypedMessage(component,
                      "Please re-select parent Pblock", 
                        HSystem.getAppName(), 
                          JOptionPane.ERROR_MESSAGE);
            }
          }
        }
      }
      // Also rejects illegal characters, which the checks above do not cover. With a null pblock,
      // any existing block of that name fails.
      if (ok) {
        ok = validatePblockName( null, nameStr, 
                                                component, HSystem.getAppName());
      }
      
      boolean assignCells = 
        mode == MODE_CREATE_FROM_SELECTION && assignCellsCheck.isActivelySelected();
      SelectionModel selection = view.getSelection();
      if (assignCells && (selection.containsType( ObjectType.PRIMITIVES) || 
          selection.containsType( ObjectType.INSTANCE) || 
          selection.containsType( ObjectType.PATH))) {
        PrimitiveSelectionMenu.toLeafCellList( selection.getSelectables(), getFloorplan(), true);
      }
      if (!ok) {
        return false;
      } 
     final PhyBlock fParent = parent;
     final String fNameStr = nameStr;
     final boolean fAssignCells = assignCells;
     runPblockCommand( fParent, fNameStr, fAssignCells);
      // After creation, the highlight rectangle of a floorplan view source is cleared and the
      // command source is reset.
      Object src = CommandsProcessor.sharedInstance().getSource();
      if (src != null && src instanceof ui.views.fededitor.FloorplanView) {
        ((ui.views.fededitor.FloorplanView)src).clearHighlightRect();
      }
      CommandsProcessor.sharedInstance().setSource( null);
    } 
    return ok;
  }

  /**
   * When cells are assigned, creation and assignment run inside one command group. The group is
   * finished after a CommandFailedException as well. A newly created block becomes the floorplan
   * selection.
   */
  private boolean runPblockCommand( PhyBlock fParent, String fNameStr, 
                    boolean fAssignCells) {
    boolean ok = true;
    PACommandsProcessor cmd = (PACommandsProcessor)CommandsProcessor.sharedInstance();
    if (fAssignCells) {
      cmd.startCommandGroup( view.getProject(), view.getDesign());
    }
    PhyBlock created = null;
    try {                
      SelectionModel selection = floorplan.getSelection();
      ArrayList currObjs = selection.getCursorObjects();
      ArrayList rpms = new ArrayList();
      // RPM entries in the cursor are kept by name, and the cursor list is emptied whenever any
      // RPM is present. After creation each RPM is looked up again by name and added back before
      // the selection is replaced.
      for (int i=0; i< currObjs.size(); i++) {
        Selectable curr = (Selectable)currObjs.get( i);
        if (curr instanceof RpmNode) {
          rpms.add( curr.getName());
        }
      }
      if (rpms.size() > 0) {
        currObjs.clear();
      }

      // Removes the clock region from the constraints unless the fixed-only option was chosen, and
      // the SLR region unless the first radio was chosen.
      if (gridsPanel != null && gridConstraints != null) {
        if (gridsPanel.isFixedOnlySelected() == false) {
          gridConstraints.clearClockRegion();
        }
      }

      if (gridsPanel != null && gridConstraints != null) {
        if (gridsPanel.isFirstRadioSelected() == false) {
          gridConstraints.clearSlrRegion();
        }
      }

      if (pblockCreator != null) {
        if (!pblockCreator.accept( fParent, fNameStr, 
                                                      gridsPanel.getCheckedMask())) {
          ok = false;
          MessageDialogs.showTypedMessage(component,
            "Unable to create Pblock", "Create Pblock", 
              JOptionPane.ERROR_MESSAGE);
        }
      } else {
        if (gridConstraints != null && gridsPanel != null) {
          gridConstraints.clearUnselected( gridsPanel, floorplan);
        }
        if (gridSource != null && gridsPanel != null) {
          gridSource.clearUnselected(gridsPanel, floorplan);
        }
        PblockCommands2.createPblock( floorplan, fNameStr, fParent,
                                      gridConstraints, lowerLeftX, lowerLeftY, upperRightX, 
                                      upperRightY);
         created = floorplan.findBlockByName( 
                                                       fNameStr);
        if (created == null) {
          ok = false;
          MessageDialogs.showTypedMessage(component,
            "Unable to create Pblock", "Create Pblock", 
              JOptionPane.ERROR_MESSAGE);
        } else {
          // Decline all grid types that are not selected in the
          // dialog
          if (gridsPanel != null) {
            // Every offered grid type left unchecked is declined. Example: an include mask of 1011
            // and a checked mask of 0011 give a declined mask of 1000.
            long includeMask = gridsPanel.getIncludeMask();
            long checkedMask = gridsPanel.getCheckedMask();
            created.setDeclinedSiteGridTypeMask( floorplan, ~checkedMask & includeMask);
          }
        }
      }
      if (ok) {
        if (fAssignCells) {
          for (int i=0; i< rpms.size(); i++) {
            String name = (String)rpms.get( i);
            RpmNode rpm = floorplan.getRpmApi().getRpmByName( name);
            if (rpm != null) {
              currObjs.add( rpm);
            }
          }
          selection.replaceAll( currObjs.iterator(), this);
          PrimitiveSelectionMenu.assignSelectionToPblock( floorplan, created, (MainWindow)m_mainWindow);
        }
      }
    } catch( CommandFailedException exception) {
      ok = false;
      MessageDialogs.showExceptionMessage( component, 
                          exception, HSystem.getAppName(), JOptionPane.ERROR_MESSAGE);
    }
    if (fAssignCells) {
      cmd.finishCommandGroup();
    }
    if (created != null) { 
      floorplan.getSelection().setSelection( created, this);
    }
    return ok;
  } 

  /**
   * First checks that the name is a legal object name. It then passes when no block has that name,
   * or when the only holder is the pblock being edited, so an unchanged name is accepted.
   */
  private boolean validatePblockName(final PhyBlock   pblock, 
                                    final String nameStr,
                                    final Component    parent,
                                    final String            title) {
    if (!Strings.isLegalObjectName( nameStr)) {
      MessageDialogs.showTypedMessage(parent,
            "Illegal character(s) in Pblock name: \"" +
            nameStr + '\"', title, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    
    PhyBlock namedPblock
                    = floorplan.findBlockByName( 
                    nameStr);

    boolean valid = namedPblock == null
                    || (pblock != null && pblock.equals( namedPblock));
    if (!valid) {
    	String message = "Pblock '" + nameStr;
      message += "' already exists. ";
      message += "Please choose another name.";
      MessageDialogs.showTypedMessage(parent,
        message, title, JOptionPane.ERROR_MESSAGE);
    }
    return valid;
  }

  @Override
  protected boolean supportsEditing() {
    return true;
  }

}
