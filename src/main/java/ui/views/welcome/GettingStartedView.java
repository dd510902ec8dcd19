/*
 * Builds the welcome page from a header and a split pane. The left side scrolls a column of
 * coloured cards, and the right side, added only when some history exists, scrolls stacked
 * sections for recent projects, checkpoints and IP locations. Which cards and sections appear
 * depends on the HSystem mode flags and on whether each history has entries. Buttons in the cards
 * are WelcomeButtons, whose arrow icon and link colour both follow isHighlighted.
 */
package ui.views.welcome;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.PartialLineBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.PABaseTab;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.CaptionBorder;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;

public class GettingStartedView extends BaseWelcomeView {
  /**
   * Teal is the background of the Quick Start card, which has a white title; the other cards use
   * blue with a dark gray title.
   */
  private static final Color tealColor = new Color(77, 128, 127);
  private static final Color blueColor = new Color(156, 201, 223);

  /**
   * These two are package-visible because WelcomeButton reads them for its link and rollover
   * colours.
   */
  static final Color whiteColor = Color.white;
  static final Color darkGrayColor = new Color(64, 64, 64);

  public GettingStartedView(PABaseTab tab) {
    super(tab);
  }

  @Override
  protected Border createHeaderBorder() {
    return SwingUtils.createEmptyBorder();
  }

  @Override
  protected JPanel createHeaderPanel() {
    // The banner panel is used only when the banner's graphics node loads; a null node or an
    // IOException falls back to the base header.
    try {
      if (HIcon.WELCOME_BANNER.getGraphicsNode() != null)
        return new WelcomeBannerPanel(this);
    }
    catch (IOException ignored) {
    }
    return super.createHeaderPanel();
  }

  @Override
  protected JPanel createContentPanel() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(getPanelColor());
    panel.setBorder(SwingUtils.createEmptyBorder(20, 20, 20, 20));

    JideSplitPane splitPane = new ThemedSplitPane();

    splitPane.setDividerSize(SwingUtils.scaleSize(17.0F));

    // The cards sit in a non-opaque wrapper and scroll pane, so the grey panel colour shows around
    // them.
    GridPanel buttonPanel = createCardsPanel();
    JPanel panelWrapper = new JPanel(new BorderLayout());

    panelWrapper.setOpaque(false);
    panelWrapper.add(buttonPanel, "Center");

    HScrollPane scrollPane = new HScrollPane(panelWrapper);

    scrollPane.setOpaque(false);
    scrollPane.getViewport().setOpaque(false);
    scrollPane.setBorder(SwingUtils.createEmptyBorder());

    splitPane.addPane(scrollPane);

    JPanel recentPanel = new JPanel();
    // The recent sections stack from top to bottom.
    recentPanel.setLayout(new BoxLayout(recentPanel, BoxLayout.Y_AXIS));
    HScrollPane recentScrollPane = new HScrollPane(recentPanel);
    recentScrollPane.setOpaque(false);

    // A scroll-bar arrow or a single wheel step moves the recent sections 20 pixels, and a page
    // click moves them 100.
    recentScrollPane.getVerticalScrollBar().setBlockIncrement(100);
    recentScrollPane.getVerticalScrollBar().setUnitIncrement(20);
    recentScrollPane.getViewport().setOpaque(false);

    recentScrollPane.setBorder(SwingUtils.createMatteBorder(3, 3, 3, 3, new Color(213, 213, 213)));
    // The field is set before the sections are built, so code reached from createSection can
    // see it.
    this.recentSection = recentScrollPane;

    if (hasRecentProjects()) {
      String title = "Recent Projects";

      // The last argument is true only when the projects list has entries; the checkpoints section
      // always passes true and the IP locations section false.
      this.recentProjectsList = createSection(title, ResourceStrings.SyntheticaGettingStartedView_RECENT_PROJECTS, createRecentProjectsView(ResourceStrings.SyntheticaGettingStartedView_RECENT_PROJECTS), this.recentProjects.size() > 0);

      recentPanel.add(this.recentProjectsList);
    }

