/*
 * Builds the page where an IP's three icons are set: the customization GUI icon, the catalog icon
 * and the catalog icon shown when the IP is unavailable, each in its own titled section with a
 * read-only hint, a path field and a browse button. A browse button leads through its listener to
 * browseForIcon, which puts the chosen file path into the matching field. Each field checks its
 * text with a validator and reaches the component definition through an IconSource, whose
 * applyMapping calls applyIcon to update the definition's file group. The fields exist only after
 * initComponents, so the constructor runs it before bindListeners.
 */
package ui.dlg.coregen.icon;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;

import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileTypes;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.definition.base.PanelBase;
import ui.dlg.definition.base.PathUtils;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.Languages;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.file.HFileUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextArea;

public class CoregenIconPanel extends PanelBase {
  /**
   * The catalog validator is a single instance shared by the catalog and disabled catalog fields,
   * so both enforce its 16x16 rule.
   */
  private final IconValidator customizationValidator = new CustomizationIconValidator(this);
  private final IconValidator catalogValidator = new CatalogIconValidator(this);
  /**
   * The three path fields are created in initComponents and are null until it has run.
   */
  private IconPathField customizationField;
  private IconPathField catalogField;
  private IconPathField disabledCatalogField;

  public CoregenIconPanel() {
    // Order matters: bindListeners dereferences the fields that initComponents creates, so
    // swapping these calls throws NullPointerException.
    initComponents();
    bindListeners();
  }

  /**
   * Each field gets the IconSource for its own file group type: guiIcon, catalogIcon and
   * catalogDisabledIcon respectively.
   */
  private void bindListeners() {
    customizationField.setAccessor(new CustomizationIconSource(this));
    catalogField.setAccessor(new CatalogIconSource(this));
    disabledCatalogField.setAccessor(new DisabledCatalogIconSource(this));
  }

  /**
   * Writes one icon choice into the definition's file group of the given type, where text is the
   * path from the field and empty means no icon. The callers are the IconSource applyMapping
   * methods, after their cancel and null checks, so componentDefinition is non-null here.
   */
  final void applyIcon(String text, IPComponentDefinition componentDefinition,
                       FileGroupType fileType) {
    FileGroup fileGroup = componentDefinition.getFileGroup(fileType.getViewName());
    // A non-empty path for a type that has no group yet first gets a default group from
    // Languages.createDefaultFile.
    if (fileGroup == null && !text.isEmpty()) {
      fileGroup = Languages.createDefaultFile(componentDefinition, fileType);
    }

    // Clearing the field removes the whole file group for this type and stops there, so the path
    // comparison below is never reached.
    if (fileGroup != null && text.isEmpty()) {
      PackagerActions.removeComponentFileGroup(componentDefinition, fileType.getViewName());
      return;
    }

    // The group's first stored file name is the current value; it stays empty when the group has
    // no files.
    File rootDir = new File(componentDefinition.getRootDirectory());
    String fileNameToSet = "";
    if (fileGroup != null && fileGroup.getAllFiles().size() > 0) {
      fileNameToSet = ProjectFiles.getFileNames(fileGroup).get(0);
    }

    // The new path is made relative to the IP root, the form the sources show stored names take,
    // then passed through HFileUtils.getCanonicalPath before comparing.
    String relativeText = HFileUtils.getCanonicalPath(PathUtils
            .relativePath(rootDir, new File(text)));

    // If the user does not want to change the value of the filename, do not
    // overwrite it!
    if (!fileNameToSet.equalsIgnoreCase(relativeText)) {
      // The comparison ignores case, so Icons/A.png and icons/a.png count as unchanged and neither
      // PackagerActions call is made; otherwise the group is checked and the new relative path is
      // passed to findSubcoreItem.
      PackagerActions.checkSubcoreSaved(fileGroup);
      PackagerActions.findSubcoreItem(fileGroup, relativeText);
    }
  }

  /**
   * Opens the file chooser filtered to the image file type's extensions, starting from the field's
   * current path or, when that is empty, from the IP root directory. A null or empty result, as on
   * cancel, leaves the field as it was; any other result replaces the field text.
   */
  private void browseForIcon(IconPathField field) {
    IPComponentDefinition componentDef = getPageData();
    String currentPath = field.getText();

    // The extension list is turned into a String array because the chooser takes its extensions as
    // an array.
    ArrayList<String> fileExtensions = FamilyEntryConverter.toList(FileTypes.getImage().getFileExts());
    String fileName = FileChooserDialogs.chooseFile(this, "Browse for Icon Image", fileExtensions.toArray(new String[fileExtensions.size()]),
            FileTypes.getImage().getDisplayName(), !currentPath.isEmpty() ? currentPath : componentDef.getRootDirectory(),
            false);

    if (fileName != null && !fileName.isEmpty()) {
      field.setText(fileName);
    }
  }

  /**
   * Entry point for CustomizationBrowseListener.
   */
  final void browseCustomizationIcon() {
    browseForIcon(customizationField);
  }

