package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.NetworkSourceMode;
import ui.data.timing.sdc.RiseFallMode;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.views.ViewContext2;

/**
 * Used to configure either set_input_delay or set_output_delay timing exceptions.
 */
public abstract class AbstractIoDelayPanel extends AbstractEditPanel {

  /**
   * These static values hold the defaults shared by input and output delay panels.
   */
  static float defaultDelay = 0f;
  static RiseFallMode defaultEdge = RiseFallMode.RISE;
  static NetworkSourceMode defaultDriveType = NetworkSourceMode.NONE;

  static boolean defaultRiseFall = false;
  static int defaultRiseFallIndex = 0;
  static boolean defaultMinMax = false;

  static MinMaxMode defaultDelayType = MinMaxMode.MIN;
  static boolean defaultAddDelay = false;
  static boolean defaultLevelLatch = false;

  /**
   * Constructor.
   *
   * @param ttfFrame object which contains this panel.
   */
  public AbstractIoDelayPanel(ViewContext2 ttfFrame) {
    super(ttfFrame);
  }

  /**
   * Calls the parent class constructor with the same parameters
   *
   * @param ttfFrame object which contains this panel.
   * @param pmInfo the info needed for proper manipulation in the push / pop
   * environment of dialogs
   */
  public AbstractIoDelayPanel(ViewContext2 ttfFrame, PanelContext pmInfo,
                              boolean hasExtraTab) {
    super(ttfFrame, pmInfo, hasExtraTab);
  }

  /** @return a description for this panel, including the label of the
   constraint type. */
  @Override
  protected String getInfoText() {
    // The label comes from getConstraintType, so each subclass gets its own wording.
    return "Specify " + ConstraintBase.labelOf(getConstraintType())
      + " delay for ports or pins relative to a clock edge.";
  }

  /** @return a description to place directly on the panel. */
  @Override
  protected HResource getInfoResource() {
    String infoMessage = "Specify delay for ports or pins relative to a clock edge.";
    // Only the resource key is returned; infoMessage mirrors its text and is never used.
    return PaResourceKeys.IODelayCreationPanel_SPECIFY_DELAY_FOR_PORTS_OR_PINS_RELATIVE;
  }

  /**
   * Returns the preferred component that should get the focus when this panel
   * is first displayed to the user.
   */
  @Override
  protected JComponent getDefaultFocusComponent() {
    // Assumes editor is an IoDelayPanelBase; any other panel type fails with a
    // ClassCastException.
    return ((IoDelayPanelBase) editor).clockPinChooser.getTextField();
  }
}
