package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.HTextPanel;

/**
 * Information dialog with an info panel on top, an action content in the center and a reply panel at the bottom.
 */
public abstract class AbstractInfoDialog extends BaseDialog {

  /** Panel that contains the dialog information */
  private Component infoContent;

  /**
   * Creates a new information dialog.
   * @param parent the parent window
   * @param title the dialog title
   */
  public AbstractInfoDialog(Component parent, String title) {
    super(parent, title);
  }

  /**
   * Creates a new information dialog with a specific X default close operation.
   * @param parent the parent window
   * @param title the dialog title
   * @param isDefaultCloseOperationEnabled if true the dialog makes use of the windowClosing events and associated callbacks in BaseDialog
   */
  public AbstractInfoDialog(Component parent, String title, boolean isDefaultCloseOperationEnabled) {
    super(parent, title, isDefaultCloseOperationEnabled);
  }

  /**
   * Creates a new information dialog.
   * @param parent the parent window
   * @param title the dialog title
   * @param dialogOption option enum to control the buttons displayed in the dialog
   */
  public AbstractInfoDialog(Component parent, String title, DialogOption dialogOption) {
    super(parent, title, dialogOption);
  }

  /**
   * Creates a new information dialog.
   * @param parent the parent window
   * @param title the dialog title
   * @param isDefaultCloseOperationEnabled if true the dialog makes use of the windowClosing events and associated callbacks in BaseDialog
   * @param dialogOption option enum to control the buttons displayed in the dialog
   */
  public AbstractInfoDialog(Component parent, String title, boolean isDefaultCloseOperationEnabled, DialogOption dialogOption) {
    super(parent, title, isDefaultCloseOperationEnabled, dialogOption);
  }

  /**
   * Initialize the dialog.
   */
  protected void init() {
    // Subclasses must have their fields set before this runs, because the info and action content
    // read them. AddRepositoryDialog sets its repositories first for this reason.
    createPanels();
  }

  /**
   * Create the dialog panels.
   */
  protected void createPanels() {
    final JPanel mainPanel = new JPanel(new BorderLayout());
    final JPanel infoPanel = createInfoPanel();
    // createInfoPanel in this class never returns null. The check is for overrides that do.
    if (infoPanel != null) {
      mainPanel.add(infoPanel, BorderLayout.NORTH);
    }
    mainPanel.add(createActionPanel(), BorderLayout.CENTER);
    mainPanel.add(createReplyPanel(), BorderLayout.SOUTH);
    setContentPane(mainPanel);
    // Make the info panels opaque unless on Windows 10
    if (!HSystem.isWindows10()) {
      SwingUtils.setOpaquePanels(infoPanel, true);
    }
  }

  /**
   * Create the top panel where the dialog information text is displayed.
   * @return the information panel (not null).
   */
  protected JPanel createInfoPanel() {
    JPanel infoPanel = new JPanel(new BorderLayout());
    // White background unless on Windows 10
    infoPanel.setBorder(BorderFactory.createCompoundBorder(HSystem.isWindows10() ? SwingUtils.createEmptyBorder(0, 0, 3, 0) : SwingUtils.createMatteBorder(0, 0, 3, 0,
        HColorUtils.getSyntheticaThickBorderColor()), SwingUtils.createEmptyBorder(12, 15, 12, 15)));
    infoPanel.setBackground(HSystem.isWindows10() ? HColorUtils.getDialogPanelBackground() : Color.white);
    // Specify logo panel
    JPanel logoPanel = new JPanel(new BorderLayout());
    logoPanel.setOpaque(false);
    logoPanel.add(new HLabel(HIcon.LOGO_FLAT.get32Icon(), (HResource) null), BorderLayout.CENTER);
    logoPanel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));
    infoPanel.add(logoPanel, BorderLayout.EAST);
    // Create panel with the dialog info text
    JPanel textPanel = new JPanel(new BorderLayout());
    textPanel.setOpaque(false);
    // Kept in a field so getInfoContent can return it later. It stays null until createPanels
    // runs.
    infoContent = createInfoContent();
    // Made transparent so the panel background shows through behind it.
    SwingUtils.setOpaque(infoContent, false);
    textPanel.add(infoContent);
    infoPanel.add(textPanel, BorderLayout.CENTER);
    // Wrap the information panel
    JPanel cp = new JPanel(new BorderLayout());
    cp.add(infoPanel, BorderLayout.CENTER);
    return cp;
  }

  /**
   * Create the center panel holding the action content of the dialog.
   */
  protected JPanel createActionPanel() {
    JPanel actionPanel = new JPanel(new BorderLayout());
    actionPanel.setBorder(SwingUtils.createEmptyBorder(12, 20, 0, 20));
    Component content = createActionContent();
    // Subclasses may return null to leave the center empty.
    if (content != null) {
      actionPanel.add(content, BorderLayout.CENTER);
    }
    return actionPanel;
  }

  protected JPanel getJPanel() {
    return new JPanel(new BorderLayout(2, 3));
  }

  protected GridPanel getGridPanel() {
    return new GridPanel(false);
  }

  protected PropertyPanel getScrollableGridPanel() {
    return new PropertyPanel();
  }

  protected HPanel getBorderedHPanel(final String title) {
    final HPanel locPnl = new HPanel(new BorderLayout(3, 3));
    locPnl.setBorder(SwingUtils.createTitledBorder(title));
    return locPnl;
  }

  protected HPanel getBorderedHPanel(final String title, boolean createForSwingUtilsXPNativeBorder) {
    final HPanel locPnl = new HPanel(new BorderLayout(3, 3));
    locPnl.setBorder(SwingUtils.createTitledBorder(title, createForSwingUtilsXPNativeBorder));
    return locPnl;
  }

  protected GridPanel getBorderedPanel(final String title) {
    return new GridPanel(SwingUtils.createTitledBorder(title), new Insets(3, 3, 3, 3));
  }

  // ABSTRACT
  /**
   * Get the information text displayed at the top of the dialog.
   * @return the dialog's information message.
   */
  protected abstract String getInfoText();

  protected abstract HResource getInfoResource();

  /**
   * Create a panel to display the dialog message contents. Default behavior if not overriden is to display a simple label with the message.
   * @return the message panel.
   */
  protected Component createInfoContent() {
    return getInfoComponent();
  }

  protected Component getInfoContent() {
    return infoContent;
  }

  /**
   * Return the component which displays the dialog message in this dialog.
   * @return information label
   */
  protected HTextPanel getInfoComponent() {
    // Calls getInfoText each time, so the result reflects the current state of the subclass.
    return getInfoComponent(getInfoText(), getInfoResource());
  }

  /**
   * Create the text info component using the specified message.
   * @return information label
   */
  protected HTextPanel getInfoComponent(String infoText, HResource infoResource) {
    HTextPanel jt = new HTextPanel(infoText, infoResource);
    return jt;
  }

  /**
   * Creates the central content panel which is unique for each child dialog.
   * @return action panel.
   */
  protected abstract Component createActionContent();
}
