/*
 * Combo box that picks a part for one row of the run table through a popup parts chooser. The
 * popup and its ConstraintsCache chooser are built on first opening; the OK and Cancel actions
 * then read and reset the chooser. An ancestor listener wraps the popup dialog's OK button.
 * selectRow moves the combo to a table row and records that row's device as originalDevice, which
 * Cancel restores. Before any popup exists, getSelectedItem reads straight from the owner's row.
 */
package ui.dlg.newruns;

import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.combobox.PopupPanel;
import com.jidesoft.utils.PortingUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.IllegalComponentStateException;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JLabel;

import ui.data.BoardPart;
import ui.data.device.DeviceInfo2;
import ui.views.boardchooser.PartsView;

/** combobox for device selection */
class DeviceComboBox extends ExComboBox {

  /** current selected device */
  DeviceInfo2 device;

  /** stored for cancel action in pop-up panel */
  DeviceInfo2 originalDevice;

  /**
   * Display name last read from the row in getSelectedItem.
   */
  String m_displayName;

  /**
   * Null until createPopupComponent runs; other methods test it to tell whether the popup exists.
   */
  PopupPanel popupPanel;

  /** table row currently shown */
  int selectedIndex = 0;
  /**
   * Created on the first popup and reused for later ones.
   */
  PartsView chooser;

  final ConfigEditor owner;

  public DeviceComboBox(ConfigEditor configEditor, DeviceInfo2 device) {
    super(1);
    owner = configEditor;
    originalDevice = device;
    this.device = device;
    setType(DeviceInfo2.class);
    // Not editable: the value changes through the popup, not by typing.
    setEditable(false);
    setBackground(Color.white);
  }

  private ConstraintsCache createChooserModel() {
    ConstraintsCache chooserModel = new ConstraintsCache(owner.m_project);
    // If the current device is not among the chooser's devices, it is replaced by the project's
    // part for the owner's run set. When the view's design is not empty, that design's device is
    // used instead. The chooser then selects the result.
    if (!chooserModel.getDevices().contains(device)) {
      device = owner.m_project.getPartForRun(owner.runSet);
      if (!owner.view.getDesign().isEmpty()) // only when the design is not empty
        device = owner.view.getDesign().getDevice();
    }
    chooserModel.setSelectedPart(device);
    return chooserModel;
  }

  @Override
  public PopupPanel createPopupComponent() {
    // A new DevicePopupPanel with fresh OK and Cancel actions is built each time, using the
    // current device.
    if (chooser == null) {
      chooser = createChooserModel();
    }
    popupPanel = new DevicePopupPanel(device, chooser, createOkAction(), createCancelAction());
    // The listener replaces the dialog's OK button action once the panel is placed in a dialog.
    popupPanel.addAncestorListener(new OkButtonHookListener(this));
    return popupPanel;
  }

  /** return current selected object */
  @Override
  public Object getSelectedItem() {
    // The value comes from the row at selectedIndex: its display name when non-empty, otherwise
    // its device. This also overwrites the device and m_displayName fields, and a null display
    // name would throw.
    if (popupPanel == null) {
      device = owner.getRunAt(this.selectedIndex).device;
      m_displayName = owner.getRunAt(selectedIndex).m_displayName;
      if (!m_displayName.equals(""))
        return m_displayName;
      else
        return device;
    }
    return popupPanel.getSelectedObject();
  }

  /** init selected object */
  @Override
  public void setSelectedItem(Object object) {
    // The base combo is updated first, then the popup panel if it exists, then syncSelection,
    // which a subclass can override to write the value elsewhere.
    super.setSelectedItem(object);
    if (popupPanel != null) {
      popupPanel.setSelectedObject(object);
    }
    syncSelection(object);
  }

  @Override
  public void setSelectedItem(Object object, boolean selected) {
    super.setSelectedItem(object, selected);
    if (popupPanel != null) {
      popupPanel.setSelectedObject(object);
    }
    syncSelection(object);
  }