    // Checkpoints are left out in any of the three modes tested here, even when a history exists.
    if ((!HSystem.isLabtoolsStandaloneMode()) && (!HSystem.isVivadoLiteMode()) && (!HSystem.isSystemViewMode()) && (hasRecentCheckpoints())) {
      String title = "Recent Checkpoints";

      this.recentCheckpointsList = createSection(title, ResourceStrings.SyntheticaGettingStartedView_RECENT_CHECKPOINTS, createRecentCheckpointsView(ResourceStrings.SyntheticaGettingStartedView_RECENT_CHECKPOINTS), true);

      recentPanel.add(this.recentCheckpointsList);
    }

    // IP locations are left out only in the lab-tools standalone mode.
    if ((!HSystem.isLabtoolsStandaloneMode()) && (hasRecentIpLocations())) {
      String title = "Recent IP Locations";

      this.recentIpLocationsList = createSection(title, ResourceStrings.SyntheticaGettingStartedView_RECENT_IP_LOCATIONS, createRecentIpLocationsView(ResourceStrings.SyntheticaGettingStartedView_RECENT_IP_LOCATIONS), false);

      recentPanel.add(this.recentIpLocationsList);
    }

    // A minimum width of 280 stops the divider from squeezing the recent column narrower than
    // that; the height is the column's current preferred height.
    this.recentSection.setMinimumSize(new Dimension(280, this.recentSection.getPreferredSize().height));

    // With no history at all, the split pane holds only the cards.
    if (hasAnyRecent()) {
      splitPane.addPane(this.recentSection);
    }

    panel.add(splitPane, "Center");

