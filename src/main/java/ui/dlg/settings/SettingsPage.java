package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.filterpanel.HighlightPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.DashedBorder;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.tree.CheckTreeNode;

/** The base class for a settings page */
public abstract class SettingsPage extends HPanel {

   /** The panel holding the page header and the settings controls */
   HighlightPanel contentPanel;

   /** The panel holding the settings controls */
   protected JPanel mainPanel;

   /** The dialog that owns this page */
   protected SettingsDialog owner;

   /** The settings page title */
   private String title;

   /** The parent title if this will be not a root page */
   private String parentTitle;

   /** Constructor of the settings page with a given title and parent */
   public SettingsPage(final SettingsDialog owner, final String title, final String parent) {
      // Delegates to the two-argument constructor, so owner and title are set before the parent
      // title.
      this(owner, title);
      this.parentTitle = parent;
   }

   ///
   /// Constructs a settings page with a given title.
   ///
   /// @param owner The dialog that owns this page.
   /// @param title The settings page title.
   ///
   public SettingsPage(final SettingsDialog owner, final String title) {
      this.owner = owner;
      this.title = title;
   }

   ///
   /// Builds the content inside the page. Must be implemented by subclasses.
   ///
   protected abstract void buildContent();

   ///
   /// Get Description
   ///
   /// Gets the page description string.
   /// @return The page description string.
   ///
   protected abstract String getDescription();

   ///
   /// Get Description Resource
   ///
   /// Gets the page description resource. Must be implemented by sub-pages.
   /// @return The page description as represented by a HResource object.
   ///
   protected abstract HResource getDescriptionResource();

   /**
    * Adds the sub-page link buttons for any pages that are below this page in the page tree. The tree is based on the settings page hierarchy in the
    * navigation tree.
    *
    * @param panel The grid panel onto which the link buttons will be positioned
    * @param y The starting row position where the links will be positioned in the grid panel
    * @param title The settings page title for which this method collects any child links
    */
   protected void addSubPageLinks(final GridPanel panel, int y, final String title) {
      // Only the root's direct children are searched for the title, so deeper pages are never
      // matched. y is a local copy, so the caller's row counter does not advance.
      final CheckTreeNode treeNode = (CheckTreeNode)owner.getOptionsTree().getModel().getRoot();

      // Let's start with the root settings page
      CheckTreeNode subNode, node = null;

      // Iterate over all the root based page items
      for (int i = 0; i < treeNode.getChildCount(); i++) {

         // Grab the current node page
         node = (CheckTreeNode)treeNode.getChildAt(i);

         // Let's look for the current page
         if (node.getUserObject().toString().equals(title)) break;
      }

      // node is null only when the root has no children. If no child matches the title, the loop
      // leaves node at the last child, and that child's sub-pages are linked.
      if (node != null) {
         for (int i = 0; i < node.getChildCount(); i++) {

            // 1. Get the current settings sub-page
            subNode = (CheckTreeNode)node.getChildAt(i);

            // 2. Extract the sub-page title
            final String subPageTitle = subNode.getUserObject().toString();

            // 3. Create local link button to facilitate navigation to the page
            final HyperlinkButton link = new HyperlinkButton(subPageTitle, new NavigateAction(this, title, subPageTitle), (HResource)null);
            link.setMnemonic(-1);

            // 4. Add the link/button to the grid panel
            panel.addComponent(0, y++, link, false);
         }
      }
   }

   /// Build the Page
   ///
   /// Builds the page content and then lays out the page.
   public void build() {

      // 1. Build all the main content panels
      buildContent();

      // 2. Layout the main page based on the title, contents, and page contents
      layoutPage();
   }

   ///
   /// Creates an empty panel with the default border for page content.
   ///
   /// @return The new content panel.
   ///
   protected JPanel createContentPanel() {
      final JPanel contentPanel = new JPanel(new BorderLayout());

      contentPanel.setBorder(GridPanel.getDefaultBorder());

      return contentPanel;
   }

   ///
   /// Lays out the components within the settings page.
   ///
   protected void layoutPage() {
      // buildContent must have set mainPanel before this runs, since it is placed in the center
      // below. Each call builds a new contentPanel.
      contentPanel = new HighlightPanel();
      contentPanel.setName(title);
      contentPanel.setLayout(new BorderLayout());

      final JPanel infoPanel = createInfoPanel();

      // Place the description header above the page content.
      final JPanel panel = new JPanel(new BorderLayout());
      panel.setBorder(
            HLookAndFeel.isSyntheticaLNF() ? SyntheticaBorders.getBorderOrDefault()
                  : SwingUtils.createLineBorder(HColorUtils.DEFAULT_BORDER_COLOR));
      panel.add(infoPanel, BorderLayout.NORTH);

      panel.add(mainPanel, BorderLayout.CENTER);
      contentPanel.add(panel);

      // Add a click listener to every enabled component of the page that is not a panel, label, box or viewport.
      for (final Component component : (List<Component>)ComponentFinder.listAllComponents(contentPanel)) {
         // instanceof also skips subclasses of these types. Only components that exist and are
         // enabled at this moment get a ClickListener. Components added or enabled later get none,
         // and calling layoutPage again adds a second listener to the same components.
         if (component instanceof JPanel || component instanceof JLabel || component instanceof Box || component instanceof JViewport) {
            // no listener for containers and labels
         } else {
            // Only enabled components get the listener
            if (component.isEnabled()) {
               final ClickListener listener = new ClickListener(this);
               // Attach mouse click listener
               component.addMouseListener(listener);
            }
         }
      }

      this.setLayout(new BorderLayout());
      this.add(contentPanel, BorderLayout.CENTER);
   }

