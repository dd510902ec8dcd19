package ui.utils.swing.panel;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.DefaultOverlayable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.actions.SubMenu;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.CommandToolBar;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;

/**
 * <p>
 * The {@code ListEditorPanel} manages a list and its buttons ("Add"/"Edit"/"Remove"/"Move
 * up/down").
 * </p>
 * 
 * <p>
 * Subclasses must implement the {@link #getElementCount()}, {@link #getSelectedIndex()} and
 * {@link #createContent()} methods and may overwrite {@link #hasAddButton()},
 * {@link #hasEditButton()}, {@link #hasRemoveButton()}, {@link #hasMoveButtons()}. By overwriting
 * these methods the respective buttons may be hidden. Note that the presence of the respective
 * buttons does not automatically mean that the respective operations are possible: E.g. if
 * {@link #getElementCount()} returns zero, {@link #hasRemoveButton()} may still return true, but
 * the remove button will be disabled. Furthermore, only use {@link #addActionListener2(ActionListener)}
 * to add listeners to buttons. It is a more robust way to add action listeners than using
 * {@link #getAddButton()} as the latter may return null if a button is not present.
 * </p>
 * 
 * <p>
 * The methods {@link #onAdd()}, {@link #onEdit()}, {@link #onRemove()}, {@link #onMoveUp()} and
 * {@link #onMoveDown()} are called when the respective action is performed. E.g. if a subclass
 * uses a JTable and user presses the "Edit" button then {@link #onEdit()} is called. However, it
 * is the task of {@link #onEdit()} to get the selected elements. {@link #updateButtons()} is
 * called after each of these methods.
 * </p>
 */
public abstract class ListEditorPanel extends HPanel
{

   private final boolean overlayEnabled;
   private final boolean bordered;
   private String m_title;
   private HResource m_resource;
   ResourceButton addButton;
   ResourceButton editButton;
   ResourceButton removeButton;
   ResourceButton moveUpButton;
   ResourceButton moveDownButton;
   private HScrollPane scrollPane;
   private JPanel toolBarPanel;
   private OverlayPanel overlayPane;
   private JPanel topPanel;
   private AbstractButton titleButton;
   private JPanel bottomPanel;
   private CommandToolBar toolBar;
   /**
    * Read once at construction, so a look-and-feel switch after this point does not change layout
    * or toolbar orientation for this panel.
    */
   private boolean syntheticaLook = HLookAndFeel.isSyntheticaLNF();


   /**
    * Creates panel with overlay and border. Do not forget to call {@link #init()} in the
    * constructor of subclasses.
    * 
    * @param title
    *           Description of component to be shown at the top of panel. May be null.
    * @param resource
    *           the resource for HTooltip. May be null.
    */
   public ListEditorPanel(String title, HResource resource)
   {
      this(title, resource, true);
   }


   /**
    * Creates panel with border. Do not forget to call {@link #init()} in the constructor of
    * subclasses.
    * 
    * @param overlayEnabled
    *           if true then the content is wrapped in an overlay pane showing a brief description
    *           of the panel.
    */
   public ListEditorPanel(String title, HResource resource, boolean overlayEnabled)
   {
      this(title, resource, overlayEnabled, true);
   }


   /**
    * Creates panel. Do not forget to call {@link #init()} in the constructor of subclasses.
    * 
    * @param overlayEnabled
    *           if true then the content is wrapped in an overlay pane showing a brief description
    *           of the panel. If false, no overlay pane exists.
    * 
    * @param bordered
    *           if true then the content has a border else no border.
    */
   public ListEditorPanel(String title, HResource resource, boolean overlayEnabled, boolean bordered)
   {
      super(new BorderLayout());
      m_title = title;
      m_resource = resource;
      this.overlayEnabled = overlayEnabled;
      this.bordered = bordered;
   }


