/*
 * Draws the title strip above a project task view: a bold upper-case title, a styled subtitle, an
 * active marker or make-active link, an optional tab strip, and help and close buttons. The
 * constructor sizes the strip, builds the labels and buttons, lays them out left to right, and
 * then calls setViewMode, which runs update. update reads the active project tab's design,
 * rebuilds the title, tooltip and active markers in updateForDesign, and sets the close button
 * tooltip. The small listener classes in this package call back into the package-visible fields
 * and into findCommand.
 */
package ui.views.save;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.UIResource;

import ui.data.DeviceListFilter;
import ui.frmwork.ActionCommand;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Design;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.help.AppEnvironment;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.color.ColorScheme;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.HStyledLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.FrameControlsPanel;
import ui.views.ViewContext2;
import ui.views.simulation.SimulationView;
import ui.actions.ContextMenu;
import ui.actions.MenuItem;

public class TaskBanner extends HPanel implements UIResource
{
  /**
   * Package-visible so the listener classes can reach the window's current task, active tab,
   * project and commands.
   */
  PlanAheadTab projectWindow;
  DesignTask viewMode;
  /**
   * Static, so each banner constructed overwrites it; it sizes the spacers, the active label and
   * the button padding.
   */
  private static int taskBarHeight;
  private StyledLabel titleLabel;
  private StyledLabel subtitleLabel;

  private final JPanel tabHolder;
  private JPanel buttonPanel;
  private JideButton makeActiveButton;
  private JLabel activeLabel;
  private ResourceJideButton closeButton;

  private final static String SEPARATOR = "separator";
  private final static String DESIGN = "design";
  private StyledLabelBuilder styledLabelBuilder;
  private ColorScheme colorTheme;
  private ResourceJideButton helpButton;
  /**
   * Optional tab strip installed by setTabs; while present, the subtitle and active label are
   * hidden and make-active links move into the selected tab's header.
   */
  TabbedPane tabs;

  public TaskBanner(PlanAheadTab projectWindow, DesignTask viewMode)
  {
    this.projectWindow = projectWindow;
    this.viewMode = viewMode;
    this.colorTheme = new ColorScheme();

    // A throwaway label with an icon and the title's padding gives a measured height for the
    // strip.
    JLabel tmpLabel = new HLabel("XXX", HIcon.LAYOUT.getIcon(), SwingConstants.LEADING,
        PaResourceKeysTtoZ.TaskBanner_XXX);
    tmpLabel.setBorder(SwingUtils.createEmptyBorder(6, 4, 6, 3));
    // The result is written back under the same key, so the stored height only grows across
    // banners, e.g. a stored 24 and a measured 26 leave 26; when the key is unset, getInt gives 0
    // and the measured height wins.
    taskBarHeight = Math.max(UIManager.getDefaults().getInt("HTaskTitle.height"), tmpLabel.
        getPreferredSize().height);
    UIManager.getDefaults().put("HTaskTitle.height", taskBarHeight);

    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    setFocusable(false);
    setFont(getFont().deriveFont(Font.BOLD));

    // Both initializers read taskBarHeight, so it must be computed first, and both must run before
    // the add calls below.
    initLabels();
    initButtons();

    add(Box.createRigidArea(new Dimension(9, taskBarHeight)));
    add(titleLabel);
    add(subtitleLabel);
    add(Box.createRigidArea(new Dimension(3, taskBarHeight)));
    add(activeLabel);
    add(makeActiveButton);
    add(Box.createRigidArea(new Dimension(21, taskBarHeight)));
    // setTabs later puts the tab strip into this holder, which fixes its place between the active
    // markers and the buttons.
    tabHolder = new JPanel(new BorderLayout());
    tabHolder.setOpaque(false);
    add(tabHolder);
    JPanel bp = new JPanel(new FlowLayout(FlowLayout.TRAILING, 3, 0));
    bp.setOpaque(false);
    bp.add(buttonPanel);
    add(bp);

    // use the closeButton as reference for the banner height
    int taskNameHeight = closeButton.getPreferredSize().height;
    int pad = 1;
    // The strip height is the larger of the shared height and the close button height plus one
    // pixel, e.g. 24 and 20 gives 24; the width stays the preferred width computed from the
    // children.
    int h = Math.max(taskBarHeight, taskNameHeight + pad);
    Dimension size = new Dimension(getPreferredSize().width, h);
    setPreferredSize(size);

    // The first update needs the labels and buttons built above.
    setViewMode(viewMode);

    addMouseListener(new TaskBannerMouseListener(this));
  }