  /** select row */
  public void selectRow(int row, Object value) {
    // A new row always reloads. On the same row, the combo reloads only when both the value and
    // the current device are non-null and their strings differ, such as the same row given a
    // different part.
    if (selectedIndex != row) {
      selectedIndex = row;
      if (popupPanel != null) {
        popupPanel.setSelectedObject(value);
      }
      // sync local data
      if ((value != null) && (value instanceof DeviceInfo2)) {
        // A DeviceInfo2, or a BoardPart's part, becomes both originalDevice for Cancel and the
        // current device; a display-name string leaves both unchanged.
        originalDevice = (DeviceInfo2) value;
        device = originalDevice;
      }
      else if ((value != null) && (value instanceof BoardPart)) {
        originalDevice = ((BoardPart) value).getPart();
        device = originalDevice;
      }
      setSelectedItem(value);
    }
    else if ((value != null) && (device != null) && (device.toString().compareTo(value.toString()) != 0)) {
      if ((value != null) && (value instanceof DeviceInfo2)) {
        originalDevice = (DeviceInfo2) value;
        device = originalDevice;
      }
      else if ((value != null) && (value instanceof BoardPart)) {
        originalDevice = ((BoardPart) value).getPart();
        device = originalDevice;
      }
      setSelectedItem(value);
    }
  }

  /** sync to selected device */
  public void syncSelection(Object object) {
    // if object selected comes from the combobox, update chooser
    if (object != null && object instanceof DeviceInfo2 && chooser != null && popupPanel != null) {
      // Applied only to a DeviceInfo2 once the popup exists: it becomes the current device and is
      // selected in both the chooser and the popup panel.
      device = (DeviceInfo2) object;
      chooser.setSelectedPart(device);
      popupPanel.setSelectedObject(device);
    }
  }

  /**
   * Each call makes a new action bound to this combo; the getDialog…Action methods return these
   * too.
   */
  public AbstractAction createOkAction() {
    return new ApplyAction(this);
  }

  public AbstractAction createCancelAction() {
    return new CancelAction(this);
  }

  /**
   * Places a dialog below this combo with the right edges aligned, flips it above when it would
   * pass the screen bottom, then clamps it into screen bounds. Example: combo at y 100, height 20,
   * dialog height 300 on a 1080-high screen gives y 120 and bottom 420, so it stays below.
   */
  private Point computeDialogLocation(JDialog dialog) {
    Point location;
    try {
      // getLocationOnScreen throws when the combo is not showing, so the position within its
      // parent is used instead.
      location = getLocationOnScreen();
    }
    catch (IllegalArgumentException ex) {
      location = getLocation();
    }
    catch (IllegalComponentStateException ex) {
      location = getLocation();
    }

    // Translate to lower point
    int dy = getHeight();

    location.y += dy;

    Dimension dialogSize = dialog.getPreferredSize();
    // A 300-wide dialog under a 100-wide combo moves 200 to the left.
    location.x -= (dialogSize.width - getWidth());

    int bottom = location.y + dialogSize.height;
    Rectangle screenBounds = PortingUtils.getContainingScreenBounds(new Rectangle(location, dialogSize), true);
    if (bottom > screenBounds.y + screenBounds.height) {
      // Subtracting both heights puts the dialog's bottom edge on the combo's top edge.
      location.y -= dialogSize.height;
      location.y -= getHeight();
    }
    Rectangle rect = PortingUtils.containsInScreenBounds(this, new Rectangle(location, dialogSize));
    location.x = rect.x;
    location.y = rect.y;

    return location;

  }

  public void customizeDialogLocation(JDialog dialog) {
    dialog.setLocation(computeDialogLocation(dialog));
  }

  /** renderer used in table */
  @Override
  public void customizeRendererComponent(Component rendererComponent, Object value, int row, boolean isSelected,
      boolean hasFocus) {
    super.customizeRendererComponent(rendererComponent, value, row, isSelected, hasFocus);
    // Renderer labels without an icon get the editor's small icon.
    if ((rendererComponent instanceof JLabel) && ((JLabel) rendererComponent).getIcon() == null) {
      ((JLabel) rendererComponent).setIcon(ConfigEditor.smallIcon);
    }
  }

  public Action getDialogCancelAction() {
    return createCancelAction();
  }

  public Action getDialogOKAction() {
    return createOkAction();
  }

}
