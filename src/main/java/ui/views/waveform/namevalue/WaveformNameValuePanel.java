package ui.views.waveform.namevalue;

import com.jidesoft.swing.JideBorderLayout;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.WaveformExecutive;

/**
 *	This class will create the Name and value panel which is displayed on the left side of the wave form viewer.
 * The Name and Value panel is composed of NameTree and ValueList.
 *
 */
public class WaveformNameValuePanel extends JPanel {

  public WaveformView waveformView;
    
  public WaveformNameTree nameTree;
    
  public JideSplitPane splitPane;
    
  public ValueList valueList;
    
  public NameTable nameValueTable;
  
  public ResourceTitledPanel indexPanel;

  private JPanel panelAboveNameValue;   // Panel displayed above name and value trees
    
  private int dividerLocation = 0;
    
  /**
   * Static and computed once, so every panel shares the margin of the first one built.
   */
  private static Integer marginHeight = null;  // Height of the empty margin that the top level panel starts with.
    
  private final static String topMarginKey = "TITLED_PANEL_TOP_MARGIN";
    
  public WaveformNameValuePanel(WaveformView view) {
    super(new JideBorderLayout(0,0));
    waveformView  = view;
    initComponents();	
  }
	
  /** This method is used to initialize all GUI components and layout the GUI components.
   * 1. Create the split pane divider.
   * 2. Create ValueList that has wave data values.
   * 3. Create Name Tree that has names of the signals.
   * 4. Create the Name Values Table.
   * 5. Create the Titled Panel.
   * 6. Create the lebel and get its height.
   * 7. The marginHeight is determined from the height of two labels. If its less than the minimum height,
   * 		we have to adjust the marginHeight to minimum heihgt. 
   * 8. Set the border margin determined from steps above.
   * 9. In case of application timeline show only the name panel, else split the view area into name and value.
   * 10. Set the panel background color.
   * 11. Create the scroll area.
   * 12. Set a border to layout the items and create the index panel.
   * 13. If the show signal indices preference is unset, the indices will be hidden 
   * 		otherwise they will be shown.
   */
  private void initComponents() {
    setBackground(waveformView.m_executive.m_nameValueBgColor);
    splitPane = new NameValueSplitDivider(this, JSplitPane.HORIZONTAL_SPLIT);
    splitPane.setDividerSize(SwingUtils.scaleSize(4.0F));
    //valueList is h_scroll + h_content
    valueList = new ValueList(waveformView, this);
    //nameTree is h_scroll + h_content
    nameTree = new WaveformNameTree(waveformView, this);
    //nameValueTable is h_scroll + h_content
    nameValueTable = new NameTable(waveformView, this);
    String tpLabel = "Name";
    String vplLabel = "Value";
    String npLabel = "#";
    ResourceTitledPanel namePanel = (ResourceTitledPanel)createTitledPanel(
        nameTree, waveformView.isApplicationTimelineView() ? " " : tpLabel, true, 
        RdiResource.WaveformNameValueToplevel_NAME).getObj1();
    ResourceTitledPanel valuePanel = (ResourceTitledPanel)createTitledPanel(
        valueList, vplLabel, true, RdiResource.WaveformNameValueToplevel_VALUE).getObj1();
    //label used to measure the height of a well known text like "Gg"
    JLabel l = new JLabel("Gg");

    //The marginHeight is determined from the height of two labels.
    if (marginHeight == null) {
      // The margin is the title height plus a "Gg" label plus 2, at least 56 scaled; the full
      // value goes to the executive, then the title height is removed because the title sits
      // inside the margin.
      marginHeight = namePanel.getPreferredSize().height + l.getPreferredSize().height;
      //small padding
      marginHeight += 2;
      //minimum margin height
      int minimumHeight = SwingUtils.scaleSize(56.0F);
      if (marginHeight < minimumHeight)
        marginHeight = minimumHeight;
      WaveformExecutive.setDefaultMarginHeight(marginHeight);
      marginHeight -= namePanel.getPreferredSize().height;
    }
	
    setBorder(BorderFactory.createEmptyBorder(marginHeight, 0, 0, 0));

    //in case of applicaion timeline, merge the name and value.
    if (waveformView.isApplicationTimelineView()) {
      //add the namePanel to the center
      add(namePanel, BorderLayout.CENTER);
    } else {
      //create the split pane.
      //nameTree + valueList + the scrollbars + Split divider.
      splitPane.add(namePanel);
      // "vary" makes the value panel take the extra width when the split pane resizes.
      splitPane.add(valuePanel, "vary");
      splitPane.setOpaque(true);

      int dividerLocation = Preferences.getInstance().getPreference(
          "WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION",175);

      ArrayList<Integer> columnWidths = waveformView.m_executive.getColumnWidths();
      // A stored first column width above 50 overrides the preference default of 175.
      if (columnWidths.size()>0) {
        int width = columnWidths.get(0);
        if (width>50)
          dividerLocation = columnWidths.get(0);
      }
      this.dividerLocation = dividerLocation;

      //add the splitPane to the center
      add(splitPane, BorderLayout.CENTER);
    }
    JPanel indexContainerPanel = new JPanel(new BorderLayout(0,0));
    indexContainerPanel.setBackground(waveformView.m_executive.m_nameValueBgColor);
    
    //create the scroll pane using the nameValueTable
    // nameValueTable == h_content + vscroll
    //So the scroll pane will be h_content + vscroll + h_scroll
    JScrollPane scrollPane = new FittedNameScrollPane(this, nameValueTable);
    scrollPane.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
    indexContainerPanel.add(scrollPane, BorderLayout.CENTER);
    nameValueTable.setScrollPane(scrollPane);
    indexContainerPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
    indexPanel = (ResourceTitledPanel)createTitledPanel(
        indexContainerPanel, npLabel, false, null).getObj1();
    add(indexPanel, BorderLayout.WEST);
    updateIndicesVisibility();
  }

