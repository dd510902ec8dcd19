/*
 * Popup that lists the plot's sensors not already in existingSensors, sorted in natural order, and
 * lets the user pick several. The OK button is enabled only while the list has a selection, kept
 * in step by SelectionListener calling updateButtons. OK or a double click runs confirmSelection,
 * which passes the selected Selectable items to the owning ChartPanel's addSensors and closes the
 * popup. Cancel closes it without passing anything.
 */
package ui.views.sysmon2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.data.Selectable;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.jide.popup.PopupContainer;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;

class AddSensorsDialog extends PopupContainer
{
  private final static String TITLE = "Add Sensors";

  final ChartPanel owner;
  HList sensorList;

  private LabConfig plot;
  private Collection existingSensors;

  protected ResourceButton2 m_okButton;

  /**
   * plot and existingSensors must be stored before buildUi runs, since it reads both to fill the
   * list.
   */
  public AddSensorsDialog(final ChartPanel owner, Component comp, LabConfig plot, Collection existingSensors)
  {
    super(TITLE, comp);
    this.owner = owner;

    this.plot = plot;
    this.existingSensors = existingSensors;

    buildUi();
  }

  private void buildUi()
  {
    JPanel p = new HPanel(new BorderLayout());

    // List
    //
    String accessibleName = "System monitor sensor list";
    sensorList = new SensorList(this, ResourceStrings2.SysMonPlotPanel_SYSTEM_MONITOR_SENSOR_LIST);
    sensorList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    sensorList.getSelectionModel().addListSelectionListener(new SelectionListener(this));
    sensorList.setCellRenderer(new SensorCellRenderer(this));

    Collection<Sensor> sensors = plot.getSensorList();

    Vector v = new Vector();
    for (Sensor sensor : sensors)
    {
      // Membership is tested with contains, so it depends on Sensor equality. Each sensor that is
      // offered is linked to this plot through setHwSysMon.
      if (!existingSensors.contains(sensor))
      {
        sensor.setHwSysMon(plot);
        v.add(sensor);
      }
    }
    Collections.sort(v, Strings.getNaturalComparator());
    sensorList.setListData(v);

    if (v.size() == 1)
    {
      // Make the list a little taller when it holds only one sensor.
      Dimension d = sensorList.getPreferredSize();
      // For a preferred height of 18 this asks for 38, and the width is kept.
      d.setSize(d.width, d.height+20);
      sensorList.setPreferredSize(d);
    }

    p.add(sensorList, BorderLayout.CENTER);

    // Buttons
    //
    m_okButton = new ResourceButton2("OK", ResourceStrings2.SysMonPlotPanel_OK);
    m_okButton.addActionListener(new OkListener(this));

    ResourceButton2 cancelBtn = new ResourceButton2("Cancel", ResourceStrings2.SysMonPlotPanel_CANCEL);
    cancelBtn.addActionListener(new CancelListener(this));

    JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    btnPnl.add(m_okButton);
    btnPnl.add(cancelBtn);

    p.add(btnPnl, BorderLayout.SOUTH);

    setContent(p);

    // Called last so the OK button starts disabled, as nothing is selected in the freshly filled
    // list.
    updateButtons();
  }

  /**
   * A double click also reaches this, whatever the OK button's state, so items can be empty.
   * Values that are not Selectable are dropped.
   */
  final void confirmSelection()
  {
    // collect the selected items
    //
    List selectedItems = sensorList.getSelectedValuesList();
    ArrayList items = new ArrayList();
    for (Object o : selectedItems)
    {
      if (o instanceof Selectable)
      {
        items.add((Selectable)o);
      }
    }

    owner.addSensors(items);

    close();
  }

  final void updateButtons()
  {
    m_okButton.setEnabled(!sensorList.isSelectionEmpty());
  }

}
