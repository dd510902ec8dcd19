/*
 * Dialog that connects a selected net to a new top-level output port at a chosen package pin and
 * I/O standard. createActionContent takes the first selected Net and proposes an unused port name
 * for it. onOK checks, in order, the net, the port name, the location, the I/O standard and
 * whether the floorplan lets the net be punched out. On the first failure it shows a message and
 * returns without calling super.onOK. Only when every check passes does it hand a ConnectNetTask
 * to a TaskDialog, which reads the floorplan back through designView.
 */
package ui.dlg.netprobes;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.ahier.AHNet;
import ui.data.ahier.Element2;
import ui.data.device.DevicePackage;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.netlist.Net;
import ui.data.signal.SignalResolver;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.scratchpad.IoStandardChooser;
import ui.views.scratchpad.LocationChooser;

public class ConnectNetDialog2 extends AbstractInfoDialog
{
  /**
   * Serves both as the window title and as the caption of every validation message.
   */
  private static final String TITLE = "Connect Net to Output Port";
  
  /**
   * Package-private because ConnectNetTask reaches the floorplan through it.
   */
  ViewContext designView;
  private ResourceTextField netField;
  private ResourceTextField portField;
  private LocationChooser locationField;
  private IoStandardChooser ioStandardField;
  
  
  public ConnectNetDialog2(Component parent, ViewContext designView)
  {
    super(parent, TITLE);
    this.designView = designView; 
    init();
  }
  
  
  // validate the fields before starting the task
  @Override
  public void onOK()
  {
    Floorplan floorplan = designView.getFloorplan();
    AHNet net;
    // Looks the net up from the field text, which the user may have edited away from the prefilled
    // full netlist name.
    net = floorplan.findNet(netField.getText());
    if (net == null) {
      MessageDialogs.showTypedMessage(null, 
                           "The named net was not found.", 
                           TITLE, JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    String portName = portField.getText();
    
    // Uses the same signal resolver that createActionContent used to pick the default, so a name
    // that collides with any existing signal is refused.
    if (floorplan.getNetlist().getSigTree().getSignalByName(portName) != null) {
      MessageDialogs.showTypedMessage(null, 
                           "The named port already exists.", 
                           TITLE, JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    
    if (!Strings.isLegalObjectName(portName)) {
      MessageDialogs.showTypedMessage(null, 
                           "The named port is not a legal name.", 
                           TITLE, JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    
    // Checked separately from name legality; the default name already has its periods replaced by
    // underscores.
    if (portName.contains(".")) {
      final String msg = "Port names are not allowed to contain a period.";
      MessageDialogs.showTypedMessage(null, msg , TITLE, 
                           JOptionPane.INFORMATION_MESSAGE);
      return;
    }
        
    // The pin name must resolve in the device package; null means the name is not a pin of this
    // package.
    String locationName = locationField.getPinName();
    DevicePackage devicePackage = floorplan.getDevicePackage();
    
    PackagePin location = devicePackage.getPinByName(locationName);
    if (location == null) {
      MessageDialogs.showTypedMessage(null, 
                           "The named location was not found.", 
                           TITLE, JOptionPane.INFORMATION_MESSAGE);
      return;
    }

    IoStandard ioStandard = devicePackage.getIoStd(ioStandardField.getIoStandardName());
    if (ioStandard == null) {
      MessageDialogs.showTypedMessage(null, 
                           "The named I/O standard was not found.", 
                           TITLE, JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    
    // canPunchNet fills this list with its reasons, which are shown one per line when it refuses.
    List<String> restrictions = new ArrayList<String>();
    boolean canPunchNet = floorplan.canPunchNet(net, restrictions);
    if (!canPunchNet) {  
      MessageDialogs.showTypedMessage(null, 
                           Strings.join(restrictions, "\n"), 
                           TITLE, JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    
    // Reached only after every check has passed.
    super.onOK();
    
    // punch the net out to an external port 
    ConnectNetTask task = new ConnectNetTask(this, portName, net, location, 
                                             ioStandard);
    TaskDialog dialog = new TaskDialog(designView.getTopLevelFrame(), task);
    
    dialog.startLongTask();
  }
  
  
  @Override
  protected String getInfoText()
  {
    return "Specify a net, a location, and an I/O standard to connect the net to the external port";
  }
  
  
  @Override
  protected HResource getInfoResource()
  {
    return PAResourceKey2.PunchNetToTopPortDialog_SPECIFY_NET_LOCATION_AND_IO;
  }
  
  
  @Override
  protected Component createActionContent()
  {
    // Only the first selected Net is used and any other selection is ignored. With no Net selected
    // this throws, so the dialog must only be opened with a net selected.
    List<Selectable> selection = designView.getSelection().getSelectionList();
    
    Floorplan floorplan = designView.getFloorplan();
    List<? extends AHNet> aNetList = 
      Floorplan.filterByType(floorplan, selection, Net.class);
    AHNet net = aNetList.isEmpty() ? null : aNetList.iterator().next();
    if (net == null) {
      throw new IllegalStateException("a net must be selected");
    }
    
    // find a port name that is not yet used
    SignalResolver resolver = floorplan.getNetlist().getSigTree();
    // Each candidate is rebuilt from the net name, not from the previous try. For a net "a.b" the
    // tries are "a_b", then "a_b_0", "a_b_1", and so on until a name is free.
    String portName = net.getName().replaceAll("\\.", "_");
    for (int i = 0; i < Integer.MAX_VALUE && resolver.getSignalByName(portName) != null; i++)
    {
      portName = net.getName().replaceAll("\\.", "_") + "_" + i;
    }
    // Catches the case where the counter reaches Integer.MAX_VALUE while the name is still taken.
    if (resolver.getSignalByName(portName) != null) {
      throw new IllegalStateException("overflow: could not create " +
        "a port named " + net.getName() + "_#"); 
    }
    
    GridPanel grid = new GridPanel();
    
    // net textfield 
    String key = "Net";
    int row = 0;
    HResource resObj = PAResourceKey2.PunchNetToTopPortDialog_NET;
    // The cast requires the net to be an Element2. row++ moves each following field down one grid
    // row.
    netField = grid.createTextField(0, row++, "Net:", floorplan.getNetlistFullName((Element2)net), 
                                    resObj, true, true); 
    
    // port/pad textfield 
    key = "Port";
    resObj = PAResourceKey2.PunchNetToTopPortDialog_PORT;
    portField = grid.createTextField(0, row++, "Port:", portName, resObj, true, true);
    
    // location field
    key = "Location";
    resObj = PAResourceKey2.PunchNetToTopPortDialog_LOCATION;
    grid.createLabel(0, row, "Location:", resObj);
    locationField = new LocationChooser(designView);
    // Pinning the minimum size to the preferred size keeps the layout from shrinking the chooser.
    locationField.setMinimumSize(locationField.getPreferredSize());
    grid.addComponent(1, row++, locationField, false);

    // I/O standard field
    key = "I/O Standard";
    resObj = PAResourceKey2.PunchNetToTopPortDialog_IO_STANDARD;
    grid.createLabel(0, row, "I/O Standard:", resObj);
    ioStandardField = new IoStandardChooser(designView);
    grid.addComponent(1, row, ioStandardField, false);
    // Fixes the width at 140 and keeps the chooser's own preferred height.
    ioStandardField.setPreferredSize(
        new Dimension(140, ioStandardField.getPreferredSize().height));
    ioStandardField.setMinimumSize(ioStandardField.getPreferredSize());
                
    // The 300 width goes through SwingUtils.scaleSize before it is applied.
    grid.setPreferredWidth(SwingUtils.scaleSize(300.0f));
    return grid;
  }
  
}