  /**
   * Entry point for CatalogBrowseListener.
   */
  final void browseCatalogIcon() {
    browseForIcon(catalogField);
  }

  final void browseDisabledCatalogIcon() {
    browseForIcon(disabledCatalogField);
  }

  /**
   * Called by PanelMouseEnterListener each time the pointer enters the panel; asks each of the
   * three fields to revalidate its current text.
   */
  final void refreshPreviews() {
    customizationField.revalidateText();
    catalogField.revalidateText();
    disabledCatalogField.revalidateText();
  }

  /**
   * Places the three sections in the outer grid at rows 0, 2 and 4, with 5-pixel spacer rows
   * between them. Each section uses the same inner grid: the hint across all columns in row 0, a
   * 5-pixel spacer row, then the path field in column 0, a 5-pixel gap column and the browse
   * button in column 2.
   */
  private void initComponents() {
    JPanel hPanel2 = new HPanel();
    ResourceTextArea tip1 = new ResourceTextArea((HResource) null);
    customizationField = new IconPathField(ResourceStrings2.SetCoregenIconPanel_THIS_ICON_WILL_APPEAR_IN_CUSTOMIZATION);
    ResourceButton2 btnCustomizationBrowse = new ResourceButton2(ResourceStrings2.SetCoregenIconPanel_THIS_ICON_WILL_APPEAR_IN_CUSTOMIZATION);
    JPanel hPanel3 = new HPanel();
    ResourceTextArea tip2 = new ResourceTextArea((HResource) null);
    catalogField = new IconPathField(ResourceStrings2.SetCoregenIconPanel_THIS_ICON_WILL_APPEAR_NEXT_TO_NAME);
    ResourceButton2 btnCatalogBrowse = new ResourceButton2(ResourceStrings2.SetCoregenIconPanel_THIS_ICON_WILL_APPEAR_NEXT_TO_NAME);
    JPanel hPanel4 = new HPanel();
    ResourceTextArea tip3 = new ResourceTextArea((HResource) null);
    disabledCatalogField = new IconPathField(ResourceStrings2.SetCoregenIconPanel_THIS_ICON_WILL_APPEAR_NEXT_TO_NAME_OF_YOUR);
    ResourceButton2 btnDisabledCatalogBrowse = new ResourceButton2(ResourceStrings2.SetCoregenIconPanel_THIS_ICON_WILL_APPEAR_NEXT_TO_NAME_OF_YOUR);

    //======== this ========
    addMouseListener(new PanelMouseEnterListener(this));

    // Column 0 takes nearly all extra width, and only the last row has a nonzero row weight, so
    // leftover height goes below the sections and they stay packed at the top.
    setLayout(new GridBagLayout());
    ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0};
    ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 5, 0, 5, 0, 0};
    ((GridBagLayout) getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
    ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

    //======== hPanel2 ========
    {
      hPanel2.setBorder(new CompoundBorder(
              new TitledBorder2(" Customization GUI Icon "),
              new ScaledEmptyBorder(5, 5, 5, 5)));
      hPanel2.setLayout(new GridBagLayout());
      ((GridBagLayout) hPanel2.getLayout()).columnWidths = new int[]{0, 5, 0, 0};
      ((GridBagLayout) hPanel2.getLayout()).rowHeights = new int[]{0, 5, 0, 0};
      ((GridBagLayout) hPanel2.getLayout()).columnWeights = new double[]{1.0, 0.0, 0.0, 1.0E-4};
      ((GridBagLayout) hPanel2.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

      //---- tip1 ----
      tip1.setEditable(false);
      // The read-only hint takes the look and feel's inactive text-field colour so it looks like a
      // note, not an input.
      tip1.setBackground(UIManager.getColor("TextField.inactiveBackground"));
      // HResourceUtils.ms_tipUseCaption is a static field, so each section's assignment overwrites
      // the one before; it is set just before the matching setText call.
      HResourceUtils.ms_tipUseCaption = "This icon will appear in the customization GUI next to the name of your IP. Recommended image size: 80x40 pixels";
      // The literal text goes in together with a resource key, and the same key is used for this
      // section's field and browse button.
      tip1.setText("This icon will appear in the customization GUI next to the name of your IP.\nRecommended image size: 80x40 pixels",
              ResourceStrings2.SetCoregenIconPanel_THIS_ICON_WILL_APPEAR_IN_CUSTOMIZATION);
      tip1.setLineWrap(true);
      tip1.setWrapStyleWord(true);
      // A grid width of 3 makes the hint span the field, gap and button columns.
      hPanel2.add(tip1, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
              GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
      // The validator is attached here during construction, while the field's IconSource is
      // attached afterwards in bindListeners.
      customizationField.setValidator(customizationValidator);
      hPanel2.add(customizationField, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));

      //---- btnCustomizationBrowse ----
      btnCustomizationBrowse.setText("Browse", ResourceStrings2.SetCoregenIconPanel_BROWSE);
      HToolTipUtils.setToolTipText(btnCustomizationBrowse, ResourceStrings2.SetCoregenIconPanel_BROWSE);
      btnCustomizationBrowse.setIcon(HIcon.OPENED_FOLDER.getIcon());
      btnCustomizationBrowse.addActionListener(new CustomizationBrowseListener(this));
      // NORTH anchoring keeps the button at the top of its cell if the field's row grows taller.
      hPanel2.add(btnCustomizationBrowse, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
    }
    add(hPanel2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

    //======== hPanel3 ========
    {
      hPanel3.setBorder(new CompoundBorder(
              new TitledBorder2(" Catalog Icon"),
              new ScaledEmptyBorder(5, 5, 5, 5)));
      hPanel3.setLayout(new GridBagLayout());
      ((GridBagLayout) hPanel3.getLayout()).columnWidths = new int[]{0, 5, 0, 0};
      ((GridBagLayout) hPanel3.getLayout()).rowHeights = new int[]{0, 5, 0, 0};
      ((GridBagLayout) hPanel3.getLayout()).columnWeights = new double[]{1.0, 0.0, 0.0, 1.0E-4};
      ((GridBagLayout) hPanel3.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

      //---- tip2 ----
      tip2.setEditable(false);
      tip2.setBackground(UIManager.getColor("TextField.inactiveBackground"));
      HResourceUtils.ms_tipUseCaption = "This icon will appear next to the name of your IP in the catalog list. Image size must be: 16x16";
      tip2.setText("This icon will appear next to the name of your IP in the catalog list.\nImage size must be: 16x16",
              ResourceStrings2.SetCoregenIconPanel_THIS_ICON_WILL_APPEAR_NEXT_TO_NAME);
      tip2.setWrapStyleWord(true);
      tip2.setLineWrap(true);
      hPanel3.add(tip2, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
              GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
      // The catalog field uses the shared catalogValidator, which demands an exact 16x16 image.
      catalogField.setValidator(catalogValidator);
      hPanel3.add(catalogField, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));

      //---- btnCatalogBrowse ----
      btnCatalogBrowse.setText("Browse", ResourceStrings2.SetCoregenIconPanel_BROWSE);
      HToolTipUtils.setToolTipText(btnCatalogBrowse, ResourceStrings2.SetCoregenIconPanel_BROWSE);
      btnCatalogBrowse.setIcon(HIcon.OPENED_FOLDER.getIcon());
      btnCatalogBrowse.addActionListener(new CatalogBrowseListener(this));
      hPanel3.add(btnCatalogBrowse, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
    }
    add(hPanel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

    //======== hPanel4 ========
    {
      hPanel4.setBorder(new CompoundBorder(
              new TitledBorder2(" Catalog Disabled Icon "),
              new ScaledEmptyBorder(5, 5, 5, 5)));
      hPanel4.setLayout(new GridBagLayout());
      ((GridBagLayout) hPanel4.getLayout()).columnWidths = new int[]{0, 5, 0, 0};
      ((GridBagLayout) hPanel4.getLayout()).rowHeights = new int[]{0, 5, 0, 0};
      ((GridBagLayout) hPanel4.getLayout()).columnWeights = new double[]{1.0, 0.0, 0.0, 1.0E-4};
      ((GridBagLayout) hPanel4.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

      //---- tip3 ----
      tip3.setEditable(false);
      tip3.setBackground(UIManager.getColor("TextField.inactiveBackground"));
      HResourceUtils.ms_tipUseCaption = "This icon will appear next to the name of your IP in the catalog list when it is unavailable for customization. Image size must be: 16x16";
      tip3.setText("This icon will appear next to the name of your IP in the catalog list when it is unavailable for customization.\nImage size must be: 16x16",
              ResourceStrings2.SetCoregenIconPanel_THIS_ICON_WILL_APPEAR_NEXT_TO_NAME_OF_YOUR);
      tip3.setWrapStyleWord(true);
      tip3.setLineWrap(true);
      hPanel4.add(tip3, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
              GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
      // Same validator instance as the catalog field, so the disabled icon must also be 16x16.
      disabledCatalogField.setValidator(catalogValidator);
      hPanel4.add(disabledCatalogField, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));

      //---- btnDisabledCatalogBrowse ----
      btnDisabledCatalogBrowse.setText("Browse", ResourceStrings2.SetCoregenIconPanel_BROWSE);
      HToolTipUtils.setToolTipText(btnDisabledCatalogBrowse, ResourceStrings2.SetCoregenIconPanel_BROWSE);
      btnDisabledCatalogBrowse.setIcon(HIcon.OPENED_FOLDER.getIcon());
      btnDisabledCatalogBrowse.addActionListener(new PanelActionListener(this));
      hPanel4.add(btnDisabledCatalogBrowse, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
              GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
              new Insets(0, 0, 0, 0), 0, 0));
    }
    // Third section at outer row 4, below the second spacer row.
    add(hPanel4, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
  }
}
