/*
 * Dialog offering four routing scopes as radio buttons in one group: the whole design
 * incrementally, the single selected pin, the selected non-power nets, or the selected power nets.
 * createActionContent splits the current selection into a lone pin and two net lists, and builds a
 * card panel showing the list for the chosen net radio. The radios, selectedPin and the net lists
 * are package-visible because RouteTask reads them when the task runs to pick the Tcl command.
 */
package ui.dlg.netprobes;

import com.google.common.collect.FluentIterable;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JList;
import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext;

public class RouteDesignDialog extends AbstractInfoDialog
{
  private static final String TITLE = "Route Design";
  
  ViewContext designView;
  
  ResourceRadioButton incrementalRadio;
  ResourceRadioButton selectedPinRadio;
  ResourceRadioButton nonPowerRadio;
  ResourceRadioButton powerRadio;
  
  /**
   * Set only when exactly one pin is selected; null when none or several are selected.
   */
  InstTerm selectedPin;
  /**
   * Filled with FluentIterable.toList, so these lists are immutable and hold only Net objects.
   */
  List nonPowerNets;
  List powerNets;
  JPanel cardPanel;
  
  
  public RouteDesignDialog(Component parent, ViewContext designView)
  {
    super(parent, TITLE);
    this.designView = designView;
    init();
  }
  
  
  @Override
  protected String getInfoText()
  {
    return "Depending on selection, route all or a portion of a design.";
  }
  
  
  @Override
  protected HResource getInfoResource()
  {
    return ResourceStrings2.RouteDialog_DEPENDING_ON_SELECTION_ROUTE_ALL;
  }
  
  
  @Override
  protected Component createActionContent()
  {
    Floorplan floorplan = designView.getFloorplan();
    
    List<Selectable> selection = designView.getSelection().getSelectionList();
    // For example, with two pins selected the size is 2, so selectedPin is null and the pin option
    // is created with its data flag false.
    List<InstTerm> pinList =
        Floorplan.filterByType(floorplan, selection, InstTerm.class);
    // if only one pin is selected
    selectedPin = pinList.size() == 1 ? pinList.get(0) : null;
    List<Net> netList = Floorplan.filterByType(floorplan, selection, Net.class);
    
    // Two passes over the same netList with complementary predicates, so each selected Net lands
    // in exactly one list.
    powerNets = FluentIterable.from(netList)
        .filter(new PowerNetPredicate(this))
        .toList();
    
    nonPowerNets = FluentIterable.from(netList)
        .filter(new NonPowerNetPredicate(this))
        .toList();
    
    
    // the main panel body
    GridPanel grid = new GridPanel();
    int row = 0;

    ButtonGroup buttonGroup = new ButtonGroup();
    
    String tip;
    HResource resObj;
    // incremental route option radio button
    tip = "Route entire design incrementally." + 
          " Other nets may be moved slightly to complete the route.";
    resObj = ResourceStrings2.RouteDialog_ROUTE_ENTIRE_DESIGN_INCREMENTALLY_OTHER;
    incrementalRadio = grid.createRadioButton(0, row++, "Incremental Route", 
                                              resObj, buttonGroup, 
                                              true, true, false);
    
    // route just a pin option radio button
    tip = "Route just this pin." + 
           " Router is not allowed to touch anything else.";
    resObj = ResourceStrings2.RouteDialog_ROUTE_JUST_THIS_PIN_ROUTER_NOT_ALLOWED;
    // Shows the pin's label in quotes after the option text; with no single pin selected the
    // suffix is empty.
    String pinName = selectedPin != null ? 
                      " " + "'" + selectedPin.getLabel(floorplan.getNetlist()) + "'" : "";
    String pinOption = "Route selected pin" + pinName;
    // The first boolean after the button group is true only when the option has data: here, a
    // non-null selectedPin.
    selectedPinRadio = grid.createRadioButton(0, row++, pinOption, resObj, 
                                              buttonGroup, selectedPin != null, false, false);
    
    // route non-Power nets option radio button
    tip = "Route the following non-Power nets.";
    tip += " Router is not allowed to touch anything else.";
    resObj = ResourceStrings2.RouteDialog_ROUTE_FOLLOWING_NON_POWER_NETS;
    nonPowerRadio = grid.createRadioButton(0, row++, 
                                           "Route selected non-Power nets", 
                                           resObj, 
                                           buttonGroup, !nonPowerNets.isEmpty(), 
                                           false, false);

    // route Power nets option radio button
    tip = "Route the following Power nets.";
    tip += " Router is not allowed to touch anything else.";
    resObj = ResourceStrings2.RouteDialog_ROUTE_FOLLOWING_POWER_NETS_ROUTER;
    powerRadio = grid.createRadioButton(0, row++, "Route selected Power nets",
                                        resObj, buttonGroup, !powerNets.isEmpty(), 
                                        false, false);

    // The card panel is built only when at least one net list is non-empty; otherwise cardPanel
    // stays null.
    if (!nonPowerNets.isEmpty() || !powerNets.isEmpty()) {
      cardPanel = new JPanel(new CardLayout());
      
      if (!nonPowerNets.isEmpty()) {
        JPanel nonPowerNetListPanel =
            createNetListPanel(nonPowerNets, nonPowerRadio);
        // The card is keyed by the radio's text, which is the same key RadioItemListener uses to
        // show it.
        cardPanel.add(nonPowerRadio.getText(), nonPowerNetListPanel);
      }
      
      if (!powerNets.isEmpty()) {
        JPanel powerNetListPanel = createNetListPanel(powerNets, powerRadio);
        cardPanel.add(powerRadio.getText(), powerNetListPanel);
      }
      
      grid.addComponent(0, row++, cardPanel, true);
    }
    
    return grid;
  }
  
  
  /**
   * Builds the list panel for either net list, despite the local variable's name.
   */
  private JPanel createNetListPanel(final List nets, ResourceRadioButton radioButton)
  {
    JList nonPowerNetList = new JList();
    // NoSelectionModel keeps rows unhighlighted, and NetCellRenderer adds the icons.
    nonPowerNetList.setSelectionModel(new NoSelectionModel(this));
    nonPowerNetList.setCellRenderer(new NetCellRenderer(this));
    // The Net[] cast holds because filterByType and the predicates leave only Net objects in the
    // list.
    nonPowerNetList.setListData(
        (Net[])nets.toArray(new Net[nets.size()]));
    
    JPanel borderPanel = new JPanel();
    borderPanel.setPreferredSize(new Dimension(200, 150));
    borderPanel.setLayout(new BoxLayout(borderPanel, BoxLayout.X_AXIS));
    // A 20-pixel strut indents the list under its radio button.
    borderPanel.add(Box.createHorizontalStrut(20));
    borderPanel.add(new HScrollPane(nonPowerNetList));
    
    // The listener keeps the enabled state in step from now on. The next line sets the starting
    // state, because an item listener fires only on a change.
    radioButton.addItemListener(new RadioItemListener(this, nonPowerNetList, 
      radioButton));
    nonPowerNetList.setEnabled(radioButton.isSelected());
    return borderPanel;
  }
  
  
  @Override
  public void onOK()
  {
    // The task reads this dialog's radios and lists after super.onOK, so those fields must stay
    // set once the dialog is dismissed.
    super.onOK();
    
    RouteTask task = new RouteTask(this);
    TaskDialog taskDialog = new TaskDialog(task);
    
    taskDialog.startLongTask();
  }
}
