/*
 * Popup panel with OK and Cancel buttons whose center is the parts chooser; the selected object is
 * read from, and written to, the chooser's selected part.
 */
package ui.dlg.newruns;

import com.jidesoft.combobox.ButtonPopupPanel;

import java.awt.BorderLayout;

import javax.swing.Action;

import ui.data.device.DeviceInfo2;
import ui.utils.swing.SwingUtils;
import ui.views.boardchooser.PartsView;

/** popup panel hosting the parts chooser */
class DevicePopupPanel extends ButtonPopupPanel {
  private PartsView chooser;

  public DevicePopupPanel(DeviceInfo2 deviceName, PartsView chooser, Action okAction, Action cancelAction) {
    super(okAction, cancelAction);
    this.chooser = chooser;
    // The chooser is moved to the given device before it is laid out.
    this.chooser.setSelectedPart(deviceName);
    initComponents();
  }

  protected void initComponents() {
    setLayout(new BorderLayout());
    add(chooser, BorderLayout.CENTER);
    setResizable(true);
    setResizableCorners(16);
    // The preferred size of 670 by 360 is scaled through SwingUtils, and the panel can be resized.
    setPreferredSize(SwingUtils.scaleSize(670, 360));
  }

  /** Reset is never shown */
  public boolean isResetButtonVisible() {
    return false;
  }

  @Override
  public Object getSelectedObject() {
    return chooser.getSelectedPart();
  }

  @Override
  public void setSelectedObject(Object selectedObject) {
    // Only a DeviceInfo2 reaches the chooser; any object, including a name string, is still passed
    // to the base panel.
    if (selectedObject instanceof DeviceInfo2) {
      chooser.setSelectedPart(selectedObject);
    }
    super.setSelectedObject(selectedObject);
  }

}