  public void restoreDividerLocation() {
    if (!waveformView.isApplicationTimelineView())
      splitPane.setDividerLocation(0, dividerLocation);
  }
    
  public int getDividerLocation() {
    return splitPane.getDividerLocation(0);
  }

  public void setDividerLocation(int ylocation){
    this.splitPane.setDividerLocation(0,ylocation);
  }	
  
  final void saveLayoutPreferences() {
    // Components 0 and 2 are the two panels; index 1 is taken to be the divider.
    waveformView.m_executive.setColumnWidths(splitPane.getComponent(0).getWidth(),
                 splitPane.getComponent(2).getWidth());
    Preferences.getInstance().setPreference("WAVEFORM_SPLITPANE_DIVIDER_LOCATION",
                 waveformView.m_toplevel.splitPane.getDividerLocation(0));
    Preferences.getInstance().setPreference("WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION",
                 splitPane.getDividerLocation(0));
  }

  public void addPanelAboveNameValue(JPanel panel){
    if (panelAboveNameValue != null) remove(panelAboveNameValue);
    panelAboveNameValue = panel;
	setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
	panel.setBackground(waveformView.m_executive.m_nameValueBgColor);
	Dimension preferredSize = panel.getPreferredSize();
	// The panel above takes the margin height, and the empty border is dropped so the total height
	// stays the same.
	preferredSize.height = marginHeight;
    panel.setPreferredSize(preferredSize);
    add(panel, BorderLayout.NORTH);
  }

  public JPanel getPanelAboveNameValue(){
    return panelAboveNameValue;
  }

  public void updateIndicesVisibility() {
    indexPanel.setVisible(Preferences.getInstance().getPreference
        ("WAVEFORM_SHOW_SIGNAL_INDICES", false));
  }

  public boolean isIndicesVisible() {
    return indexPanel.isVisible();
  }
    
  /** This method cleans up all GUI components inside this class
   * like NameTable, NameTree and ValueList and releases the references to them.
   */
  public void cleanup() {
    valueList.cleanup();
    valueList = null;
    nameTree.cleanup();
    nameTree = null;
    nameValueTable.cleanup();
    nameValueTable = null;
    // Fields are set to null after cleanup, so later calls on this panel fail.
    removeAll();
    waveformView = null;
    nameValueTable = null;
  }
    

  public WaveformNameTree getNameTree() {
    return nameTree;
  }

  public ValueList getValueList() {
    return valueList;
  }
    
  /**
   * This method updates NameTable, NameTree and ValueList.
   */
  public synchronized void updateWaveform() {
    valueList.updateWaveform();
    nameTree.updateWaveform();
    nameValueTable.updateWaveform();
  }

  public void applyBackgroundColor() {
    Color bgColor = waveformView.m_executive.m_nameValueBgColor;
    valueList.setBackground(bgColor);
    nameTree.setBackground(bgColor);
    nameValueTable.setBackground(bgColor);
    setBackground(bgColor);
    //set the background for the container panels
    SwingUtils.setBackground(this, WaveformNameValuePanel.topMarginKey, bgColor);
  }
    
  public boolean isWaveformUpdating() {
    return waveformView.isWaveformUpdating();
  }
    
  /**
   * This method creates a TitledPanel which has a border and a title.
   * The method accepts a JComponent and creates a JPanel which houses the JComponent.
   * The following steps are followed.
   * 1. If requested, a new scrollPane will be created, with the component housed inside.
   * 2. A ResourceTitledPanel is created with the given title.
   * 3. The scroll pane is handed to the nameTree or the valueList.
   */
  private Pair createTitledPanel(JComponent component, String text, 
      boolean createScrollPane, HResource resourceStringTable) {
    NameTreeScrollPane scrollPane = null;
    JPanel container = new JPanel(new BorderLayout(0,0));
	container.setBorder(SwingUtils.createEmptyBorder());
	// The name tags these containers so applyBackgroundColor can find them.
	container.setName(topMarginKey);
	container.setBackground(waveformView.m_executive.m_nameValueBgColor);
	if (createScrollPane)
	  container.add(scrollPane = new NameTreeScrollPane(this, component));  
	else
	  container.add(component);
	ResourceTitledPanel rtp =  new LabeledValuePanel(this, text,container);
	// Only the tree and the value list keep their scroll pane; for other components it stays null.
	if (component == nameTree)
	  nameTree.setScrollPane(scrollPane);
	else if (component == valueList) {
	  valueList.setScrollPane(scrollPane);
	  //add a component listener to the container
	  container.addComponentListener(new NameValueResizeListener(this));
	}
    rtp.setTitlePainter(HColorUtils.createGrayGradientPainter());
    rtp.setTitleForeground(Color.BLACK);
    rtp.setBorder(null);
    return new Pair(rtp,scrollPane);
  }

  public JScrollBar getVerticalScrollBar() {
    return waveformView.getVerticalScrollBar();
  }
}
