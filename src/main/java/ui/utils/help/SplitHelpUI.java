/*
 * Replaces the standard JavaHelp layout with a resizable split pane: a tabbed pane of the TOC and
 * search navigators on one side, the content viewer on the other, and a custom toolbar above.
 * installUI builds the panes and registers navigators through addNavigator. It then makes the
 * first navigator current, builds the toolbar, and calls rebuild to open the home page when no
 * page is current. The toolbar's listener classes call back into showNavigator,
 * clearSearchHighlights, navigatorPanel and getCurrentNavigator, so these are state shared between
 * this UI and those listeners. propertyChange keeps the layout, fonts and toolbar in step with
 * later changes on the help component.
 */
package ui.utils.help;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Locale;

import javax.help.BackAction;
import javax.help.ForwardAction;
import javax.help.HelpHistoryModel;
import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.HelpUtilities;
import javax.help.JHelp;
import javax.help.JHelpContentViewer;
import javax.help.JHelpNavigator;
import javax.help.JHelpSearchNavigator;
import javax.help.JHelpTOCNavigator;
import javax.help.Map;
import javax.help.TextHelpModel;
import javax.help.plaf.basic.BasicHelpUI;
import javax.help.plaf.basic.BasicSearchNavigatorUI;
import javax.help.plaf.basic.BasicTOCNavigatorUI;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.tabs.TabbedPane;

/** SplitHelpUI will override the HelpUI and make the content viewer and
 * navigator resizeable.
 */
public class SplitHelpUI extends BasicHelpUI
{
  /**
   * Holds the navigator panel and the content viewer side by side; propertyChange puts the viewer
   * back here after it has been moved out.
   */
  private JideSplitPane splitPane;
  /**
   * Nothing in this class sets this true, so each addNavigator call hides the navigator panel
   * again until a toolbar toggle shows it.
   */
  private boolean tocVisible = false;
  /**
   * Package-visible because TocToggleListener shows and hides it directly.
   */
  JPanel navigatorPanel;
  
  /**
   * Swing UI factory; the component must be a HelpViewer, or the cast throws.
   */
  public static ComponentUI createUI(JComponent c) 
  {
    return new SplitHelpUI((HelpViewer) c);
  }

  public SplitHelpUI(HelpViewer h) 
  {
    super(h);
  }

  public void installUI(JComponent c) 
  {
    // The inherited help field is set here because super.installUI is never called, and every
    // later step reads it.
    help = (HelpViewer) c;

    help.setLayout(new BorderLayout());
    help.setOpaque(false);
    help.addPropertyChangeListener(this);

    // Created before any navigator is registered, because addNavigator places each navigator in
    // this pane.
    tabbedPane = new TabbedPane((HResource)null);
    ((TabbedPane)tabbedPane).setShowIconsOnTab(true);
    ((TabbedPane)tabbedPane).setUseDefaultShowIconsOnTab(false);
    
    splitPane = new ThemedSplitPane();
    splitPane.setBorder(SwingUtils.createEmptyBorder(0,0,0,0));
    splitPane.setOpaque(true);
    splitPane.setBackground(Color.white);  // background of splitter bar
    
    // Starts hidden and is shown only when createToolBar turns on the TOC toggle, so with the
    // simpler toolbar it stays hidden.
    navigatorPanel = new JPanel(new BorderLayout());
    
    navigatorPanel.setBorder(SwingUtils.createMatteBorder(0, 0, 0, 1, HColorUtils.DEFAULT_BORDER_COLOR));  // border on left side of splitter
    navigatorPanel.add(tabbedPane);
    navigatorPanel.setVisible(false);
    splitPane.add(navigatorPanel);

    JHelpContentViewer cv = help.getContentViewer();
    removeComponentBorders(cv.getComponents());
    cv.setPreferredSize(new Dimension(350,550));
    splitPane.add(cv);
    help.add(BorderLayout.CENTER, splitPane);

    JHelpNavigator home = null;
    // Only TOC and search navigators get an icon and a tab, and any other kind is skipped. Home is
    // still the first navigator in the enumeration, whatever its kind.
    Enumeration e = help.getHelpNavigators();
    while(e.hasMoreElements()) {
      JHelpNavigator hn = (JHelpNavigator)e.nextElement();
      if (hn instanceof JHelpTOCNavigator) {
        BasicTOCNavigatorUI tOCNavigatorUI = (BasicTOCNavigatorUI) hn.getUI();
        tOCNavigatorUI.setIcon(getTocIcon());
        addNavigator(hn);
      } 
      else if (hn instanceof JHelpSearchNavigator) {
        BasicSearchNavigatorUI basicSearchNavigatorUI = (BasicSearchNavigatorUI) hn.getUI();
        basicSearchNavigatorUI.setIcon(getSearchIcon());  
        addNavigator(hn);
      }
      if(home == null) {
          home = hn;
      }
    }

    if(home != null)
      setCurrentNavigator(home);

    JPanel p = new JPanel(new BorderLayout());
    Color bgColor = getTitleBarBackgroundColor();
    p.setBackground(bgColor);
    // Built after the navigators are registered, because createToolBar switches to the TOC
    // navigator while setting up the TOC toggle.
    toolbar = createToolBar(HelpUtilities.getLocale(c));

    if(toolbar != null) {
      toolbar.setFloatable(false);
      p.add(toolbar, "North");
      help.add("North", p);
    }
    rebuild();
  }
  
