package ui.views.packagetable;

import java.awt.Dimension;

import javax.swing.Icon;

import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.data.common.collections.StringVector;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;

/**
 * Allows the user to reset the configuration modes.
 */
class ResetButton extends ResourceButton2 implements HTclEventListener {

  /**
   * Standard constructor.
   *
   * @param owner the dialog that owns the button.
   * @param property the property reset by the button.
   */
  public ResetButton(BitstreamConfigDialog owner, String property) {
    // Null resource; the icon and tool tip are set below instead.
    super((HResource) null);
    this.owner = owner;
    this.property = property;

    //
    // Setup the buttons's properties.
    //
    Icon icon = HIcon.RELOAD.getSmallIcon();
    setIcon(icon);
    // Two pixels larger than the icon so the hover fill shows a margin; the maximum size is fixed
    // so layouts do not stretch it.
    Dimension size = new Dimension(icon.getIconWidth() + 2, icon.getIconHeight() + 2);
    setPreferredSize(size);
    setMaximumSize(size);
    setOpaque(false);
    setContentAreaFilled(false);
    setBorderPainted(false);
    setRequestFocusEnabled(false);

    //
    // Set the tool tip
    //
    final String defaultToolTipText = "Reset";
    setToolTipText(HResourceUtils.getDescription
                   (ResourceStrings.ConfigureBitstreamDialog_RESET));

    // Falls back to plain text when no resource description is found.
    if (!Strings.isValid(getToolTipText())) {
      setToolTipText(defaultToolTipText);
    }

    //
    // Enable the button while the property holds a value set rather than its default.
    //
    setEnabled(owner.propertyModel.isModified(owner.designView.getDesign(), this.property));

    //
    // Add event listeners.
    //

    // Listen for mouse events so that we can give the mouse
    // over look and feel.
    addMouseListener(new ResetButtonHoverListener(this, owner));

    // Listen to actions so that we can do something when the
    // button is pressed.
    addActionListener(new ResetButtonActionListener(this, owner));

    // Listen to property set events so that we can
    // disable the button if we need to.
    HTclEventBroker.sharedInstance().addListener(RDITclEventType.PROPERTY_SET,
                                                 owner.designView.getFloorplan(), this);

  }


  /* **
   * @see ui.frmwork.event.HTclEventListener#handleTclEvent(ui.frmwork.event.HTclEvent)
   */
  @Override
  public void handleTclEvent(HTclEvent evt) {
    if (evt.getType() == RDITclEventType.PROPERTY_SET) {
      StringVector vec = new StringVector(evt.getDataCPtr());
      // The first element of the event data is the property name; names are compared without case.
      String propName = vec.first();
      if (property.equalsIgnoreCase(propName)) {
        setEnabled(owner.propertyModel.isModified(owner.designView.getDesign(), property));
      }
    }
  }

  //
  // Fields
  //

  /**
   * Property reset by the button.
   */
  String property;

  final BitstreamConfigDialog owner;
}