   ///
   /// Creates the header panel which will contain the logo icon at the EAST wall and the title and description at the center.
   ///
   private JPanel createInfoPanel() {
      final String fullTitle = getFullTitle();

      final JPanel infoPanel = new JPanel(new BorderLayout());
      infoPanel
            .setBorder(
                  HLookAndFeel.isSyntheticaLNF()
                        ? BorderFactory.createCompoundBorder(new DashedBorder(0, 0, 1, 0),
                              SwingUtils.createEmptyBorder(12, 15, 15, 12))
                        : BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(0, 0, 1, 0, HColorUtils.DEFAULT_BORDER_COLOR), SwingUtils.createEmptyBorder(5, 10, 5, 5)));
      // The info panel paints white, and the description and logo panels are made non-opaque so
      // that this background shows through.
      infoPanel.setBackground(Color.white);

      // Create the panel which contains the Description
      final JPanel descriptionPanel = new JPanel(new BorderLayout());
      descriptionPanel.setOpaque(false);

      // Create simplified text panel for description
      final HTextPanel dp = new HTextPanel(getDescription(), getDescriptionResource());
      SwingUtils.setOpaque(dp, false);
      descriptionPanel.add(dp, BorderLayout.CENTER);
      descriptionPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));

      // The title is inserted into the HTML as it is.
      final String htmlString = "<html><b>" + fullTitle + "</b></html>";
      final HLabel descriptionLabel = new HLabel(htmlString, 10, (HResource)null);

      // Add the bold title above the description
      descriptionPanel.add(descriptionLabel, BorderLayout.NORTH);

      // Add the description to the info panel
      infoPanel.add(descriptionPanel, BorderLayout.CENTER);

      // Create a logo panel
      final JPanel logoPanel = new JPanel(new BorderLayout());
      logoPanel.setOpaque(false);

      // Add the logo to the center of the panel
      final HLabel logoLabel = new HLabel(HIcon.LOGO_FLAT.get32Icon(), (HResource)null);
      logoPanel.add(logoLabel, BorderLayout.CENTER);

      // An empty 7-pixel left border to separate the logo from the description
      logoPanel.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));

      // Add the logo after the description
      infoPanel.add(logoPanel, BorderLayout.EAST);

      return (infoPanel);
   }

   /**
    * Gets the content panel, which is the panel containing the header plus the panel into which all the settings controls are placed.
    *
    * @return The panel containing the header and controls in one shot
    */
   public HighlightPanel getContentPanel() {
      return contentPanel;
   }

   // Save the settings and return true if no problem encountered.
   protected abstract boolean save();

   ///
   /// Handle Cancel
   ///
   /// This method is supplied to give child classes a hook into the cancel process.
   ///
   protected abstract void onCancel();

   // Signify that there has been a change on this page
   // so the "apply" button needs to be enabled.
   public void enableApplyButton() {
      owner.enableApplyButton();
   }

   // Signify that there isn't any change on this page
   // so the "apply" button can be disabled.
   public void disableApplyButton() {
      owner.disableApplyButton();
   }

   // Signify that the "cancel" button needs to be enabled.
   public void enableCancelButton() {
      owner.enableCancelButton();
   }

   // Signify that the "cancel" button can be disabled.
   public void disableCancelButton() {
      owner.disableCancelButton();
   }

   /** Gets the title of this page */
   public String getTitle() {
      // A null title is reported as an empty string.
      return (title != null ? title : "");
   }

   /** Gets the parent title for this page */
   public String getParentTitle() {
      return (parentTitle != null ? parentTitle : "");
   }

   /**
    * Gets the full title of this page: the parent title and the title separated by " > ".
    *
    * @return The full title of this settings page, or the title if the page has no parent
    */
   public String getFullTitle() {
      // Example: parent "Editor" and title "Syntax Checking" give "Editor > Syntax Checking".
      // Unlike getTitle, this does not replace nulls with empty strings.
      return (parentTitle != null ? parentTitle + " > " + title : title);
   }

   protected SettingsDialog getOwner() {
      // Returns the dialog currently registered with SettingsDialog rather than the owner field,
      // so the two can differ.
      return SettingsDialog.getCurrentDialog();
   }
}