  public Color getTitleBarBackgroundColor()
  {
    return HColorUtils.getSynteticaSelectedFrameBackground();
  }

  /**
   * Discards history and, when the model has no current page, opens the help set's home ID with
   * the localized history.homePage title. With no model it does nothing, and any exception is
   * swallowed, leaving the page unset.
   */
  private void rebuild() {
    HelpModel hm = getModel();
    if(hm == null)
      return ;

    HelpHistoryModel hhm = getHistoryModel();

    // Back and forward start fresh for the current model.
    if(hhm != null)
      hhm.discard();
    try {
      Map.ID hdest = hm.getCurrentID();
      if(hdest == null) {
        HelpSet hs = hm.getHelpSet();
        hdest = hs.getHomeID();
        hm.setCurrentID(
            hdest, HelpUtilities.getString(hs.getLocale(), "history.homePage"), null);
      } return ;

    } 
    catch(Exception exception) {
      return ;
    }
  }


  /**
   * Adds back and forward buttons, then either the full navigator toolbar when
   * HSystem.showHelpToolbar() is true or a single find button; the result is also stored in the
   * inherited toolbar field.
   */
  protected JToolBar createToolBar(Locale locale) 
  {
    toolbar = new JToolBar();
    toolbar.setOpaque(false);
    Border topBorder = SyntheticaBorders.createToolBarBorder(false);
    toolbar.setBorder(BorderFactory.createCompoundBorder(topBorder, SwingUtils.createEmptyBorder(4,3,2,3)));

    // ****************************
    // previous Page
    // ****************************
    String optionName = "Previous Page";
    JButton pageButton = new HelpActionButton(this, 
        new BackAction(help), HIcon.PREVIOUS, RdiResource.HHelpUI_PREVIOUS_PAGE);
    pageButton.setFocusable(false); // prevent the button stealing focus from the main app 
    toolbar.add(pageButton);
    toolbar.addSeparator();

    // ****************************
    // next Page
    // ****************************
    optionName = "Next Page";
    pageButton = new HelpActionButton(this, 
        new ForwardAction(help), HIcon.NEXT, RdiResource.HHelpUI_NEXT_PAGE);
    pageButton.setFocusable(false); // prevent the button stealing focus from the main app 
    toolbar.add(pageButton);
    toolbar.addSeparator();

    
    if(HSystem.showHelpToolbar())
    {
      // ****************************
      // Table Of Content
      // ****************************
      optionName = "Table of Content";
      // Starts from tocVisible and is forced on further down, once its listeners are attached.
      ResourceToggleButton tocButton = new ResourceToggleButton(getTocIcon(), "", tocVisible, RdiResource.HHelpUI_TABLE_OF_CONTENT);
      tocButton.setFocusable(false); // prevent the button stealing focus from the main app
      toolbar.add(tocButton);
      toolbar.addSeparator();
      
      // ****************************
      // collapse all
      // ****************************
      optionName = "Collapse All";
      final JButton collapseAllButton = new ResourceJideButton(HIcon.COLLAPSE.getIcon(), optionName, (HResource)null);
      collapseAllButton.setFocusable(false); 
      toolbar.add(collapseAllButton);
      toolbar.addSeparator();
      collapseAllButton.addActionListener(new CollapseAllListener(this));

      // ****************************
      // expand all
      // ****************************
      optionName = "Expand All";
      final JButton expandAllButton = new ResourceJideButton(HIcon.EXPAND.getIcon(), optionName, (HResource)null);
      expandAllButton.setFocusable(false); 
      toolbar.add(expandAllButton);
      toolbar.addSeparator();
      expandAllButton.addActionListener(new ExpandAllListener(this));
      
      // ****************************
      // search
      // ****************************
      optionName = "Search All Quick Help";
      ResourceToggleButton searchButton = new ResourceToggleButton(getSearchIcon(), "", false, RdiResource.HHelpUI_SEARCH_ALL_QUICK_HELP);
      searchButton.setFocusable(false); // prevent the button stealing focus from the main app
      toolbar.add(searchButton);
      toolbar.addSeparator();

      // add listener to tocButton
      tocButton.addActionListener(new TocToggleListener(this, tocButton, searchButton));

      // collapse/expand are only enabled while the TOC toggle button is selected
      tocButton.addChangeListener(new ButtonStateListener(this, tocButton, collapseAllButton, expandAllButton));
      
      // turn on table of contents
      tocButton.setSelected(true);
      // setSelected fires the change listener, which enables collapse and expand, but it fires no
      // action event, so TocToggleListener does not run. That is why the panel is shown and the
      // TOC selected here by hand.
      navigatorPanel.setVisible(true);
      showNavigator("TOC");

      // The search and tab listeners are attached after the start-up TOC selection, so those
      // start-up steps never reach them.
      searchButton.addActionListener(new SearchToggleListener(this, searchButton, tocButton));

      // listen to tabbed pane changes, so can change the toggle button state
      // when someone clicks directly on a tab
      tabbedPane.addChangeListener(new TabChangeListener(this, tocButton, searchButton));
    }
    else
    {
      // ****************************
      // Find in page
      // ****************************
      optionName = "Find in Page";
      ResourceJideButton findButton = new ResourceJideButton(HIcon.FIND_IN_TEXT.getIcon(), "", RdiResource.HHelpUI_FIND_IN_PAGE);
      findButton.setFocusable(false); // prevent the button stealing focus from the main app
      toolbar.add(findButton);
      toolbar.addSeparator();
      findButton.addActionListener(new HelpActionListener(this));
    }
    
    return toolbar;
  }