   /**
    * Installs all components of panel. Call this method in the constructor of subclasses after the
    * flags {@link #overlayEnabled} and {@link #bordered} are set.
    */
   protected void init()
   {
      // Replaces the layout given in the constructor and adds a 4 pixel horizontal gap between
      // regions.
      setLayout(new BorderLayout(4, 0));
      setTitle(m_title);
      createPanels();
      // Must run after createPanels, because updateButtons reaches the toolbar through
      // revalidateToolBar and would throw while it is still null.
      updateButtons();
   }


   /**
    * A null or invalid title leaves any earlier titled border in place; the border is never
    * cleared here.
    */
   public void setTitle(String title)
   {
      m_title = title;
      if (Strings.isValid(m_title))
      {
         setBorder(SwingUtils.createTitledBorderNoIndent(m_title));
      }
   }


   private void createPanels()
   {
      topPanel = createTopPanel();
      add(topPanel, BorderLayout.NORTH);

      JPanel p = new JPanel(new BorderLayout());
      if (bordered)
      {
         p.setBorder(getContentBorder());
      }

      toolBarPanel = createToolBarPanel();
      // Under Synthetica the toolbar sits above the content and runs horizontally; otherwise it
      // sits to the left and runs vertically.
      p.add(toolBarPanel, syntheticaLook ? BorderLayout.NORTH : BorderLayout.WEST);

      p.add(createContentArea(), BorderLayout.CENTER);

      JPanel centerPanel = new JPanel(new BorderLayout());
      centerPanel.add(p, BorderLayout.CENTER);

      centerPanel.add(createSouthPanel(), BorderLayout.SOUTH);

      add(centerPanel, BorderLayout.CENTER);

      bottomPanel = createBottomPanel();
      add(bottomPanel, BorderLayout.SOUTH);
   }


   /**
    * Only applied when the panel was built with bordered set to true.
    */
   protected Border getContentBorder()
   {

      return (syntheticaLook ? SyntheticaBorders.createContentBorder() : SwingUtils
            .createLineBorder());
   }


   /**
    * Creates the bottom panel which is placed below the content panel.
    */
   protected JPanel createBottomPanel()
   {
      return new JPanel(new BorderLayout());
   }


   /**
    * Creates the top panel which is placed above the content panel.
    */
   protected JPanel createTopPanel()
   {
      return new JPanel(new BorderLayout());
   }


   private JComponent createContentArea()
   {
      // The content is always wrapped in a scroll pane, so subclasses should not add their own
      // scroll pane.
      JComponent content = createContent();
      scrollPane = new HScrollPane(content, false);
      scrollPane.setBorder(SwingUtils.createEmptyBorder());
      if (overlayEnabled)
      {
         // The overlay pane must exist before setOverlay, which does nothing while overlayPane is
         // null.
         overlayPane = new OverlayPanel(scrollPane, false);
         setOverlay(createOverlayComponent());
         return overlayPane;
      }
      return scrollPane;
   }


