/*
 * Builds a modal find dialog that, for a chosen source object type, offers only related target
 * types in a combo box and shows a card of search criteria for the selected target. Two tables
 * drive it: populateTargetItems fills the combo in a fixed order, while isValidTarget decides
 * which types may get a criteria card; with no source type, the combo falls back to every type
 * isValidTarget accepts. Criteria cards are created on demand and cached in panelsByType by type
 * and in cardPanel by caption. The final query is the selected card's command with the option
 * checkboxes applied, plus an -of_objects clause when that field has text.
 */
package ui.dlg.find;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.finder.Finder;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorderHolder;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;

public class OfObjectsDialog extends FinderDialog {

  /**
   * Source type whose related targets are offered; null means no relation filter, so targets come
   * from isTypeAvailable instead.
   */
  protected ObjectType objectType;

  /**
   * Opens with no source type, so the combo lists every type isTypeAvailable accepts, under
   * defaultTitle.
   */
  public OfObjectsDialog(ViewContext2 project, Dialog owner) {
    this(project, null, defaultTitle, owner);
  }

  /**
   * The given title is kept only when initialObjectType is null; otherwise setObjectType replaces
   * it. cpWindow holds the project that createObjectsField passes to each ObjectsTextField.
   */
  public OfObjectsDialog(ViewContext2 project, ObjectType initialObjectType, String title, Dialog owner) {
    super(project, null, title, owner);
    this.cpWindow = project;
    setObjectType(initialObjectType);
    setModal(true);
  }

  /**
   * Changes only the source type and the title; the combo and the cards keep their contents until
   * refreshItems is called, as showSelectedType does for the nested dialog. Passing null leaves
   * the current title in place.
   */
  public void setObjectType(ObjectType initialObjectType) {
    objectType = initialObjectType;
    if (objectType != null) {
      setTitle("Of Objects " + objectType);
    }
  }

  /**
   * Fixed help topic key, the same whichever type is selected.
   */
  @Override
  public String getHelpKey() {
    return "of_objects_find"; // NONNLS
  }

  /**
   * Answers whether a target may be searched from the current source type. For example, with
   * source PORT, the targets INSTANCE, NET and IO_BANKS give true and SITE gives false. A source
   * type with no case in the switch gives false for every target.
   */
  protected boolean isValidTarget(ObjectType type) {
    if (objectType == null) {
      return isTypeAvailable(type);
    }
    switch (objectType) {
      case NET:
        return type == ObjectType.INSTANCE || // NONNLS
               type == ObjectType.INSTANCE_PIN || // NONNLS
               type == ObjectType.PORT || // NONNLS
               type == ObjectType.BEL || // NONNLS
               type == ObjectType.NODE || // NONNLS
               type == ObjectType.SITE || // NONNLS
               type == ObjectType.SITE_PIN;
      case INSTANCE:
        return type == ObjectType.NET || // NONNLS
               type == ObjectType.INSTANCE_PIN || // NONNLS
               type == ObjectType.PBLOCK || // NONNLS
               type == ObjectType.BEL || // NONNLS
               type == ObjectType.CLOCK_REGIONS || // NONNLS
               type == ObjectType.SITE;
      case PORT:
        return type == ObjectType.INSTANCE || // NONNLS
               type == ObjectType.NET || // NONNLS
               type == ObjectType.IO_BANKS;
      case INSTANCE_PIN:
        return type == ObjectType.INSTANCE ||
               type == ObjectType.NET ||
               type == ObjectType.BEL_PIN;
      case PBLOCK:
        return type == ObjectType.INSTANCE;
      case ARC:
        return type == ObjectType.SITE ||
               type == ObjectType.TILE ||
               type == ObjectType.NET ||
               type == ObjectType.NODE ||
               type == ObjectType.ARC;
      case NODE:
        return type == ObjectType.SITE_PIN ||
               type == ObjectType.TILE ||
               type == ObjectType.NET ||
               type == ObjectType.ARC;
      case BEL_PIN:
        return type == ObjectType.BEL ||
               type == ObjectType.INSTANCE_PIN ||
               type == ObjectType.SITE;
      case BEL:
        return type == ObjectType.SITE ||
               type == ObjectType.INSTANCE;
      case SITE_PIN:
        return type == ObjectType.SITE;
      case SITE:
        return type == ObjectType.BEL ||
               type == ObjectType.TILE ||
               type == ObjectType.BEL_PIN ||
               type == ObjectType.INSTANCE ||
               type == ObjectType.PORT;
      case TILE:
        return type == ObjectType.NET ||
               type == ObjectType.NODE ||
               type == ObjectType.ARC ||
               type == ObjectType.BEL_PIN  ||
               type == ObjectType.BEL ||
               type == ObjectType.SITE_PIN  ||
               type == ObjectType.SITE ||
               type == ObjectType.CLOCK_REGIONS;
      case IO_BANKS:
        return type == ObjectType.PACKAGE_PINS ||
               type == ObjectType.PORT ||
               type == ObjectType.SITE;
      // CLOCK maps only to itself. populateTargetItems has no CLOCK case, so for this source the
      // combo is filled through this method and lists CLOCK alone.
      case CLOCK:
        return type == ObjectType.CLOCK;
      case CLOCK_REGIONS:
        return type == ObjectType.SITE ||
               type == ObjectType.INSTANCE;
      case PACKAGE_PINS:
        return type == ObjectType.IO_BANKS ||
               type == ObjectType.PORT ||
               type == ObjectType.SITE;
      case BD_CELL:
        return type == ObjectType.BD_NET ||
               type == ObjectType.BD_PIN ||
               type == ObjectType.BD_INTF_PIN;
      case BD_NET:
        return type == ObjectType.BD_CELL ||
               type == ObjectType.BD_PIN ||
               type == ObjectType.BD_PORT;
      case BD_INTF_NET:
        return type == ObjectType.BD_CELL ||
               type == ObjectType.BD_PIN ||
               type == ObjectType.BD_INTF_PORT;
      case BD_PIN:
        return type == ObjectType.BD_CELL ||
               type == ObjectType.BD_NET ||
               type == ObjectType.BD_INTF_PIN;
      case BD_PORT:
        return type == ObjectType.BD_NET ||
               type == ObjectType.BD_INTF_PORT;
      case BD_INTF_PIN:
        return type == ObjectType.BD_CELL ||
               type == ObjectType.BD_PIN ||
               type == ObjectType.BD_INTF_NET;
      case BD_INTF_PORT:
        return type == ObjectType.BD_PORT ||
               type == ObjectType.BD_INTF_NET;
    }
    return false;
  }