  /**
   * Does nothing when no navigator has the given name.
   */
  final void showNavigator(String name)
  {
    JHelpNavigator helpNavigator = findNavigator(name);
    if (helpNavigator != null)
    {
      setCurrentNavigator(helpNavigator);
    }
  }
  
  /**
   * Looks up the navigator named Search and casts its model to TextHelpModel to remove all
   * highlights; without such a navigator it does nothing.
   */
  final void clearSearchHighlights()
  {
    // find search 
    JHelpNavigator searchNavigator = findNavigator("Search");
    if (searchNavigator != null)
    {  
      TextHelpModel textHelpModel = (TextHelpModel) searchNavigator.getModel();
      textHelpModel.removeAllHighlights();
    }
  }
  
  private Icon getSearchIcon()
  {
    return HIcon.SEARCH.getIcon();
  }
  
  private Icon getTocIcon()
  {
    return HIcon.GROUP_BY_TYPE.getIcon();
  }

  /**
   * Linear scan that compares the internal navigator name exactly, not the display label, and
   * returns the first match or null.
   */
  private JHelpNavigator findNavigator(String name)
  {
    Enumeration e = help.getHelpNavigators();
    while(e.hasMoreElements()) {
      JHelpNavigator hn = (JHelpNavigator)e.nextElement();
      if (hn.getNavigatorName().equals(name))
        return hn;
    }
    return null;
  }