   private JPanel createToolBarPanel()
   {
      JPanel toolBarPanel = new JPanel(new BorderLayout());
      if (!syntheticaLook)
      {
         toolBarPanel.setBorder(SwingUtils.createMatteBorder(0, 0, 0, 1,
               HColorUtils.DEFAULT_BORDER_COLOR));
      }
      int orientation = (syntheticaLook ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL);
      toolBar = new CommandToolBar(orientation);
      if (syntheticaLook)
      {
         Border b = new ToolBar("", null, null).getBorder();
         toolBar.setBorder(b);
      }
      else
      {
         toolBar.setPaintBackground(false);
         toolBar.setBorderPainted(false);
         toolBar.setOpaque(false);
      }
      toolBar.setChevronAlwaysVisible(false);
      // One shared listener dispatches every button by its action command; the add button gets its
      // own instance in createAddButton.
      ToolbarCommandListener adapter = new ToolbarCommandListener(this);
      if (hasAddButton())
      {
         addButton = createAddButton();
         addButton.setRequiresTcl(true);
         toolBar.add(addButton);
      }

      if (hasRemoveButton())
      {
         removeButton = createButton(getRemoveLabel(), HIcon.REMOVE_ROW, "remove", "Remove",
               getRemoveDescription(), 'R', adapter);
         removeButton.setRequiresTcl(true);
         toolBar.add(removeButton);
      }
      if (hasEditButton())
      {
         editButton = createButton(getEditLabel(), HIcon.EDIT, "edit_options", "Edit",
               getEditDescription(), 'E', adapter);
         editButton.setRequiresTcl(true);
         toolBar.add(editButton);
      }

      if (hasMoveButtons())
      {
         moveUpButton = createButton(getMoveUpLabel(), HIcon.MOVEUP, "up", "Move up",
               getMoveUpDescription(), 'U', adapter);
         moveUpButton.setRequiresTcl(true);
         toolBar.add(moveUpButton);

         moveDownButton = createButton(getMoveDownLabel(), HIcon.MOVEDOWN, "down", "Move down",
               getMoveDownDescription(), 'D', adapter);
         moveDownButton.setRequiresTcl(true);
         toolBar.add(moveDownButton);
      }
      toolBarPanel.add(toolBar,
            syntheticaLook ? java.awt.BorderLayout.NORTH : java.awt.BorderLayout.WEST);

      // Registers the toolbar with ToolBar so it is handled together with the other toolbars.
      ArrayList<Component> al = new ArrayList<>();
      al.add(toolBar);
      ToolBar.addItems(al);

      return toolBarPanel;
   }


   protected CommandBar getToolBar()
   {
      return toolBar;
   }


   /**
    * Creates the overlay panel with a brief description of the panel.
    * 
    * @return non-null overlay component
    */
   protected JComponent createOverlayComponent()
   {
      // With an add menu the text lists the menu item names, for example items A, B, C give "A, B
      // or C".
      if (hasAddButton())
      {
         if (hasAddMenu())
         {
            JPanel panel = OverlayPanel.createPanel();
            panel.add(OverlayPanel.createLabel("Press the ", (HResource) null));
            panel.add(OverlayPanel.createActionButton(HIcon.ADD, getAddLabel(),
                  getAddDescription(), new OverlayAddClickListener(this)));
            panel.add(OverlayPanel.createLabel(" button to ", (HResource) null));
            ArrayList<MenuItem> items = getAddMenuItems();
            String details = "";
            for (int i = 0; i < items.size(); i++)
            {
               // A one-item list gives just that name, and an empty list gives an empty detail
               // label.
               boolean last = items.size() - 1 == i;
               boolean secondToLast = items.size() - 2 == i;
               MenuItem item = items.get(i);
               details += Strings.stripEllipses(item.getName());
               if (secondToLast)
               {
                  details += " or ";
               }
               else if (! last)
               {
                  details += ", ";
               }
            }
            panel.add(OverlayPanel.createLabel(details, (HResource) null));
            return panel;
         }
         else
         {
            // Buttons start disabled and updateButtons first enables add after the overlay is
            // built, so during init this branch is skipped and the "No content" label is shown.
            if (addButton.isEnabled())
            {
               JPanel panel = OverlayPanel.createPanel();
               panel.add(OverlayPanel.createLabel("Press the ", (HResource) null));
               panel.add(OverlayPanel.createActionButton(HIcon.ADD, getAddLabel(),
                     getAddDescription(), new EnabledOverlayAddClickListener(this)));
               // The button name is the add label set in createButton, so the text reads "Press
               // the  button to Add" by default.
               panel.add(OverlayPanel.createLabel(" button to " + getAddButton().getName(),
                     (HResource) null));
               return panel;
            }
         }
      }

      return OverlayPanel.createLabel("No content",
            RdiResource.AbstractCombinedPanel_NO_CONTENT);
   }