  /**
   * Removes any previous tab strip before adding the new one, so the holder contains at most one.
   * The subtitle and active label are then made visible only when no tabs remain.
   */
  public void setTabs(TabbedPane tabs)
  {
    if (this.tabs != null)
    {
      tabHolder.remove(this.tabs);
      this.tabs = null;
    }
    if (tabs != null)
    {
      this.tabs = tabs;
      tabHolder.add(this.tabs);
    }

    subtitleLabel.setVisible(tabs == null);
    activeLabel.setVisible(tabs == null);
  }

  /**
   * Close is disabled while a long task runs and is hidden in the system's lite mode for the
   * IP_INTEGRATOR and PROGRAM_DEBUG tasks. Help shows only when help is enabled and the factory
   * has help for this task caption.
   */
  public void updateButtons()
  {
    closeButton.setEnabled(!HSystem.isLongTaskRunning());
    closeButton.setVisible(!HSystem.isVivadoLiteMode() || !(viewMode == DesignTask.IP_INTEGRATOR
        || viewMode == DesignTask.PROGRAM_DEBUG));

    // helpButton stays null when help was off during construction, because initButtons creates it
    // only then.
    if (helpButton != null)
    {
      helpButton.setVisible(HSystem.showHelp() && ComponentFactory.
          shouldShowHelp(helpButton, viewMode.getCaption(), AppEnvironment.ENV));
    }
  }