  public void addNavigator(JHelpNavigator hn)
  {
    removeComponentBorders(hn.getComponents());

    navs.addElement(hn);
    Icon icon = null;

    // An icon is used when there is no presentation or the presentation asks for view images;
    // otherwise the tab shows text, with "<unknown>" standing in for a missing label.
    HelpSet.Presentation pr = help.getHelpSetPresentation();

    if(pr != null) {
      if(pr.isViewImagesDisplayed()) {
        icon = hn.getIcon();
      } 
    } 
    else {
      icon = hn.getIcon();
    }
    
    if(icon != null)
    {
      // Icon-only tab, with the navigator label as its tooltip.
      tabbedPane.addTab("", icon, hn, hn.getNavigatorLabel());
    }
    else {
      String name = hn.getNavigatorLabel();
      if(name == null)
        name = "<unknown>";
      tabbedPane.addTab(name, icon, hn);
    }

    // The tabbed pane shows this navigator when its tab is selected.
    hn.setVisible(false);
    navigatorPanel.setVisible(tocVisible);
    help.invalidate();
  }

  /**
   * Only direct children lose their borders; nested components keep theirs.
   */
  private void removeComponentBorders(Component[] components)
  {
    for(Component c : components)
    {
      if (c instanceof JComponent)
      {
        JComponent jc = (JComponent)c;
        jc.setBorder(SwingUtils.createEmptyBorder());
      }
    } 
  } 
  
  /**
   * Clears opacity down the whole component tree, unlike removeComponentBorders, which stays one
   * level deep.
   */
  private void makeComponentsTransparent(Component[] components)
  {
    for(Component c : components)
    {
      if (c instanceof JComponent)
      {
        JComponent jc = (JComponent)c;
        jc.setOpaque(false);
        makeComponentsTransparent(jc.getComponents());
      }
    } 
  } 

  /**
   * Only events whose source is the help component itself are handled.
   */
  public void propertyChange(PropertyChangeEvent pce) {
    Object source = pce.getSource();
    String name = pce.getPropertyName();

    if(source == help) {
      if(name.equals("helpModel")) {
        rebuild();
      } else 
      if(name.equals("font")) {
        // The new font goes to the content viewer and to each navigator, so all panes match.
        Font font = (Font)pce.getNewValue();
        help.getContentViewer().setFont(font);
        help.getContentViewer().invalidate();
        for(Enumeration e = help.getHelpNavigators(); e.hasMoreElements(); ((JHelpNavigator)e.nextElement()).setFont(font));
      } 
      else 
      if(name.equals("navigatorDisplayed")) {
        if(((Boolean)pce.getNewValue()).booleanValue()) {
          JHelpContentViewer cv = help.getContentViewer();
          // The false branch adds the viewer directly to help, which removes it from the split
          // pane because a component has one parent. It must therefore be re-added before the
          // split pane goes back into the centre.
          if (cv.getParent() != splitPane)
            splitPane.add(cv);
          help.add(BorderLayout.CENTER, splitPane);
        }
        else {
          // The bare viewer becomes the centre component in place of the split pane, so the
          // navigators are no longer laid out.
          help.add(BorderLayout.CENTER, help.getContentViewer());
        }
      } else 
      if(name.equals("toolbarDisplayed"))
        toolbar.setVisible(((Boolean)pce.getNewValue()).booleanValue());
    }
  }
  
  /**
   * Antialiasing is switched on before the inherited painting runs.
   */
  public void paint(Graphics g, JComponent c)
  {
    StrokeFactory.setAntialiasing(g, true);
    super.paint(g, c);
  }


  /** The help component this UI draws. */
  JHelp getHelp() {
    return help;
  }

  /** The tabbed pane of the navigators. */
  JTabbedPane getTabbedPane() {
    return tabbedPane;
  }
}