   private ResourceButton createAddButton()
   {
      ToolbarCommandListener adapter = new ToolbarCommandListener(this);
      return createButton(getAddLabel(), HIcon.ADD, "new", "Add", getAddDescription(), 'A',
            hasAddMenu(), adapter);
   }


   /**
    * Adds the menu items of this ListEditorPanel for the specified menu.
    * 
    * @param menu
    *           The menu that shall get the items.
    */
   public void addPopupMenuItems(JPopupMenu menu)
   {
      // Each item copies the matching button's state, so this must be called after init, or the
      // button fields are null and the actions throw.
      if (hasAddButton())
      {
         menu.add(createAddMenuItem());
      }
      if (hasRemoveButton())
      {
         MenuItem item = new MenuItem(new RemoveAction(this), getRemoveDescription());
         // Remove, edit and move items get their enabled state from the button when they are built
         // and do not follow later changes.
         item.setRequiresTcl(removeButton.requiresTcl());
         menu.add(item);
      }
      if (hasEditButton())
      {
         MenuItem item = new MenuItem(new EditAction(this), getEditDescription());
         item.setRequiresTcl(editButton.requiresTcl());
         menu.add(item);
      }
      if (hasMoveButtons())
      {
         if (hasMoveButtons())
         {
            MenuItem item = new MenuItem(new MoveUpAction(this), getMoveUpDescription());
            item.setRequiresTcl(moveUpButton.requiresTcl());
            menu.add(item);
         }
         MenuItem item = new MenuItem(new MoveDownAction(this), getMoveDownDescription());
         item.setRequiresTcl(moveDownButton.requiresTcl());
         menu.add(item);
      }
   }


   private AbstractButton createAddMenuItem()
   {
      if (hasAddMenu())
      {
         SubMenu subMenu = new SubMenu("Add", getAddDescription());
         subMenu.setIcon(HIcon.ADD.getIcon());
         ArrayList<MenuItem> items = getAddMenuItems();
         Iterator<MenuItem> iterator = items.iterator();
         while (iterator.hasNext())
         {
            MenuItem item = iterator.next();
            subMenu.add(item);
         }
         // The submenu copies the enabled state of the add button at the moment it is built.
         subMenu.setEnabled(addButton.isEnabled());
         return subMenu;
      }
      else
      {
         MenuItem addItem = new MenuItem(new AddAction(this), getAddDescription());
         addItem.setRequiresTcl(addButton.requiresTcl());
         return addItem;
      }
   }


   /**
    * @return the string to use for the add button which is placed on the toolbar of the panel.
    *         Default is 'Add'.
    */
   protected String getAddLabel()
   {
      return "Add";
   }


   /**
    * @return the resource to use for the tooltip which is shown for the 'Add' button.
    */
   protected HResource getAddDescription()
   {
      // The local string is never read; only the returned resource is used.
      String description = "Add element";
      return RdiResource.AbstractCombinedPanel_ADD_ELEMENT;
   }


   /**
    * @return the string to use for the remove button which is placed on the toolbar of the panel.
    *         Default is 'Remove'.
    */
   protected String getRemoveLabel()
   {
      return "Remove";
   }


   /**
    * @return the resource to use for the tooltip which is shown for the 'Remove' button.
    */
   protected HResource getRemoveDescription()
   {
      String description = "Remove selected elements";
      return RdiResource.AbstractCombinedPanel_REMOVE_SELECTED_ELEMENTS;
   }


   /**
    * @return the string to use for the edit button which is placed on the toolbar of the panel.
    *         Default is 'Edit'.
    */
   protected String getEditLabel()
   {
      return "Edit";
   }


   /**
    * @return the resource to use for the tooltip which is shown for the 'Edit' button.
    */
   protected HResource getEditDescription()
   {
      String description = "Edit selected element";
      return RdiResource.AbstractCombinedPanel_EDIT_SELECTED_ELEMENT;
   }


   /**
    * @return the string to use for the 'Move Up' button which is placed on the toolbar of the
    *         panel. Default is 'Move Up'.
    */
   protected String getMoveUpLabel()
   {
      return "Move Up";
   }


