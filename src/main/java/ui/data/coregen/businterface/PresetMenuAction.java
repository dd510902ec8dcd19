/*
 * Builds and shows the presets popup for the core selected in the dialog's protocol list. The menu
 * has a current-preset header, save and apply items for a fixed set of IP names, then one item per
 * valid preset. Menu items delegate to SaveConfigAction, ApplyConfigAction and PresetItemAction,
 * which all reach back to the dialog through this action.
 */
package ui.data.coregen.businterface;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.customizerjni.Preset;
import ui.customizerjni.PresetIterator;
import ui.customizerjni.PresetVector;
import ui.data.coregen.CoreGenModule;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;

class PresetMenuAction extends AbstractAction {

  final MultiCoreCustomizeDialog dialog;

  /**
   * The command, tooltip, description and icon set here describe the toolbar entry that opens the
   * menu.
   */
  PresetMenuAction(MultiCoreCustomizeDialog dialog) {
    super();

    this.dialog = dialog;

    putValue(Action.ACTION_COMMAND_KEY, "ipPresets");
    putValue(Action.SHORT_DESCRIPTION, "Presets");
    putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.CustomizeMultipleCoresDialog_PRESETS));
    putValue(Action.LARGE_ICON_KEY, HIcon.PROJECT_SETTINGS.getIcon());
  }

  public void actionPerformed(ActionEvent e) {
    // The core is looked up by the IP name at the selected list index.
    CoreGenModule core = (CoreGenModule) dialog.coresByName
        .get(dialog.ipNames[dialog.protocolsList.getSelectedIndex()]);
    PresetVector vec = core.getCustomizer().getPresets();

    String text;
    ResourceStrings resource;
    MenuItem item;

    // long preset lists get a scrollable menu
    JPopupMenu menu = (vec.size() > 25) ? new ScrollablePopupMenu(this, null) : new ContextMenu();

    // The header shows the preset's display name, with an asterisk when it has been modified, for
    // example "Current Preset: Default*".
    if (core.getCustomizer().getCurrentPreset() != null) {
      text = "Current Preset: " + core.getCustomizer().getCurrentPreset().getDisplayName();
      if (core.getCustomizer().isPresetModified())
        text += "*";
      String title = "Current Preset";
      resource = ResourceStrings.CustomizeMultipleCoresDialog_CURRENT_PRESET;
    } else {
      text = "Current Preset: None";
      String title = "Current Preset: None";
      resource = ResourceStrings.CustomizeMultipleCoresDialog_CURRENT_PRESET_NONE;
    }

    item = new MenuItem(text, resource);
    item.setRequiresTcl(false);
    item.setFocusable(false);

    // The header and its separator are added only when the core has at least one preset.
    if (vec.size() > 0) {
      menu.add(item);
      menu.add(new JSeparator());
    }

    // only these IPs support saving and applying configurations
    if ((core.getIPData() != null) && (core.getIPData().getName().equals("processing_system7")
        || core.getIPData().getName().equals("high_speed_selectio_wiz")
        || core.getIPData().getName().equals("usp_rf_data_converter")
        || core.getIPData().getName().equals("zynq_ultra_ps_e"))) {

      item = new MenuItem("Save Configuration...", ResourceStrings.CustomizeCoreDialog_SAVE_CONFIGURATION);
      // When the model is not saveable the item is shown disabled and marked as requiring Tcl,
      // with no listener attached.
      if (core.getCustomizer().getModel().isSaveable() == false) {
        item.setRequiresTcl(true);
        item.setEnabled(false);
      } else {
        item.setRequiresTcl(false);
        item.setEnabled(true);
        item.addActionListener(new SaveConfigAction(this));
      }
      menu.add(item);

      item = new MenuItem("Apply Configuration...", ResourceStrings.CustomizeMultipleCoresDialog_APPLY_CONFIGURATION);
      item.setRequiresTcl(false);
      item.addActionListener(new ApplyConfigAction(this, core));
      menu.add(item);
      menu.add(new JSeparator());
    }

    if (vec.size() == 0)
      ;
    else {
      PresetIterator iter = vec.createIterator();
      Preset preset;

      while (iter.hasNext()) {
        preset = iter.nextPreset();

        // Invalid presets are skipped and get no menu item.
        if (!preset.isValid())
          continue;

        item = new MenuItem(preset.getName(), (HResource) null);
        item.setRequiresTcl(false);
        // The command carries the internal name while the label shows the display name.
        item.setActionCommand(preset.getName());
        item.setLabel(preset.getDisplayName());
        item.addActionListener(new PresetItemAction(this));
        menu.add(item);
      }
    }

    // The event source must be a Component; the popup opens at offset 25, 30 from it.
    SwingUtils.showPopup(menu, (Component) e.getSource(), 25, 30);
  }
}