  /**
   * Fills the combo with the targets of the current source type, in a display order that differs
   * from the enum order. Returns false when there is no source type or no case for it, which tells
   * callers to fall back to filtering ObjectType.values() through isValidTarget. It does not clear
   * the combo first, so callers must start from an empty one.
   */
  protected boolean populateTargetItems() {
    if (objectType == null) {
      return false;
    }
    switch (objectType) {
      case NET:
        findComboBox.addItem(ObjectType.INSTANCE);
        findComboBox.addItem(ObjectType.PORT);
        findComboBox.addItem(ObjectType.INSTANCE_PIN);
        findComboBox.addItem(ObjectType.NODE);
        findComboBox.addItem(ObjectType.BEL);
        findComboBox.addItem(ObjectType.SITE_PIN);
        findComboBox.addItem(ObjectType.SITE);
      break;
      case INSTANCE:
        findComboBox.addItem(ObjectType.NET);
        findComboBox.addItem(ObjectType.INSTANCE_PIN);
        findComboBox.addItem(ObjectType.PBLOCK);
        findComboBox.addItem(ObjectType.BEL);
        findComboBox.addItem(ObjectType.SITE);
        findComboBox.addItem(ObjectType.CLOCK_REGIONS);
      break;
      case PORT:
        findComboBox.addItem(ObjectType.INSTANCE);
        findComboBox.addItem(ObjectType.NET);
        findComboBox.addItem(ObjectType.IO_BANKS);
      break;
      case INSTANCE_PIN:
        findComboBox.addItem(ObjectType.INSTANCE);
        findComboBox.addItem(ObjectType.NET);
        findComboBox.addItem(ObjectType.BEL_PIN);
      break;
      case PBLOCK:
        findComboBox.addItem(ObjectType.INSTANCE);
      break;
      case ARC:
        findComboBox.addItem(ObjectType.NET);
        findComboBox.addItem(ObjectType.NODE);
        findComboBox.addItem(ObjectType.SITE);
        findComboBox.addItem(ObjectType.TILE);
      break;
      case NODE:
        findComboBox.addItem(ObjectType.NET);
        findComboBox.addItem(ObjectType.ARC);
        findComboBox.addItem(ObjectType.SITE_PIN);
        findComboBox.addItem(ObjectType.TILE);
      break;
      case BEL_PIN:
        findComboBox.addItem(ObjectType.INSTANCE_PIN);
        findComboBox.addItem(ObjectType.BEL);
        findComboBox.addItem(ObjectType.SITE);
      break;
      case BEL:
        findComboBox.addItem(ObjectType.INSTANCE);
        findComboBox.addItem(ObjectType.SITE);
      break;
      case SITE_PIN:
        findComboBox.addItem(ObjectType.SITE);
      break;
      case SITE:
        findComboBox.addItem(ObjectType.INSTANCE);
        findComboBox.addItem(ObjectType.PORT);
        findComboBox.addItem(ObjectType.BEL_PIN);
        findComboBox.addItem(ObjectType.BEL);
        findComboBox.addItem(ObjectType.TILE);
      break;
      case TILE:
        findComboBox.addItem(ObjectType.NET);
        findComboBox.addItem(ObjectType.ARC);
        findComboBox.addItem(ObjectType.NODE);
        findComboBox.addItem(ObjectType.BEL_PIN);
        findComboBox.addItem(ObjectType.BEL);
        findComboBox.addItem(ObjectType.SITE_PIN);
        findComboBox.addItem(ObjectType.SITE);
        findComboBox.addItem(ObjectType.CLOCK_REGIONS);
      break;
      case IO_BANKS:
        findComboBox.addItem(ObjectType.PORT);
        findComboBox.addItem(ObjectType.SITE);
        findComboBox.addItem(ObjectType.PACKAGE_PINS);
      break;
      case CLOCK_REGIONS:
        findComboBox.addItem(ObjectType.INSTANCE);
        findComboBox.addItem(ObjectType.SITE);
      break;
      case PACKAGE_PINS:
        findComboBox.addItem(ObjectType.PORT);
        findComboBox.addItem(ObjectType.SITE);
        findComboBox.addItem(ObjectType.IO_BANKS);
      break;
      case BD_CELL:
        findComboBox.addItem(ObjectType.BD_PIN);
        findComboBox.addItem(ObjectType.BD_INTF_PIN);
        findComboBox.addItem(ObjectType.BD_NET);
      break;
      case BD_NET:
        findComboBox.addItem(ObjectType.BD_CELL);
        findComboBox.addItem(ObjectType.BD_PIN);
        findComboBox.addItem(ObjectType.BD_PORT);
      break;
      case BD_INTF_NET:
        findComboBox.addItem(ObjectType.BD_CELL);
        findComboBox.addItem(ObjectType.BD_PIN);
        findComboBox.addItem(ObjectType.BD_INTF_PORT);
      break;
      case BD_PIN:
        findComboBox.addItem(ObjectType.BD_CELL);
        findComboBox.addItem(ObjectType.BD_INTF_PIN);
        findComboBox.addItem(ObjectType.BD_NET);
      break;
      case BD_PORT:
        findComboBox.addItem(ObjectType.BD_INTF_PORT);
        findComboBox.addItem(ObjectType.BD_NET);
      break;
      case BD_INTF_PIN:
        findComboBox.addItem(ObjectType.BD_CELL);
        findComboBox.addItem(ObjectType.BD_PIN);
        findComboBox.addItem(ObjectType.BD_INTF_NET);
      break;
      case BD_INTF_PORT:
        findComboBox.addItem(ObjectType.BD_PORT);
        findComboBox.addItem(ObjectType.BD_INTF_NET);
      break;
    default:
        return false;
    }
    return true;
  }