   /**
    * @return the resource to use for the tooltip which is shown for the 'Move Up' button.
    */
   protected HResource getMoveUpDescription()
   {
      String description = "Move selected element up";
      return RdiResource.AbstractCombinedPanel_MOVE_SELECTED_ELEMENT_UP;
   }


   /**
    * @return the string to use for the 'Move Down' button which is placed on the toolbar of the
    *         panel. Default is 'Move Down'.
    */
   protected String getMoveDownLabel()
   {
      return "Move Down";
   }


   /**
    * @return the resource to use for the tooltip which is shown for the 'Move Down' button.
    */
   protected HResource getMoveDownDescription()
   {
      String description = "Move selected element down";
      return RdiResource.AbstractCombinedPanel_MOVE_SELECTED_ELEMENT_DOWN;
   }


   private JPanel createSouthPanel()
   {
      JPanel p = new HPanel(new BorderLayout());
      // Every element must be a ResourceButton2, or the cast throws ClassCastException.
      ArrayList elements = getExtraComponents();
      if (elements != null)
      {
         // FlowLayout only replaces the BorderLayout when extra components are supplied.
         p.setLayout(new FlowLayout(FlowLayout.CENTER));
         Dimension buttonDimension = null;
         // all extra buttons get the size of the widest one
         for (Iterator iterator = elements.iterator(); iterator.hasNext();)
         {
            ResourceButton2 button = (ResourceButton2) iterator.next();
            // Keeps the widest preferred size, so every extra button is laid out at that size.
            if (null == buttonDimension || buttonDimension.width < button.getPreferredSize().width)
            {
               buttonDimension = button.getPreferredSize();
            }
         }
         for (Iterator iterator = elements.iterator(); iterator.hasNext();)
         {
            ResourceButton2 button = (ResourceButton2) iterator.next();
            button.setPreferredSize(buttonDimension);
            p.add(button);
         }
      }
      return p;
   }


   /**
    * Creates and returns the main viewing component for this panel, e.g. a JList, JTable etc.
    * 
    * @return non-null component
    */
   protected abstract JComponent createContent();


   /**
    * Subclasses should return additional south buttons. May return null.
    */
   protected ArrayList getExtraComponents()
   {
      return null;
   }


   /**
    * Called when add action is performed.
    */
   protected void onAdd()
   {
   }


   /**
    * Called when edit action is performed.
    */
   protected void onEdit()
   {
   }


   /**
    * Called when remove action is performed.
    */
   protected void onRemove()
   {
   }


   /**
    * Called when move up action is performed.
    */
   protected void onMoveUp()
   {
   }


   /**
    * Called when move down action is performed.
    */
   protected void onMoveDown()
   {
   }


   protected boolean hasAddButton()
   {
      return true;
   }


   protected boolean hasEditButton()
   {
      return true;
   }


   protected boolean hasRemoveButton()
   {
      return true;
   }


   protected boolean hasMoveButtons()
   {
      return true;
   }


   /**
    * @return true if an add button that when pressed shows a popout menu of items instead of
    *         adding. Default is 'false'. If this method returns true then also
    *         {@link #getAddMenuItems()} must be implemented.
    */
   protected boolean hasAddMenu()
   {
      return false;
   }


   /**
    * @return items used to construct a popout menu when the add button is pressed. <br>
    *         Default implementation returns an empty list. Subclasses must return their own items
    *         when they return true in {@link #hasAddMenu()} method.
    */
   protected ArrayList<MenuItem> getAddMenuItems()
   {
      return new ArrayList<>();
   }


   /**
    * Returns how many elements the list/table currently has.
    * 
    * @return a positive number or zero
    */
   protected abstract int getElementCount();


   /**
    * Returns which index is currently selected (zero-based).
    * 
    * @return the selected index. Values outside of 0 and getElementCount()-1 are treated as no
    *         selection.
    */
   protected abstract int getSelectedIndex();


