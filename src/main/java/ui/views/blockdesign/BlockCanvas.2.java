package ui.views.blockdesign;

import com.jidesoft.navigation.BreadcrumbBar;
import com.jidesoft.swing.SimpleScrollPane;

import de.concept.nlview.Nlview;
import de.concept.nlview.NlviewArgList;
import de.concept.nlview.NlviewArgListException;
import de.concept.nlview.NlviewException;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.dnd.DropTargetListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import ui.cmd.DesignCommands;
import ui.data.Selectable;
import ui.data.model.BlockCell;
import ui.data.model.Comment;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.MarkerFittable;
import ui.frmwork.SelectionFittable;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.views.schematic.SchematicView;

public class BlockCanvas extends ui.views.BaseView implements
        DropTargetListener, ui.data.model.StateListener, ui.frmwork.Marker2,
        ui.frmwork.WorldViewHost, ui.frmwork.ZoomableView,
        HTclEventListener, ui.frmwork.event.FrameworkEventListener,
        MarkerFittable, SelectionFittable {

    ui.data.model.Component3 rootBlock;
    ui.data.model.RsbDiagramTree design;

    Nlview nlview;
    public ui.views.hierarchy.OverviewController worldView;
    BreadcrumbBar breadcrumbBar;
    JPanel breadcrumbPanel;

    private ApplyAutomationBar toolbar;

    private AbstractButton optionsButton;
    LayersPanel interfaceView;
    BlockDesignWindow canvas;
    private String initialNetlistName;
    private float pendingZoom;
    private Point anchorPoint;
    private ArrayList pendingNames;
    private JLabel readOnlyLabel;


    CommentManager commentManager;

    public static String defaultViewName = "Default View";

    private static String layoutSuffix = "_Layout";
    private static String defaultLayoutSuffix = "_Layout_Default";
    private static String SCALE_KEY = "Scale Factor";
    private static String TOP_LEFT = "Top Left";

    LayoutComboBox viewSelector;
    private boolean searchEnabled = false;


    /**
     * Stores the selected view without writing it to the design and
     * reselects the current view of the preferences.
     */
    private void syncViewSelector() {
       // Passing false stores the selected view in the preferences only if it is not there yet; an
       // existing entry keeps its maps and nothing is written to the design.
       saveView(viewSelector.getSelectedValue(), false);
        String selectedViewName = ui.frmwork.Preferences.getInstance().getCurrentName();
        // Falls back to the first entry when the preferences name no current view.
        if( Strings.isValid( selectedViewName)) {
            viewSelector.setSelectedItem( selectedViewName );
        }
        else {
            viewSelector.setSelectedIndex( 0 );
        }
    }

    /**
     * Saves the current layer visibility, option settings, color settings
     * and zoom state to the specified view.
     *
     * @param viewName The name of the view to save to.
     * @param save true to overwrite an existing view and write it to the design
     */
    public void saveView( String viewName, boolean save ) {

        HashMap layerVisibility = interfaceView.getLayerVisibility();
        HashMap optionsMap = interfaceView.getOptionSettings();
        HashMap colorSettings = interfaceView.getColorSettings();

        // Scale and top-left are captured so the view can later restore the same zoom and scroll
        // position.
        HashMap attrMap = captureViewMap();

        // check if this preset already exists 
        ui.frmwork.ModuleDescriptor  vai = ui.frmwork.Preferences.getInstance().getView(viewName);
        // A new view always takes the current state. An existing view is overwritten only when
        // save is true; otherwise it is re-added unchanged.
        if( vai == null ) {
            vai = new ui.frmwork.ModuleDescriptor (viewName,
                    new ui.frmwork.LayoutInfo(layerVisibility),
                    new ui.frmwork.BoundsInfo (optionsMap),
                    new ui.frmwork.StyleInfo (colorSettings),
                    new ui.frmwork.AttributeInfo (attrMap));
        }
        else {
            if( save ) {
                vai.getLayout().setPrimaryMap( layerVisibility );
                vai.getBounds().setPrimaryMap( optionsMap );
                vai.getStyle().setPrimaryMap( colorSettings );
                vai.getAttributes().setPrimaryMap(attrMap);
            }
        }
        ui.frmwork.Preferences.getInstance().addView(viewName, vai);

        HashMap props = interfaceView.getLayerProperties();
        // Layer properties reach the design only when saving; with save false the view exists only
        // in the preferences.
        if( save ) {

            rootBlock.getBlock().setLayerProps( design, viewName, props);
        }

    }

    private HashMap captureViewMap() {
        // A LinkedHashMap keeps the order scale, then top-left, in the stored attributes.
        HashMap attr = new LinkedHashMap();
        attr.put(SCALE_KEY, Float.toString(getScaleFactor()));

        // The canvas origin (0,0) converted to Nlview coordinates is the top-left corner of the
        // visible area.
        Point topLeft = convertToNlview(0, 0);
        String topLeftStr = formatPoint( topLeft);
        attr.put(TOP_LEFT, topLeftStr  );
        return attr;
    }

    /**
     * Produces "x,y" without spaces, for example "120,-40"; applyViewSettings splits this on the
     * comma.
     */
    private String formatPoint( final Point topLeft) {
        return Integer.toString(  topLeft.x) + ","
                + Integer.toString( topLeft.y );
    }

    /**
     * Creates a new view with the specified name.
     *
     * @param viewName the name of the new view
     */
    public void createView(String viewName) {

        HashMap layerVisibilityOld = interfaceView.getLayerVisibility();
        // Each getter is called twice so the primary and secondary maps come from separate calls;
        // both hold the current state when the view is created.
        HashMap layerVisibilityNew = interfaceView.getLayerVisibility();

        HashMap optionsMapOld = interfaceView.getOptionSettings();
        HashMap optionsMapNew = interfaceView.getOptionSettings();

        HashMap colorSettingsOld = interfaceView.getColorSettings();
        HashMap colorSettingsNew = interfaceView.getColorSettings();

        HashMap attrMapOld = captureViewMap();
        HashMap attrMapNew = captureViewMap();

        ui.frmwork.LayoutInfo li =
                new ui.frmwork.LayoutInfo(layerVisibilityNew,
                        layerVisibilityOld);
        ui.frmwork.BoundsInfo bi =
                new ui.frmwork.BoundsInfo (optionsMapNew,
                        optionsMapOld);
        ui.frmwork.StyleInfo si =
                new ui.frmwork.StyleInfo (colorSettingsNew,
                        colorSettingsOld);
        ui.frmwork.AttributeInfo ai =
                new ui.frmwork.AttributeInfo ( attrMapNew,
                        attrMapOld);

        ui.frmwork.ModuleDescriptor  newPreset =
                new ui.frmwork.ModuleDescriptor (viewName, li, bi, si, ai);
        ui.frmwork.Preferences.getInstance().addView(viewName, newPreset);

        HashMap props = interfaceView.getLayerProperties();
        // Unlike saveView, this passes true as the extra argument to setLayerProps.
        rootBlock.getBlock().setLayerProps( design, viewName, props, true);
    }
    /**
     * setViewValue
     * set the persistent flags for the selected view
     * @param flag String
     * @param opt String
     */
    public void setViewValue(String flag, String opt, boolean view){
        String viewName = viewSelector.getSelectedValue();
        if (Strings.isValid(flag)){
            // view true writes the flag into the design for the selected view; false changes only
            // the preferences.
            if (view) {
                rootBlock.getBlock().setLayerProp(design, viewName,flag,
                        opt);
            } else {
                // only set in the preferences, the design is not changed
                ui.frmwork.Preferences.getInstance().setLayerProperty(viewName,flag, opt);
            }
        }
    }

    /** put preferences */
    public void putViewValue(String flag, String opt){
        String viewName = viewSelector.getSelectedValue();
        if (Strings.isValid(flag)){
            // Stored as a color property of the selected view; an invalid flag is ignored.
            ui.frmwork.Preferences.getInstance().setColorProperty(viewName,flag, opt);
        }

    }
    public void putViewFlag(String flag, String opt){
        String viewName = viewSelector.getSelectedValue();
        if (Strings.isValid(flag)){
            // Stored as a general property of the selected view; an invalid flag is ignored.
            ui.frmwork.Preferences.getInstance().setGeneralProperty(viewName,flag, opt);
        }

    }


    /**
     * Sets the logical scale factor and the top-left position.  They are
     * put into the preferences object but not written to the model.
     *
     * @param viewName the name of the view; use the currently selected view if
     * null or empty string
     * @param scaleFactor the scale factor
     * @param topLeft the top-left position as "x,y"
     */
    public void setScaleAndTopLeft( String viewName, String scaleFactor, String topLeft) {
        // An empty or invalid name falls back to the view selected in the combo box.
        String realViewName = Strings.isValid(viewName) ? viewName : viewSelector.getSelectedValue();
        ui.frmwork.Preferences.getInstance().setOtherProperty(realViewName, SCALE_KEY, scaleFactor);
        ui.frmwork.Preferences.getInstance().setOtherProperty(realViewName, TOP_LEFT, topLeft);
    }
    /**
     * Saves the current scaling factor to the current view.
     * You can also call setScaleAndTopLeft directly.
     *
     * @param viewName the name of the view; use the currently selected view if
     * null or empty string
     */
    public void saveCurrentView(final String viewName) {
        String scaleFactor = Float.toString(getScaleFactor());
        Point topLeft = convertToNlview(0, 0);
        String topLeftStr = formatPoint( topLeft);
        setScaleAndTopLeft(viewName, scaleFactor, topLeftStr);
    }

    /**
     * Saves the current scaling factor and position to the currently
     * selected view.
     */
    public void saveDefaultView() {
        // The empty name makes setScaleAndTopLeft use the currently selected view.
        saveCurrentView("");
    }


    private void applyViewSettings(String viewName, boolean isDefaultView) {

        ui.frmwork.ModuleDescriptor  p =
                ui.frmwork.Preferences.getInstance().getView(viewName);
        if(p!=null) {
            ui.frmwork.AttributeInfo ai = p.getAttributes();
            // isDefaultView selects the secondary (default) map, otherwise the primary map;
            // callers pass their saveFlag here.
            HashMap map = isDefaultView? ai.getSecondaryMap() : ai.getPrimaryMap();
            if( map != null) {
                if( map.containsKey( SCALE_KEY)) {
                    String scaleFactor = (String)map.get( SCALE_KEY);
                    if( Strings.isValid( scaleFactor)) {
                        // A value that is not a float throws NumberFormatException. The zoom is
                        // set before the top-left so the scroll position is applied at the
                        // restored scale.
                        pendingZoom = Float.parseFloat( scaleFactor);
                        setZoom( pendingZoom );
                    }
                }
                if( map.containsKey( TOP_LEFT)) {
                    String topLeftStr = (String)map.get( TOP_LEFT);
                    if( Strings.isValid( topLeftStr)) {
                        // Expects "x,y" as written by formatPoint, e.g. "120,-40" gives Point(120,
                        // -40). A value without a comma throws ArrayIndexOutOfBoundsException.
                        String[] xy = topLeftStr.split(",");
                        anchorPoint = new Point( Integer.parseInt(xy[0]),
                                Integer.parseInt(xy[1]));
                        setScrollPositionDb( anchorPoint );
                    }
                }
            }
        }
    }

    final void showViewDialog() {
        new ResetOnCancelDialog(this, m_baseTab, this).showDialog();
    }

    /**
     * Saves the current layer visibility state and the current color settings
     * to the current view. The default view is regenerated instead.
     */
    final void saveViewChanges() {
        // Get the name of the currently selected preset.
        String viewName =  getStoredViewName();

        // The default view is never saved; it is rebuilt from the design instead.
        if (viewName.equals( defaultViewName)) {
            regenerateView( false );
        }
        else {

            // Loads the view with saveFlag true, so the "_Layout_Default" layout and the secondary
            // maps apply before the layout and view are saved.
            loadViewState(viewName, true);
            saveLayout( viewName);
            saveView(viewName, true);
        }
        // Reselects the view so the combo box shows it after saving.
        viewSelector.setSelectedItem( viewName);
    }

    /**
     * <p>Removes the current view from the user preferences as well as its
     * layout parameters from the design.</p>
     * <p>The default view and the views of <code>ViewDefaults</code> are not
     * removed; only the current view state is reloaded.</p>
     */
    final void deleteView() {
        final String viewName = getStoredViewName();

        boolean viewDeleted = false;

        if ( !viewName.equals( defaultViewName )  && ! ViewDefaults.containsViewName(viewName) ) {
            // only selectable view names can be deleted.
            // the hard coded views of ViewDefaults cannot be deleted.
            ui.frmwork.Preferences.getInstance().removeView(viewName);

            // For a view "A" the keys are "A_Layout" and "A_Layout_Default", matching
            // loadViewState.
            String layoutKey = viewName + layoutSuffix;
            String defaultLayoutKey = viewName + defaultLayoutSuffix;

            design.deleteGuiParam(rootBlock.getBlock(), layoutKey);
            design.deleteGuiParam(rootBlock.getBlock(), defaultLayoutKey);

            // The selector is rebuilt before the fallback view is selected, so the deleted name no
            // longer appears.
            viewSelector.init();

            viewDeleted = true;
        }

        // After a deletion the default view becomes active. Otherwise the same view is only
        // reloaded.
        final String newActiveViewName
                = viewDeleted ? defaultViewName : viewName;

        // set new active view.
        setSelectedView(newActiveViewName);

        // set selected item in combo box
        viewSelector.setSelectedItem(newActiveViewName);

        loadView(newActiveViewName );
    }

    final void loadView(String view) {
        loadViewState(view, false);
    }

    private void loadViewState(String view, boolean saveFlag) {
        // searchEnabled is true only while the view is applied to the panels.
        searchEnabled = true;

        // Uses the combo box selection, not the view argument, to pick the names: GUI tokens of
        // the block for the default view, otherwise the expanded hierarchy of the selected view.
        if ( viewSelector.getSelectedValue().equals(
                defaultViewName) ) {
            pendingNames =
                    design.getGuiTokens( rootBlock.getBlock() );
        }
        else {
            pendingNames =
                    rootBlock.getBlock().
                            getExpandedHierarchy(
                                    viewSelector.getSelectedValue(), design);
        }


        // A view unknown to the preferences only reloads the layer tree.
        if(ui.frmwork.Preferences.getInstance().getView(view) != null) {
            applyViewToPanels(view, saveFlag);
        }
        else {
            interfaceView.reloadLayerTree();
        }

        searchEnabled = false;

        String layoutKey  = null;
        // saveFlag true reads the "<view>_Layout_Default" layout, otherwise "<view>_Layout".
        if ( saveFlag ) {
            layoutKey = view + defaultLayoutSuffix;
        }
        else {
            layoutKey = view + layoutSuffix;
        }
        initialNetlistName = design.getGuiString( rootBlock.getBlock(), layoutKey);

        // Without a layout under that key, the block's general GUI value is used. If that is also
        // invalid, no state is restored.
        if( !Strings.isValid( initialNetlistName )) {
            initialNetlistName = design.getGuiValue(rootBlock.getBlock());
        }

        if (Strings.isValid(initialNetlistName)) {
            restoreState(initialNetlistName);
        }
    }

    private void applyViewToPanels( String view, boolean saveFlag) {

        // Without the layers panel, none of the view settings are applied, including zoom and
        // scroll.
        if ( interfaceView != null ) {
            interfaceView.applyPreset(view, saveFlag);
            interfaceView.loadColorSettings(view, saveFlag);
            interfaceView.loadOptionSettings(view, saveFlag);
            applyViewSettings( view, saveFlag);
        }
    }

    public String getViewValue (String view, String flag, boolean saveFlag) {
        ui.frmwork.ModuleDescriptor  p =
                ui.frmwork.Preferences.getInstance().getView(view);
        if(p!=null) {
            ui.frmwork.LayoutInfo li = p.getLayout();
            if(li!=null){
                // Lookup order: the preferences layout map of the view, then the block layer map
                // in the design, then "true".
                HashMap map =
                        saveFlag? li.getSecondaryMap() : li.getPrimaryMap();
                if (map != null && map.containsKey(flag)) {
                    return (String)map.get(flag);
                }
            }
        }
        // getLayerMap must not return null here; only a missing key falls through to the default.
        HashMap map = rootBlock.getBlock().getLayerMap(design, view, saveFlag);
        if(map.containsKey(flag)) {
            return (String)map.get(flag);
        } else {
            // default value is 'true'
            return "true";
        }
    }

    private JPanel createNavigationPanel()
    {
        JPanel panel =  new JPanel( new BorderLayout( 0, 0 ) );
        TreeModel treeModel = design.getTreeModel();
        breadcrumbBar = new BreadcrumbBarView( this, treeModel, new TreePath(
                this.getHierarchyPath().toArray() ) );

        SimpleScrollPane breadcrumbScrollPane = new SimpleScrollPane(breadcrumbBar);
        // The border moves from the scroll pane to the outer panel, so only one border is drawn;
        // the transparent viewport lets the panel background show through.
        panel.setBorder(breadcrumbScrollPane.getBorder());
        breadcrumbScrollPane.setBorder(null);
        breadcrumbScrollPane.getViewport().setOpaque( false );

        final JTextField breadcrumbTextField = new PathTextField(this,ResourceStrings.SystemBuilderView_TYPE_HIERARCHY_PATH_AND_PRESS_ENTER);

        JPanel breadcrumbContainerPanel = new JPanel( new BorderLayout() );
        final CardLayout cardLayout = new CardLayout();
    breadcrumbPanel = new JPanel( cardLayout );
        // These card names are the keys the listeners use to switch between bar and text field.
        breadcrumbPanel.add(breadcrumbScrollPane,"BreadcrumbBar");
        breadcrumbPanel.add(breadcrumbTextField,"TextField");

        breadcrumbScrollPane.addMouseListener(new BreadcrumbClickListener(this,breadcrumbTextField, cardLayout));
        breadcrumbTextField.registerKeyboardAction(new ShowBreadcrumbListener(this,cardLayout), KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
    breadcrumbTextField.addActionListener( new HierarchyPathEntryListener(this,breadcrumbTextField,cardLayout) );
    breadcrumbTextField.addFocusListener(new BreadcrumbFocusListener(this,cardLayout));
        // Under Synthetica the breadcrumb goes to the bottom and the toolbar to the top; in other
        // look-and-feels the placement is reversed.
        if(HLookAndFeel.isSyntheticaLNF()) {
            panel.add(breadcrumbContainerPanel, BorderLayout.SOUTH);
       } else {
             panel.add(breadcrumbContainerPanel, BorderLayout.NORTH);
       }

        breadcrumbContainerPanel.add(breadcrumbPanel,BorderLayout.CENTER);
       // The read-only label is added only if the view is read-only when the panel is built.
       if (isReadOnly()) {
           readOnlyLabel = new HLabel(" Read-only", ResourceStrings.SystemBuilderView_READ_ONLY);
           readOnlyLabel.setFont(readOnlyLabel.getFont().deriveFont(Font.BOLD));
           breadcrumbContainerPanel.add(readOnlyLabel,BorderLayout.EAST);
           readOnlyLabel.setBorder(SwingUtils.createEmptyBorder(0,7,0,7));
           readOnlyLabel.setForeground(HColorUtils.getReadOnlyLabelColor());
       }
        breadcrumbBar.addPropertyChangeListener( "selectedPath", new TreeSelectionSyncListener(this));
        if( HLookAndFeel.isSyntheticaLNF() ) {
            // Only under Synthetica does the bar follow the preference, which defaults to hidden.
            breadcrumbPanel.setVisible(ui.frmwork.Preferences.getInstance().getPreference("RSB_SHOW_HIERARCHY_NAVIGATION_BAR", false));
        }

            toolbar = new ApplyAutomationBar(this);
           // The toolbar starts hidden.
           toolbar.setVisible(false);
        if( HLookAndFeel.isSyntheticaLNF() ) {
        panel.add(toolbar,BorderLayout.NORTH);
       } else {
             panel.add(toolbar,BorderLayout.SOUTH);
       }

       return panel;
   }

    /**
     * Changes the visibility of the hierarchy breadcrumb navigation bar.
     * Does not send any events to the Preferences.
     *
     * @param sel true to show the navigation bar - false otherwise
     */
    public void setNavigationVisible( boolean sel ) {
        // Changes only the component; the preference is left as it is.
        breadcrumbPanel.setVisible(sel);
    }

    /**
     * Returns the list of nested blocks from the top block to this local
     * block.
     * Result is a List of HierBlock objects.
     */
    final ArrayList getHierarchyPath() {
        ArrayList path = new ArrayList();

        ui.data.model.HierBlock myPath = rootBlock.getBlock();
        // backward iterate to the hierarchy top block
        while (!myPath.equals( design.getRootBlock())) {
            path.add(0, myPath);
            myPath = myPath.getParent().getBlock();
        }
        // add top block
        path.add(0, myPath);

        return path;
    }


    public AbstractButton getOptionsButton() {
        return this.optionsButton;
    }


    public LayersPanel getViewState() {
        return interfaceView;
    }


    /**
     * Registers the Nlview license.
     */
    public void registerLicense() {

        try {
            ui.data.hanl.HanlView supervisor =
                    new ui.data.hanl.HanlView();
            String key = supervisor.getLicenseKey( "a" );
            // A failed license command is only logged; the view keeps running without it.
            nlview.command("license", "a", key);
        }
        catch ( NlviewException e1 ) {
            HSystem.debug(e1);
        }
    }


    /**
     * Bind the default mouse keys of the Nlview window.
     */
    public void bindDefaultKeys() {
        // Unbind some nlview default Keys.
        commandLine( "bind ctrl-stroke-1 -action pan" );
        // Plain left strokes are cleared; ctrl-stroke-1 pans instead, and bindZoomKeys binds the
        // directional strokes.
        commandLine( "bind stroke-1 -action \"\"" );
        commandLine( "bind stroke-2 -action \"\"" );

        bindZoomKeys();

        // normal left click will change the current selection (or not)
        commandLine( "bind click-1 -action selection_hier" );

        // right click will select the object under the cursor
        commandLine( "bind click-3 -action selection" );

        // ctrl-left-click will append the object to the selection
        commandLine( "bind ctrl-click-1 -action selection_append" );

        // shift-left-click is completely unbound
        commandLine( "bind shift-click-1 -action \"\"" );

        // Left click on iexplode button expands
        // the iexplode in place.
        commandLine( "bind \"click-1-button @iexplode\" -action iexplode-obj-const" );
        commandLine( "bind \"click-1-button @iexplode2\" -action iexplode-obj-const" );
        // Left click on icollapse button collapses
        // the iexplode in place.
        commandLine( "bind \"click-1-button @icollapse\" -action icollapse-obj-const" );
        commandLine( "bind \"click-1-button @icollapse2\" -action icollapse-obj-const" );

        // Resize Action
        commandLine( "bind \"stroke-1-button @resize_ll\" -action callback -autoscroll  -echo_type resize" );
        commandLine( "bind \"stroke-1-button @resize_lr\" -action callback -autoscroll  -echo_type resize" );
        commandLine( "bind \"stroke-1-button @resize_ul\" -action callback -autoscroll  -echo_type resize" );
        commandLine( "bind \"stroke-1-button @resize_ur\" -action callback -autoscroll  -echo_type resize" );
        commandLine( "bind \"click-1-button @hier_fold\" -action callback" );
        commandLine( "bind \"click-1-button @hier_unfold\" -action callback" );
    }

    private void bindInstanceDrag() {
        // Plain strokes on instances and ports move them. The ctrl variants give the same callback
        // with a "Copy" echo text.
        commandLine( "bind stroke-1-inst  -action callback -autoscroll -echo_type instdrag" );
        commandLine( "bind stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag" );
        commandLine("bind ctrl-stroke-1-inst  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");

        commandLine( "bind stroke-1-port  -action callback -autoscroll -echo_type instdrag" );
        commandLine( "bind stroke-1-portBus  -action callback -autoscroll -echo_type instdrag" );
        commandLine("bind ctrl-stroke-1-port  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-portBus  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
    }
    private void bindCopyDragKeys() {
        commandLine("bind ctrl-stroke-1-inst  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-cgraphic  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-port  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
        commandLine("bind ctrl-stroke-1-portBus  -action callback -autoscroll -echo_type instdrag -echo_text Copy -format (,-,)");
    }


    private void unbindInstanceDrag() {
        commandLine("bind stroke-1-inst  -action \"\"");
        commandLine("bind stroke-1-cgraphic  -action \"\"");
        commandLine("bind ctrl-stroke-1-inst  -action \"\"");

        commandLine("bind stroke-1-port  -action \"\"");
        commandLine("bind stroke-1-portBus  -action \"\"");
        commandLine("bind ctrl-stroke-1-port  -action \"\"");
        commandLine("bind ctrl-stroke-1-portBus  -action \"\"");
    }

    /**
     * Binds the zoom mouse strokes of the Nlview window and sets the
     * rubberband font size and color.
     */
    public void bindZoomKeys() {
        // stroke-1 is cleared again so only the four directional strokes trigger zooming.
        commandLine("bind stroke-1 -action \"\"");

        // NW - zoom fit
        commandLine("bind stroke-nw-1 -action callback -echo_type line -echo_text \"Zoom fit\""
                + SchematicView.getTooltipFormat());

        // Zoom-out is bound only while zooming out is possible; call this again when that changes.
        if (canZoomOut()) {
            // NE - zoom out
            commandLine("bind stroke-ne-1 -action zoom_out -echo_type line -echo_text \"Zoom -%z\""
                    + SchematicView.getTooltipFormat());
        } else {
            commandLine("bind stroke-ne-1 -action \"\"");
        }

        // SE - rubberband zoom
        commandLine("bind stroke-se-1 -action callback -echo_type rectangle -autoscroll -echo_text \"Zoom area\""
                + SchematicView.getTooltipFormat());

        // SW - zoom in
        commandLine( "bind stroke-sw-1 -action zoom_in2 -echo_type line -echo_text \"Zoom +%z\""
                + SchematicView.getTooltipFormat());

        Color guiColor = Color.black;
        Font guiFont = UIManager.getFont("ToolTip.font");
        // The rubberband font size follows the tooltip font if the look-and-feel defines one. The
        // color is always black.
        if (guiFont != null) {
            nlview.setRubberbandfontsize(guiFont.getSize());
        }
        nlview.setRubberbandcolor(guiColor);
    }

    /**
     * Unbinds the zoom mouse strokes of the Nlview window.
     */
    public void unbindZoomKeys() {
        commandLine("bind stroke-nw-1 -action \"\"");
        commandLine("bind stroke-ne-1 -action \"\"");
        commandLine("bind stroke-se-1 -action \"\"");
        commandLine("bind stroke-sw-1 -action \"\"");
    }

    @Override
    public void zoomFit() {
        queryCommandWithArg("fullfit" , null);
        // limit the fitted zoom to the screen scale factor
        float width_factor = SwingUtils.getScaleFactor()/100.0f;

        if (getScaleFactor() > width_factor && width_factor < 5.0f) {
            setZoom(width_factor);
        }
    }

    public void zoomRect(int x1, int y1, int x2, int y2) {
        queryCommandWithArgs5("zoomrect",
                Integer.toString(x1), Integer.toString(y1),
                Integer.toString(x2), Integer.toString(y2));
    }


    // host interfaces

    @Override
    public boolean isOverviewVisible() {
        return true;
    }

    @Override
    public ui.utils.swing.worldview.ViewportHost getWorldViewOverview() {
        return this.worldView.getWorldViewOverview();
    }

    // zoom
    public float getScaleFactor() {
        // Only the first token of the zoom reply is parsed. An empty or null reply gives 0.0f, and
        // a non-numeric token throws NumberFormatException.
        String scaleStr = queryCommand("zoom");
        if (scaleStr!=null && scaleStr.length()>0) {
            NlviewArgList argList = new NlviewArgList();
            try {
                argList.split(scaleStr);
            } catch (NlviewArgListException ex) {
                HSystem.debug(ex);
            }
            return Float.parseFloat(argList.item(0));
        }
        return 0.0f;
    }

    public void setZoom(float scaleFactor) {
        queryCommandWithArg( "zoom", Float.toString(scaleFactor));
    }

    /**
     * search for objects given as a list of NlviewArgLists of search arguments
     * and center them in the view
     */
    public boolean searchAndCenter(Collection searchArgs, boolean zoomTo) {
        NlviewArgList foundObjects = new NlviewArgList();
        for (Iterator it = searchArgs.iterator(); it.hasNext();) {
            NlviewArgList searchArg = (NlviewArgList)it.next();

            // do not search hidden objects
            if (isHidden(searchArg)) {
                continue;
            }

            // Each argument list holds instance name, object name and, only when it has exactly
            // three items, an object type.
            String instname = searchArg.item(0);
            String objname = searchArg.item(1);
            String objtype = null;
            if (searchArg.length()==3) {
                objtype = searchArg.item(2);
            }
            String found = queryCommandWithArgs5("search", "-exact", instname, objname, objtype);
            // Only objects Nlview finds by exact match are centered; all of them are centered in
            // one command.
            if (found.length()!=0) {
                foundObjects.append(searchArg.merge());
            }
        }
        if (foundObjects.length()>0) {
            if (zoomTo) {
                queryCommandWithArgs4("center_objects", "-all", "-zoom_to", foundObjects.merge());
            } else {
                queryCommandWithArgs("center_objects", "-all", foundObjects.merge());
            }
            // Returns true if at least one object was found and centered.
            return true;
        } else {
            return false;
        }
    }
    private void moveSelectables(Collection variableComponents, int direction) {

        for (Iterator it = variableComponents.iterator(); it.hasNext();) {
            Selectable sel = (Selectable)it.next();
            if (!canMove(sel))
                continue;
            String newLocationString;
            if (sel instanceof BlockCell) {
                BlockCell hblock = (BlockCell)sel;
                String instLevel = Integer.toString(getLevel(hblock));
                int yloc = getY(hblock);
                // Each step moves 10 units along y: direction 1 adds 10, -1 subtracts 10. The
                // level and x stay unchanged.
                newLocationString = Integer.toString(yloc + direction * 10);
                DesignCommands.setCellLocation(
                        canvas.getProject(), design,
                        hblock, instLevel, Integer.toString(getX(hblock)), newLocationString);
            } else if (sel instanceof ExternalInterface || sel  instanceof ExternalPort) {
                if (sel instanceof ExternalInterface) {
                    ExternalInterface intface = (ExternalInterface)sel;
                    // Interfaces and ports move only when they belong to this block and sit on the
                    // first or last level; with 4 levels that means level 0 or 3.
                    if (!intface.getParent().equals(rootBlock))
                        continue;
                    int levelCount = getLevelCount();
                    int thisLevel = getLevel(sel);
                    if (thisLevel != 0 && thisLevel != levelCount - 1)
                        continue;
                    int yloc = getY(intface);
                    int xloc = getX(intface);
                    newLocationString = Integer.toString(yloc + direction * 10);
                    DesignCommands.setIntfPortLocation(
                            canvas.getProject(), design,
                            intface, Integer.toString(xloc), newLocationString);
                }
                if (sel instanceof ExternalPort) {
                    ExternalPort port = (ExternalPort)sel;
                    if (!port.getParent().equals(rootBlock))
                        continue;
                    int levelCount = getLevelCount();
                    int thisLevel = getLevel(sel);
                    if (thisLevel != 0 && thisLevel != levelCount - 1)
                        continue;
                    int yloc = getY(port);
                    int xloc = getX(port);
                    newLocationString = Integer.toString(yloc + direction * 10);
                    DesignCommands.setPortLocation(
                            canvas.getProject(), design,
                            port, Integer.toString(xloc), newLocationString);
                }
            } else if (sel instanceof Comment) {
                // Comments receive the unscaled direction; the comment manager decides the
                // distance.
                commentManager.shiftComment((Comment)sel, direction);
            }
        }
    }
}