  @Override
  protected JPanel createTopPanel() 
  {
    HPanel res = new HPanel(new FlowLayout(FlowLayout.LEADING, 3, 3));
    res.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 0));
    findComboBox = new HComboBox("Find", PAResourceKey2.OfObjectsDialog_FIND);
    // Up to 15 entries show before the popup list scrolls.
    findComboBox.setMaximumRowCount(15);
    // Same fill logic as in refreshItems; the two must stay in step.
    if (!populateTargetItems())
    {
      ObjectType[] types = ObjectType.values();
      for (ObjectType type : types) {
        if (isValidTarget(type)) {
          findComboBox.addItem(type);
        }
      }
    }
    res.add(findComboBox.getLabelForComboBox("Find:", 10, PAResourceKey2.OfObjectsDialog_FIND));
    res.add(findComboBox);
    // Listeners are attached only after filling, so adding the first item, which selects it, does
    // not run them while the dialog is still being built.
    addComboListeners();
    return res;
  }

  @Override
  protected JPanel createPropertiesPanel() {
    JPanel res = new JPanel(new BorderLayout());
    // cardLayout and cardPanel are shared with refreshItems and showSelectedType, which add cards
    // under ObjectType.getCaption() and show them by that same string.
    cardPanel = new JPanel(cardLayout = new CardLayout());
    cardPanel.setPreferredSize(SwingUtils.scaleSize(650, 200));
    TitledBorderHolder crt = SwingUtils.createTitledBorderNoIndent("Criteria");
    cardPanel.setBorder(crt);
    // One entry per created card; refreshItems and showSelectedType check it before creating
    // another.
    panelsByType = new HashMap<>(ObjectType.values().length);
    // Without a source type, only the first enum constant gets an eager card, and only if it
    // passes isValidTarget. With a source type, the card for that type itself is created. Other
    // cards appear lazily in showSelectedType or refreshItems.
    if (objectType == null) {
      ObjectType[] types = ObjectType.values();
      if (isValidTarget(types[0])) {
        Finder subPanel = createAndCachePanel(types[0]);
        cardPanel.add(subPanel.getPanel(), types[0].getCaption());
      }
    } else {
      Finder subPanel = createAndCachePanel(objectType);
      cardPanel.add(subPanel.getPanel(), objectType.getCaption());
    }
    res.add(cardPanel, BorderLayout.CENTER);

    JPanel southPanel = new JPanel(new BorderLayout());
    // This text field is never added to the dialog; only its preferred height is used, passed to
    // each checkbox factory.
    ResourceTextField label = new ResourceTextField(PAResourceKey2.OfObjectsDialog_ENTER_VALUE);
    int height = label.getPreferredSize().height;
    createRegExpCheckBox(height);
    createIgnoreCaseCheckBox(height);
    createHierarchicalCheckBox(height);
    southPanel.add(createOptionsPanel(), BorderLayout.WEST);
    GridPanel temp = new GridPanel(false, new Insets(3, 3, 3, 3));
    // Built through the overridable createObjectsField, with this dialog as owner and eformat
    // false.
    ofObjectsField = createObjectsField(this, PAResourceKey2.OfObjectsDialog_SPECIFY_OF_OBJECTS_OPTION, false);
    ofObjectsField.setListener(new OfObjectsDialogListener(this));
    temp.addComponent(1, 0, ofObjectsField, true);
    // Activating the label focuses the browse button rather than the text field.
    temp.createLabel(0, 0, "Of objects:", PAResourceKey2.OfObjectsDialog_CLICK_BROWSE_BUTTON_TO_OPEN_FIND_DIALOG)
        .setLabelFor(ofObjectsField.getBrowseButton());
    southPanel.add(temp, BorderLayout.SOUTH);
    res.add(southPanel, BorderLayout.SOUTH);

    return res;
  }

  /**
   * Factory hook; every field gets the dialog's project from cpWindow.
   */
  protected ObjectsTextField createObjectsField(Dialog owner, HResource helpKey, boolean eformat) {
    return new ObjectsTextField(cpWindow, owner, helpKey, eformat);
  }

  @Override
  public CommandTooltipPanel createCommandPanel() {
    // Kept in commandPanel so showSelectedType can refresh the command preview when the selection
    // changes; while commandPanel is null, no preview is updated.
    commandPanel = super.createCommandPanel();
    return commandPanel;
  }

  /**
   * Rebuilds the combo after setObjectType has changed the source type. Action listeners are
   * removed first, so that clearing and refilling the list does not run selection handling on a
   * half-built list.
   */
  public void refreshItems() {
    ObjectType selected = (ObjectType) findComboBox.getSelectedItem();
    ActionListener actionListeners[] = findComboBox.getActionListeners();
    for (ActionListener listener : actionListeners) {
      findComboBox.removeActionListener(listener);
    }
    findComboBox.removeAllItems();
    if (!populateTargetItems())
    {
      ObjectType[] types = ObjectType.values();
      for (ObjectType type : types) {
        if (isValidTarget(type)) {
          findComboBox.addItem(type);
        }
      }
    }
    // Every valid target without a cached card gets one now, so switching to it later only needs
    // cardLayout.show.
    ObjectType[] types = ObjectType.values();
    for (ObjectType type : types) {
      if (isValidTarget(type) && !panelsByType.containsKey(type)) {
        Finder subPanel = createAndCachePanel(type);
        cardPanel.add(subPanel.getPanel(), type.getCaption());
      }
    }
    addComboListeners();
    // The previous selection is kept if it is still listed; otherwise the first item is chosen.
    // The removed listeners are not added back; addComboListeners above adds the visibility one.
    if (findComboBox.containsItem(selected)) {
      findComboBox.setSelectedItem(selected);
    } else {
      findComboBox.setSelectedIndex(0);
    }
  }

  /**
   * Reacts to the combo selection: it makes sure a card exists, sets up the of-objects field,
   * flips to the card and refreshes the preview. A null selection, as with an empty combo, does
   * nothing.
   */
  @Override
  protected void showSelectedType() {
    ObjectType selected = (ObjectType) findComboBox.getSelectedItem();
    if (selected != null) {
      Finder subPanel = (Finder) panelsByType.get(selected);
      if (subPanel == null) {
        // A type rejected by isValidTarget gets no card. subPanel then stays null, so the field
        // and preview steps are skipped, though show is still called with its caption.
        if (isValidTarget(selected)) {
          subPanel = createAndCachePanel(selected);
          cardPanel.add(subPanel.getPanel(), selected.getCaption());
        }
      }
      if (ofObjectsField != null && subPanel != null) {
        // The of-objects field is usable only for cards that support hierarchy. Its text is
        // restored from filterTextByType, keyed by the selected type.
        if (subPanel.isHierarchicalCapable()) {
          ofObjectsField.setEnabled(true);
          String of_objects = filterTextByType.get(selected);
          if (Strings.isEmpty(of_objects)) {
            ofObjectsField.setText("");
            ofObjectsField.setClearEnabled(false);
          } else {
            ofObjectsField.setText(of_objects);
            ofObjectsField.setClearEnabled(true);
            // When the field already owns a nested dialog, that dialog is switched to the selected
            // type and its combo rebuilt. The type matching the saved text's prefix is then
            // selected in it.
            OfObjectsDialog nestedDlg = ofObjectsField.getOwnerDialog();
            if (nestedDlg != null) {
              nestedDlg.setObjectType(selected);
              nestedDlg.refreshItems();
              ofObjectsField.selectType(ofObjectsField.findTypeByPrefix(of_objects));
            }
          }
        } else {
          ofObjectsField.setEnabled(false);
        }
      }
      cardLayout.show(cardPanel, selected.getCaption());
      if (commandPanel != null && subPanel != null) {
        // Hierarchy is applied only when the checkbox is both enabled and ticked; the regexp and
        // case options are applied only in getCommand.
        subPanel.setHierarchical(hierarchicalCheckBox.isEnabled() && hierarchicalCheckBox.isSelected());
        String command = subPanel.buildQueryCommand();
        commandPanel.setCommand(command);
      }
    }
  }

  @Override
  public void showDialog() {
    showDialog(30, 30);
  }

  /**
   * Returns an empty string when no card is current. Ignore case counts only together with regexp:
   * with regexp off and ignore case on, setNocase receives false.
   */
  protected String getCommand() {
    Finder subPanel = getCurrentPanel();
    if (subPanel == null) {
      return "";
    }
    subPanel.setHierarchical(hierarchicalCheckBox.isEnabled() && hierarchicalCheckBox.isSelected());
    subPanel.setRegexp(regExpCheckBox.isSelected());
    subPanel.setNocase(regExpCheckBox.isSelected() && ignoreCaseCheckBox.isSelected());
    return subPanel.buildQueryCommand();
  }

  /**
   * Example: if getCommand gives Q and the field holds abc, the result is Q -of_objects abc; the
   * field text is appended as typed, without quoting. If the field text fails Strings.isValid,
   * only Q is returned.
   */
  @Override
  public String buildFilterCommand() {
    String command = "";
    String of_objects = ofObjectsField.getText();
    if (Strings.isValid(of_objects)) {
      StringBuilder sb = new StringBuilder();
      sb.append(getCommand()).append(" -of_objects ").append(of_objects); // NONNLS
      command = sb.toString();
    } else {
      command = getCommand();
    }
    return command;
  }

  /**
   * OK is routed to the superclass onYes handler.
   */
  @Override
  public void onOK() {
    super.onYes();
  }
}