   /**
    * Adds the specified action listener to the buttons of this ListEditorPanel.
    * 
    * @param listener
    *           The action listener.
    */
   protected void addActionListener2(ActionListener listener)
   {
      if (null != addButton)
      {
         addButton.addActionListener(listener);
      }
      if (null != editButton)
      {
         editButton.addActionListener(listener);
      }
      if (null != removeButton)
      {
         removeButton.addActionListener(listener);
      }
      if (null != moveUpButton)
      {
         moveUpButton.addActionListener(listener);
      }
      if (null != moveDownButton)
      {
         moveDownButton.addActionListener(listener);
      }

   }


   /**
    * Creates a toolbar button with a large icon.
    * 
    * @param name
    *           the name of the button.
    * @param icon
    *           the large icon of the button. May be null.
    * @param actionCommand
    *           a string that is passed to the action listener when the button is pressed.
    * @param shortShortDescription
    *           the short tool tip
    * @param shortDescription
    *           the resource of the button, also used for the long description. May be null.
    * @param m
    *           the preferred mnemonic for the button
    * @param acl
    *           a listener for the button
    * 
    * @return a disabled button with a large icon.
    */
   private ResourceButton createButton(String name, HIcon icon, String actionCommand,
         String shortShortDescription, HResource shortDescription, char m, ActionListener acl)
   {
      return createButton(name, icon, actionCommand, shortShortDescription, shortDescription, m,
            false, acl);
   }


   /**
    * Creates a toolbar button with a large icon.
    * 
    * @param name
    *           the name of the button.
    * @param icon
    *           the large icon of the button. May be null.
    * @param actionCommand
    *           a string that is passed to the action listener when the button is pressed.
    * @param shortShortDescription
    *           the short tool tip
    * @param shortDescription
    *           the resource of the button, also used for the long description. May be null.
    * @param m
    *           the preferred mnemonic for the button
    * @param cornerArrow
    *           whether the icon should have a corner arrow.
    * @param acl
    *           a listener for the button
    * 
    * @return a disabled button with a large icon.
    */
   private ResourceButton createButton(String name, HIcon icon, String actionCommand,
         String shortShortDescription, HResource shortDescription, char m, boolean cornerArrow,
         ActionListener acl)
   {
      // The action forwards to acl; the panel itself does not handle the click.
      Action a = new ListenerForwardingAction(this, acl);
      // With no resource the tooltip stays empty, and the short text is ignored as well.
      if (null != shortDescription)
      {
         a.putValue(Action.SHORT_DESCRIPTION, shortShortDescription);
         a.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(shortDescription));
      }
      else
      {
         a.putValue(Action.SHORT_DESCRIPTION, "");
      }
      a.putValue(Action.ACTION_COMMAND_KEY, actionCommand);
      if (null != icon)
      {
         Icon i = icon.getIcon();
         a.putValue(Action.LARGE_ICON_KEY, cornerArrow ? HIcon.createCornerArrowOverlayIcon(i)
               : i);
      }
      // Buttons start disabled; updateButtons sets the real state afterwards.
      a.setEnabled(false);
      ResourceButton res = new ResourceButton(a, shortDescription);
      res.setMnemonic(m);
      res.setName(name);