  private void initButtons()
  {
    buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    buttonPanel.setOpaque(false);

    if (HSystem.showHelp())
    {
      helpButton = createHelpButton();
      buttonPanel.add(helpButton);
    }

    // close button goes last
    createCloseButton();
    buttonPanel.add(closeButton);

    // Top padding centres the buttons vertically, e.g. a height of 24 and a panel height of 18
    // gives a 3-pixel top border; a panel as tall as the strip or taller gets no border.
    int spacing = taskBarHeight - buttonPanel.getPreferredSize().height;
    int padding = spacing / 2;
    if (padding > 0)
    {
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(padding, 0, 0, 0));
    }
  }

  private static Color getTitleForeground()
  {
    return getForegroundColor();
  }

  private void initLabels()
  {
    Font font = getFont().deriveFont(Font.BOLD);
    styledLabelBuilder = new StyledLabelBuilder();
    // The named styles let setTitleText tag subtitle runs as SEPARATOR or DESIGN; both use plain
    // weight and the task-title foreground colour.
    styledLabelBuilder.register(SEPARATOR, Font.PLAIN, getTitleForeground());
    Color styleClr = getForegroundColor();
    styledLabelBuilder.register(DESIGN, Font.PLAIN, styleClr);

    titleLabel = new HStyledLabel(viewMode.getDesignName(), (HResource) null);
    titleLabel.setFont(font);
    titleLabel.setOpaque(false);
    titleLabel.setHorizontalAlignment(SwingConstants.LEADING);

    subtitleLabel = styledLabelBuilder.createLabel();
    subtitleLabel.setFont(font);
    subtitleLabel.setOpaque(false);
    subtitleLabel.setHorizontalAlignment(SwingConstants.LEADING);

    activeLabel = new HLabel(" (active)", PaResourceKeysTtoZ.TaskBanner_ACTIVE);
    Color clr = new Color(90, 90, 90);
    activeLabel.setForeground(clr);
    activeLabel.setFont(font.deriveFont(Font.PLAIN));
    activeLabel.setVisible(false);
    // Keeps a width that was explicitly set, otherwise passes -1, and forces the height to
    // taskBarHeight so the label lines up with the other children.
    int w = (activeLabel.isPreferredSizeSet() ? activeLabel.getPreferredSize().width : -1);
    activeLabel.setPreferredSize(new Dimension(w, taskBarHeight));

    String toolTip = "Use this part and constraint set to synthesize and implement";
    // The link sends MAKE_ACTIVE_DESIGN through a command listener and starts hidden;
    // updateForDesign decides when it shows.
    makeActiveButton = createLinkButton("make active",
        PaResourceKeysTtoZ.TaskBanner_USE_THIS_PART_AND_CONSTRAINT_SET,
        ActionCommand.MAKE_ACTIVE_DESIGN);
    makeActiveButton.setVisible(false);
  }

  private static Color getForegroundColor()
  {
    return HColorUtils.getTaskTitleForeground();
  }

  /**
   * Shows the banner's context menu.
   */
  final void showPopupMenu(MouseEvent evt)
  {
    String txt = "";
    JPopupMenu popup;
    popup = new ContextMenu();

    MenuItem mi = new MenuItem("Close", PaResourceKeysTtoZ.TaskBanner_CLOSE);
    mi.addActionListener(this.createCloseListener());
    popup.add(mi);

    mi = new MenuItem("Open in New Window", PaResourceKeysTtoZ.TaskBanner_OPEN_IN_NEW_WINDOW);
    mi.addActionListener(new OpenInNewWindowListener(this));
    popup.add(mi);

    // Opening in a new window is disabled while the active tab is a simulation view; Close stays
    // enabled.
    if (projectWindow.getActiveProjectTab() != null
        && projectWindow.getActiveProjectTab() instanceof SimulationView)
    {
      mi.setEnabled(false);
    }

    SwingUtils.showPopup(popup, this, evt);
  }

  private ActionListener createCloseListener()
  {
    return new CloseTaskListener(this);
  }

  public void setViewMode(DesignTask viewMode)
  {
    this.viewMode = viewMode;
    update();
  }

  /**
   * Chooses a branch by task. The project manager, simulation, program debug and IP integrator
   * (with a design source) tasks get fixed title forms and no tooltip or markers. Every other task
   * shows the design window title with a details tooltip and the active label or make-active link.
   * A null design leaves the banner unchanged.
   */
  private void updateForDesign(Design design)
  {
    if (design == null)
    {
      return;
    }

    String separator = " - ";
    if (viewMode == DesignTask.PROJECT_MANAGER)
    {
      String txt = viewMode.getDesignName();
      // The project name is appended only for projects that are neither source-managed nor
      // block-design; block-design projects get the display name of their source block instead.
      if (!projectWindow.getProject().isSourceManaged()
          && !projectWindow.getProject().isBlockDesignProject())
      {
        txt += separator + projectWindow.getProject().getName();
      }
      if (projectWindow.getProject().isBlockDesignProject())
      {
        txt += separator + DeviceListFilter.getDisplayName(projectWindow.getProject().getSourceBlock());
      }
      setTitleText(txt);
      updateTooltip(null);
      activeLabel.setVisible(false);
      makeActiveButton.setVisible(false);
    }
    else if (viewMode == DesignTask.SIMULATION)
    {
      String simCaption = viewMode.getDesignName();
      String simdSet = "";
      // The separator is added only when the design name is valid, so an empty name yields just
      // the caption.
      if (Strings.isValid(simCaption))
      {
        simdSet = separator;
      }
      setTitleText(viewMode.getCaption() + simdSet + simCaption);
      updateTooltip(null);
      activeLabel.setVisible(false);
      makeActiveButton.setVisible(false);
    }
    else if (viewMode == DesignTask.PROGRAM_DEBUG)
    {
      setTitleText(viewMode.getDesignName() + separator + design.getWindowTitle(true));
      updateTooltip(null);
      activeLabel.setVisible(false);
      makeActiveButton.setVisible(false);
    }
    else if (viewMode == DesignTask.IP_INTEGRATOR && design.getDesignSource() != null)
    {
      String txt = viewMode.getDesignName(); // block design
      if (design.getDesignSource().isSystemDesign())
      {
        txt = "System"; // show system if system-level design
      }
      setTitleText(txt + separator + design.getWindowTitle(true));
      updateTooltip(null);
      activeLabel.setVisible(false);
      makeActiveButton.setVisible(false);
    }
    else
    {
      String desName = design.getWindowTitle(true);
      // The window title is appended with no separator added here.
      String newTxt = viewMode.getDesignName() + desName;
      if (design.isCheckpoint())
      {
        newTxt = "Checkpoint Design" + desName;
      }
      setTitleText(newTxt);
      updateTooltip(design);

      // Markers are hidden for checkpoints and for source-managed or block-design projects. They
      // are also hidden for an active design whose window title equals its design source name and
      // that is the only design with its id.
      boolean ckptMode = design.isCheckpoint();
      boolean sourceMgrMode =
      design.getProject().isSourceManaged() || design.getProject().isBlockDesignProject();
      boolean onlyRunOfBuild = design.getDesignSource() != null
          && desName.equals(design.getDesignSource().getName())
          && design.isActive()
          && design.getProject().getDesignsFor(design.getDesignId()).size() == 1;

      if (ckptMode || sourceMgrMode || onlyRunOfBuild)
      {
        activeLabel.setVisible(false);
        makeActiveButton.setVisible(false);
      }
      else
      {
        // An active design shows '(active)' only when there are no tabs. An inactive design that
        // can be synthesized or implemented gets the make-active link when it can be made active
        // and there are no tabs, and its selected tab header is rebuilt with its own link.
        if (design.isActive())
        {
          activeLabel.setVisible(tabs == null); // no tabbed views
          makeActiveButton.setVisible(false);
        }
        else
        {
          if (design.isSynthesizable() || design.isImplementable())
          {
            activeLabel.setVisible(false);
            makeActiveButton.setVisible(design.canBeMadeActive() && tabs == null);
            updateTabTitles();
          }
          else
          {
            activeLabel.setVisible(false);
            makeActiveButton.setVisible(false);
          }
        }

        if (tabs != null)
        {
          // Keeps the selected tab in view after its header may have been replaced.
          tabs.scrollSelectedTabToVisible(true);
        }
      }
    }
  }

  /**
   * The selected tab's header is replaced only when its title names a design in the project. The
   * hint is the design window title with one leading hyphen and the surrounding spaces removed,
   * e.g. ' - impl' becomes 'impl'. No selection (-1) or an unknown title leaves the tab as it is.
   */
  private void updateTabTitles()
  {
    if (tabs != null)
    {
      int index = tabs.getSelectedIndex();
      if (index > -1)
      {
        String tabTitle = tabs.getTitleAt(index);
        Design d = projectWindow.getProject().findDesignByName(tabTitle);
        boolean selected = tabs.getSelectedIndex() == index;
        if (d != null)
        {
          String tabHint = d.getWindowTitle(true).trim();
          if (tabHint.startsWith("-"))
          {
            tabHint = tabHint.substring(1);
          }
          JPanel p = createTabComponent(d, selected, tabHint.trim(), index);
          tabs.setTabComponentAt(index, p);
        }
      }
    }
  }

  /**
   * The selected tab gets a plain HTML label, bold when the tab strip asks for it. Other tabs get
   * an underlined label whose TabLabelMouseListener drops the underline on hover and selects the
   * tab on release. The active design's hint gets ' (active)' appended.
   */
  private JPanel createTabComponent(Design d, boolean selected, String tabHint, int index)
  {
    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
    p.setOpaque(false);

    if (tabs == null)
    {
      return p;
    }

    Insets tabInsets = tabs.getTabInsets();
    // Tab insets pad the panel left and right so the custom header lines up with normal tab text.
    if (tabInsets != null)
    {
      p.setBorder(SwingUtils.createEmptyBorder(0, tabInsets.left, 0, tabInsets.right));
    }

    if (d.isActive())
    {
      tabHint += " (active)";
    }

    if (selected)
    {
      String sel = tabs.isBoldActiveTab() ? "<b>" : "";
      p.add(new JLabel("<html>" + sel + tabHint + "</html>"));
    }
    else
    {
      String t = "<html><u>" + tabHint + "</u></html>";
      String h = tabHint;
      JLabel l = new JLabel(t);
      l.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 7));
      l.addMouseListener(new TabLabelMouseListener(this, l, h, t, index));
      p.add(l);
    }

    // Only the selected tab of an inactive design that can be synthesized or implemented carries
    // the make-active link.
    if (!d.isActive() && selected && (d.isSynthesizable() || d.isImplementable()))
    {
      String toolTip = "Use this part and constraint set to synthesize and implement";
      JideButton ml = createLinkButton("Make active",
          PaResourceKeysTtoZ.TaskBanner_USE_THIS_PART_AND_CONSTRAINT_SET_TO_SYNTHESIZE,
          ActionCommand.MAKE_ACTIVE_DESIGN);
      ml.setBorder(SwingUtils.createEmptyBorder(0, 11, 0, 7));
      p.add(ml);
    }

    return p;
  }

  /**
   * Splits a title at hyphens: the text before the first hyphen becomes the upper-case title, and
   * the rest becomes styled subtitle runs. For example, 'Synthesis - impl_1 - a|b' gives the title
   * 'SYNTHESIS ' and the runs '-', ' impl_1 ', '-', ' a', '|', 'b'.
   */
  private void setTitleText(String txt)
  {
    styledLabelBuilder.clear();
    subtitleLabel.clearStyleRanges();

    int offset = 0;
    int index = txt.indexOf("-");

    // With no hyphen, or a hyphen at position 0, the whole text becomes the upper-case title (an
    // invalid text leaves the old title), and the method returns before configuring the subtitle.
    if (index > 0)
    {
      String prts = txt.substring(0, index).toUpperCase();
      titleLabel.setText(prts);
      offset = index;
    }
    else
    {
      if (Strings.isValid(txt))
      {
        String prts = txt.toUpperCase();
        titleLabel.setText(prts);
      }
      return;
    }

    String prts = txt.substring(index, index + 1);
    styledLabelBuilder.add(prts, SEPARATOR);

    index = txt.indexOf("-", offset + 1);
    if (index >= 0)
    {
      prts = txt.substring(offset + 1, index);
      styledLabelBuilder.add(prts, DESIGN);

      prts = txt.substring(index, index + 1);
      styledLabelBuilder.add(prts, SEPARATOR);

      prts = txt.substring(index + 1, txt.length());

      String[] classes = prts.split("\\|");
      for (int i = 0; i < classes.length; i++)
      {
        String elementStyle = classes[i];
        styledLabelBuilder.add(elementStyle, DESIGN);

        if (i < classes.length - 1)
        {
          styledLabelBuilder.add("|", SEPARATOR);
        }
      }

    }
    else if (index < 0 && offset < txt.length())
    {
      prts = txt.substring(offset + 1, txt.length());
      styledLabelBuilder.add(prts, DESIGN);
    }
    // Applies the collected runs to the subtitle; clearing the builder at the start of each call
    // keeps runs from piling up across titles.
    styledLabelBuilder.configure(subtitleLabel);
  }

  /**
   * Builds an HTML table tooltip for the subtitle, headed by the task's design name, with rows for
   * each valid design name, netlist, partition, constraint set and part; a null design removes the
   * tooltip.
   */
  private void updateTooltip(Design design)
  {
    if (design != null)
    {
      String tip = "<html><table><tr><td colspan=\"2\"><b>" + viewMode.getDesignName()
          + "</b></td></tr>";

      String entry = design.getName();
      if (Strings.isValid(entry))
      {
        tip += "<tr><td>" + PaResourceKeysTtoZ.TaskBanner_DESIGN_NAME + ":</td><td>" + entry
            + "</td></tr>";
      }

      entry = design.getNetlistName();
      if (Strings.isValid(entry))
      {
        tip += buildTooltipRow(PaResourceKeysTtoZ.TaskBanner_NETLIST + ":", entry,
            design.isTimingRunActive());
      }

      String sourceLabel = design.getPartitionName();
      if (Strings.isValid(sourceLabel))
      {
        ArrayList srcSet = design.getPartitionPins();
        if (srcSet != null && srcSet.size() > 0)
        {
          // The first pin pair shares the row with the partition label, and each later pair gets
          // its own row with an empty first cell.
          tip += "<tr><td>" + sourceLabel + ":" + "</td><td>"
              + ((Pair) srcSet.get(0)).getFirst() + ":"
              + ((Pair) srcSet.get(0)).getSecond() + "</td></tr>";
          for (int i = 1; i < srcSet.size(); i++)
          {
            tip += "<tr><td></td><td>" + ((Pair) srcSet.get(i)).getFirst() + ":"
                + ((Pair) srcSet.get(i)).getSecond() + "</td></tr>";
          }
        }
      }

      entry = design.getConstraintSetName(true);
      if (Strings.isValid(entry))
      {
        tip += buildTooltipRow(PaResourceKeysTtoZ.TaskBanner_CONSTRAINT_SET + ":", entry,
            design.isSecondaryRunActive());
      }

      entry = design.getPartLabel();
      if (Strings.isValid(entry))
      {
        tip += buildTooltipRow(PaResourceKeysTtoZ.TaskBanner_PART + ":", entry, design.isPrimaryRunActive());
      }
      tip += "</table></html>";
      subtitleLabel.setToolTipText(tip);
    }
    else
    {
      subtitleLabel.setToolTipText(null);
    }
  }

  /**
   * The grey suffix reads ' (active)' when the matching run is active, otherwise '*'.
   */
  private String buildTooltipRow(String title, String entry, boolean active)
  {
    return "<tr><td>" + title + "</td><td>" + entry
        + " <span style=\"color:gray\">"
        + (active ? " (active)" : "*") + "</span></td></tr>";
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    // Fills the bounds with the active environment background and restores the graphics colour;
    // the superclass painting is not invoked.
    Color oldColor = g.getColor();
    Rectangle bounds = getBounds();

    int x = bounds.x;
    int y = bounds.y;
    int width = bounds.width;
    int height = bounds.height;
    g.setColor(HColorUtils.getActiveEnvironmentBackground());
    g.fillRect(x, y, width, height);
    g.setColor(oldColor);
  }

  private ResourceJideButton createHelpButton()
  {
    ResourceJideButton button = ComponentFactory.createResourceButton(false);
    button.addActionListener(new HelpButtonListener(this, button));
    button.setFocusable(false);
    configureButton(button);

    return button;
  }

  /**
   * Also sets the closeButton field, which initButtons relies on because it ignores the return
   * value; the context menu's Close item uses the same CloseTaskListener type.
   */
  private JComponent createCloseButton()
  {
    closeButton = createButton(HIcon.CLOSE_WORKSPACE.get10Icon(), "Close",
        PaResourceKeysTtoZ.TaskBanner_CLOSE);

    closeButton.addActionListener(createCloseListener());

    return closeButton;
  }

  private CompoundBorder createButtonBorder(AbstractButton button)
  {
    CompoundBorder data = BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0),
        button.getBorder());
    return data;
  }

  private ResourceJideButton createButton(ImageIcon icon, String altId, HResource detailedHelp)
  {
    ResourceJideButton button = new ResourceJideButton(icon, altId, detailedHelp);
    button.setFocusable(false);
    configureButton(button);

    return button;
  }

  private void configureButton(ResourceJideButton button)
  {
    // Sets both the size and the preferred size to the frame controls button size, so the banner
    // buttons match those controls.
    button.setSize(FrameControlsPanel.buttonSize);
    button.setPreferredSize(FrameControlsPanel.buttonSize);
  }

  private JideButton createLinkButton(String text, HResource detailedHelpId,
      Command command)
  {
    ActionLinkButton linkButton = new ActionLinkButton(this, text, detailedHelpId);
    // The hyperlink is always drawn unless HLookAndFeel.isSyntheticaLNF() reports true; the text
    // sits to the left and is vertically centred.
    linkButton.setAlwaysShowHyperlink(!HLookAndFeel.isSyntheticaLNF());
    linkButton.setVerticalTextPosition(AbstractButton.CENTER);
    linkButton.setVerticalAlignment(SwingConstants.CENTER);
    linkButton.setHorizontalAlignment(SwingConstants.LEFT);
    linkButton.setHorizontalTextPosition(SwingConstants.LEFT);

    linkButton.addActionListener(createCommandListener(command));

    return linkButton;
  }

  private ActionListener createCommandListener(Command command)
  {
    return new CommandActionListener(this, command);
  }

  /**
   * Does nothing when there is no active project tab. For an empty design, the close tooltip names
   * what closing will do, checking simulation, hardware manager, block design and then project,
   * which matches the checks in CloseTaskListener.
   */
  public void update()
  {
    ViewContext2 context = projectWindow.getActiveProjectTab();
    if (context != null)
    {
      updateForDesign(context.getDesign());
      if (context.getDesign().isEmpty())
      {
        String title = null;
        PaResourceKeysTtoZ key = null;
        if (context.getDesign().isSimulation())
        {
          title = "Close Simulation";
          key = PaResourceKeysTtoZ.TaskBanner_CLOSE_SIMULATION;
        }
        else if (context.getDesign().isProgramDebug())
        {
          title = "Close Hardware Manager";
          key = PaResourceKeysTtoZ.TaskBanner_CLOSE_HARDWARE_MANAGER;
        }
        else if (context.getDesign().hasDesignSource())
        {
          title = "Close Block Design";
          key = PaResourceKeysTtoZ.TaskBanner_CLOSE_BLOCK_DESIGN;
        }
        else
        {
          title = "Close Project";
          key = PaResourceKeysTtoZ.TaskBanner_CLOSE_PROJECT;
        }

        closeButton.setToolTipText(HToolTipUtils.generateDetailedToolTipText(title, key));
      }
      else
      {
        closeButton.setToolTipText(HToolTipUtils.generateDetailedToolTipText("Close",
            PaResourceKeysTtoZ.TaskBanner_CLOSE));
      }

      if (tabs != null)
      {
        tabs.scrollSelectedTabToVisible(false);
      }
    }
  }

  private boolean canRunCommand(Command command)
  {
    CommandHandler handler = findCommand(command);
    // A missing handler counts as not runnable.
    return handler != null && handler.canRunCommand();
  }

  /**
   * Asks the project window first and falls back to the active project tab; returns null when
   * neither has a handler.
   */
  final CommandHandler findCommand(Command command)
  {
    CommandHandler handler = projectWindow.findCommand(command);

    if (handler == null)
    {
      ViewContext2 context = projectWindow.getActiveProjectTab();
      if (context != null)
      {
        handler = context.findCommand(command);
      }
    }
    return handler;
  }

}