    return panel;
  }

  private Color getPanelColor() {
    return new Color(233, 233, 233);
  }

  /**
   * Wraps the component in a panel whose title is drawn by a SectionTitleBorder in a 22-point
   * light font.
   */
  protected JComponent createSection(String title, Component component, boolean constrainHeight) {
    JPanel panel = new JPanel(new BorderLayout(0, 0));

    CaptionBorder captionBorder = new SectionTitleBorder(this, title);


    // The borders nest from the outside in: 18 pixels of left and 8 of right padding, then a JIDE
    // partial line border in the titled-border colour, then 8 pixels of top padding inside it.
    Border padding1 = SwingUtils.createEmptyBorder(0, 18, 0, 8);
    Border padding2 = SwingUtils.createEmptyBorder(8, 0, 0, 0);

    Border border1 = new PartialLineBorder(HColorUtils.getSyntheticaTitledBorderColor(), 1, 1);

    Border border2 = BorderFactory.createCompoundBorder(border1, padding2);

    Border compoundBorder = BorderFactory.createCompoundBorder(padding1, border2);

    captionBorder.setBorder(compoundBorder);
    captionBorder.setTitlePosition(1);
    captionBorder.getLabel().setBorder(SwingUtils.createEmptyBorder(15, 18, 6, 1));

    captionBorder.setTitleFont(SyntheticaBorders.createSizedFont("Open Sans Light", 22));

    panel.setBorder(captionBorder);

    panel.add(component, "Center");


    return panel;
  }


  /**
   * Stacks the cards in column 0, moving to the next row only after a card is added, so leaving
   * out Tasks leaves no gap. For example, Quick Start sits in row 0, Tasks in row 1 and Learning
   * Center in row 2; without Tasks, Learning Center moves to row 1.
   */
  protected GridPanel createCardsPanel() {
    GridPanel panel = new GridPanel(false, new Insets(0, 0, 0, 0));
    panel.setOpaque(false);

    int col = 0;
    int row = 0;

    GridPanel component = createCard("Quick Start", createQuickStartPanel(), tealColor, whiteColor, HIcon.WELCOME_QUICK_START, ResourceStrings.SyntheticaGettingStartedView_QUICK_START);

    // A 20-pixel bottom matte in the panel colour, wrapped around the card's own border, spaces
    // each card from the next; the last card gets none.
    component.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 0, 20, 0, getPanelColor()), component.getBorder()));

    panel.addComponent(col, row++, component, true);

    if ((!HSystem.isLabtoolsStandaloneMode()) && (!HSystem.isVivadoLiteMode()) && (!HSystem.isSystemViewMode())) {
      component = createCard("Tasks", createTasksPanel(), blueColor, darkGrayColor, HIcon.WELCOME_TASK, ResourceStrings.SyntheticaGettingStartedView_TASKS);

      component.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 0, 20, 0, getPanelColor()), component.getBorder()));

      panel.addComponent(col, row++, component, true);
    }

    component = createCard("Learning Center", createInformationPanel(), blueColor, darkGrayColor, HIcon.WELCOME_LEARNING_CENTER, ResourceStrings.SyntheticaGettingStartedView_LEARNING_CENTER);

    panel.addComponent(col, row, component, true);


    return panel;
  }


  /**
   * Builds one card: the title label goes in grid cell (0, 0) and the given content in (0, 1),
   * below it.
   */
  private GridPanel createCard(String title, JPanel panel, Color backgroundColor, Color labelForegroundColor, HIcon image, HResource resource) {
    CardPanel cardPanel = new CardPanel(this, backgroundColor, image);

    cardPanel.setBorder(SwingUtils.createEmptyBorder(13, 10, 15, 10));

    cardPanel.setOpaque(false);

    // The minimum width matches the scaled 350-pixel width at which CardPanel asks for its icon
    // image.
    cardPanel.setMinWidth(SwingUtils.scaleSize(350.0F));

    HLabel label = cardPanel.createLabel(0, 0, title, resource);
    label.setFont(SyntheticaBorders.createSizedFont("Open Sans Light", 36));
    label.setForeground(labelForegroundColor);

    // The title shares getPadding with the buttons' left border, so title and button text line up
    // on the left.
    label.setBorder(SwingUtils.createEmptyBorder(4, getPadding(), 5, getPadding()));

    cardPanel.addComponent(0, 1, panel, true);

    return cardPanel;
  }

  @Override
  protected JPanel getButtonPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setOpaque(false);

    return panel;
  }

  /**
   * A key counts as highlighted if it is one of the project actions or, in lab-tools standalone
   * mode only, if it equals the tool action at index 1.
   */
  final boolean isHighlighted(String key) {
    return (projectActions.contains(key)) || ((HSystem.isLabtoolsStandaloneMode()) && (key.equals(toolActions.get(1))));
  }

  @Override
  protected ResourceJideButton createButton(HIcon icon, String name, HResource resource, ActionListener listener) {
    // The button's name doubles as its highlight key; the resource is passed in as null and set
    // directly on the field afterwards.
    ResourceJideButton button = new WelcomeButton(this, name, null, name);

    button.m_resource = resource;
    button.setBorder(SwingUtils.createEmptyBorder(4, getPadding(), 3, 3));
    button.setFont(SyntheticaBorders.createSizedFont("Open Sans", 14));

    // A highlighted button gets the white arrow, which matches the white link colour WelcomeButton
    // picks for the same key.
    button.setIcon(isHighlighted(name) ? HIcon.ARROW_WHITE.getIcon() : HIcon.ARROW_GRAY.getIcon());

    // The text sits to the left of the arrow icon.
    button.setHorizontalTextPosition(SwingConstants.LEFT);

    // Focus is turned off except in robot-running mode, where the button stays focusable.
    if (!HSystem.isRobotRunningMode()) {
      button.setRequestFocusEnabled(false);
      button.setFocusable(false);
    }

    if (listener != null) {
      button.addActionListener(listener);
    }
    button.addMouseListener(new StatusHoverListener(this, resource));

    return button;
  }

  @Override
  protected Color getListBackground() {
    return HColorUtils.getDefaultPanelBackground();
  }

  /**
   * Seventeen pixels of padding, shared by the card titles and the buttons' left border.
   */
  private int getPadding() {
    return 17;
  }


  /**
   * The button panel is the same card column that createContentPanel builds.
   */
  @Override
  protected JPanel createButtonPanel() {
    return createCardsPanel();
  }
}