      return res;
   }


   /**
    * Updates the enabled state of the buttons according to the number and selection of the
    * elements in the list. The add button is always enabled.
    */
   public void updateButtons()
   {
      int count = getElementCount();
      int index = getSelectedIndex();
      // Any index outside 0 to count-1 counts as no selection, so -1 disables edit, remove and
      // both move buttons.
      boolean selected = count > 0 && index >= 0 && index < count;

      if (addButton != null)
      {
         addButton.setEnabled(true);
         addButton.repaint();
      }
      if (editButton != null)
      {
         editButton.setEnabled(selected);
         editButton.repaint();
      }
      if (removeButton != null)
      {
         removeButton.setEnabled(selected);
         removeButton.repaint();
      }
      if (moveUpButton != null)
      {
         // Move up needs a row above it, so it stays disabled on the first row.
         boolean enable = selected && index > 0;
         moveUpButton.setEnabled(enable);
         moveUpButton.repaint();
      }
      if (moveDownButton != null)
      {
         // Move down needs a row below it; with count 3 it is enabled only for index 0 and 1.
         boolean enable = selected && index < count - 1;
         moveDownButton.setEnabled(enable);
         moveDownButton.repaint();
      }
      revalidateToolBar();
   }


   protected void revalidateToolBar()
   {
      toolBar.revalidate();
      toolBar.repaint();
   }


   protected String getTitle()
   {
      return m_title;
   }


   protected HResource getResource()
   {
      return m_resource;
   }


   protected HScrollPane getScrollPane()
   {
      return scrollPane;
   }


   protected DefaultOverlayable getOverlayPane()
   {
      return overlayPane;
   }


   private void setOverlay(JComponent overlay)
   {
      if (overlayEnabled && (overlayPane != null))
      {
         overlayPane.setOverlay(overlay);
      }
   }


   /**
    * Updates the overlay panel.
    */
   public void updateOverlay()
   {
      setOverlay(createOverlayComponent());
   }


   /**
    * Switches between overlay panel with brief description of content and the real content of panel
    * (e.g. a JList, JTable etc.). <br>
    * @param show
    *           if true then overlay panel is shown otherwise real content will be shown.
    */
   public void setOverlayVisible(boolean show)
   {
      if (overlayEnabled && (overlayPane != null))
      {
         overlayPane.setOverlayVisible(show);
      }
   }


   protected boolean isOverlayEnabled()
   {
      return overlayEnabled;
   }


   protected JPanel getToolBarPanel()
   {
      return toolBarPanel;
   }


   protected JPanel getTopPanel()
   {
      return topPanel;
   }


   /**
    * The button that carries the panel's title, so that a mnemonic can be set on it; pressing it
    * moves the focus to the list. It is made on first use and placed in the top panel, and the
    * titled border then gives way to it so the title is not shown twice.
    */
   public AbstractButton getTitleButton()
   {
      if (titleButton == null)
      {
         titleButton = new javax.swing.JButton(m_title);
         titleButton.setBorderPainted(false);
         titleButton.setContentAreaFilled(false);
         titleButton.setFocusPainted(false);
         titleButton.setHorizontalAlignment(SwingConstants.LEADING);
         titleButton.addActionListener(e -> getScrollPane().getViewport().getView().requestFocusInWindow());
         if (topPanel != null)
         {
            setBorder(SwingUtils.createEmptyBorder());
            topPanel.add(titleButton, BorderLayout.NORTH);
         }
      }
      return titleButton;
   }


   protected JPanel getBottomPanel()
   {
      return bottomPanel;
   }


   public ResourceButton getAddButton()
   {
      return addButton;
   }


   protected ResourceButton getEditButton()
   {
      return editButton;
   }


   protected ResourceButton getRemoveButton()
   {
      return removeButton;
   }


   protected ResourceButton getMoveUpButton()
   {
      return moveUpButton;
   }


   protected ResourceButton getMoveDownButton()
   {
      return moveDownButton;
   }


   /**
    * Shows the add menu for this ListEditorPanel.
    * 
    * @param source
    *           the add button
    */
   final void showAddMenu(Component source)
   {
      ContextMenu menu = new ContextMenu("Add");
      ArrayList<MenuItem> items = getAddMenuItems();
      Iterator<MenuItem> iterator = items.iterator();
      while (iterator.hasNext())
      {
         MenuItem item = iterator.next();
         menu.add(item);
      }
      // The menu opens at the button's lower right corner, using its preferred size rather than
      // its actual bounds.
      menu.show(source, source.getPreferredSize().width, source.getPreferredSize().height);
   }
}
