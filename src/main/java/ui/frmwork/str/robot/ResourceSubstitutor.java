package ui.frmwork.str.robot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JTree;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.collection.HCollectionUtils;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.tree.HTreeUtils;

/**
 * Redirects robot lookups to replacement resources, texts or menu paths when the Synthetica look
 * and feel is active; every lookup returns null or the input unchanged when no mapping applies, so
 * callers can proceed with the original.
 */
public class ResourceSubstitutor {

  /**
   * Keys are either HResource constants or plain strings, and values are resources or strings;
   * each find method checks the value type, so one map serves resource and text lookups.
   */
  private static final Map substitutions = new SubstitutionMap();
  private static final Map listSubstitutions = new CommandMenuPathMap();
  private static final Map fallbackSubstitutions = new FallbackSubstitutionMap();

  // performs resource substitution when available and if we're under Synthetica
  protected static HResource substituteResource(HRobot robot, HResource resource) {
    // Outside Synthetica, or for an invalid resource, the caller always gets back the very
    // resource it passed.
    if (HRobot.isSyntheticaLnF() && HResourceUtils.isValid(resource)) {
      final HResource subRes = findSubstituteResource(robot, resource);
      if (HResourceUtils.isValid(subRes)) {
        String edn = resource.getEnumName();
        String sub = subRes.getEnumName();
        HRobotUtils.message("\nSubstituting '" + edn + "' for '" + sub + "'");
        return subRes;
      }
      return resource;
    }
    return resource;
  }

  /**
   * performs list substitution when available
   * @param resource a resource that is a key of the listSubstitutions Map (CommandMenuPathMap);
   *        for any other resource no List is returned
   * @return a valid java.util.List object or null
   */
  protected static List substituteList(HRobot robot, HResource resource) {
    // Unlike the other substitute methods this does not check the look and feel, and it returns
    // null rather than the input when nothing is mapped.
    if (HResourceUtils.isValid(resource)) {
      final List subList = findSubstituteList(robot, resource);
      if (HCollectionUtils.isValid(subList)) {
        String edn = resource.getEnumName();
        HRobotUtils.message("\nSubstituting '" + edn + "' for '" + subList + "'");
        return subList;
      }
    }
    return null;
  }

  // performs string substitution when available and if we're under Synthetica.
  protected static String substituteText(HRobot robot, HResource resource, String text) {
    // Empty or null text is returned unchanged and never looked up.
    if (HRobot.isSyntheticaLnF() && Strings.isValid(text)) {
      String subText = findSubstituteText(resource, text);
      // Only tried when the maps have no entry; the check on ", I/O Design" with its leading comma
      // matches a path entry such as "[, Flow, I/O Design]", which becomes "[, Flow, Open I/O
      // Design]".
      if (!Strings.isValid(subText) && (resource == ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE)) {
        // we need to do something special here where the text can be a truncated value
        if (text.contains(", I/O Design")) {
          subText = Strings.replaceString(text, "I/O Design", "Open I/O Design");
        }
        else if (text.contains(", Synthesized Design")) {
          subText = Strings.replaceString(text, "Synthesized Design", "Open Synthesized Design");
        }
        else if (text.contains(", Implemented Design")) {
          subText = Strings.replaceString(text, "Implemented Design", "Open Implemented Design");
        }
        else if (text.contains(", Hardware Manager")) {
          subText = Strings.replaceString(text, "Hardware Manager", "Open Hardware Manager");
        }
      }
      // was a substitute found?
      if (Strings.isValid(subText)) {
        HRobotUtils.message("\nSubstituting '" + text + "' for '" + subText + "'");
        return subText;
      }
      // it was not, so leave text alone
      return text;
    }
    return text;
  }

  // Tries a Synthetica specific selection for the resource first, then for the text's fallback mapping.
  protected static boolean performSyntheticaSelection(HRobot robot, HResource resource, String text, String context) {
    // are we running Synthetica?
    if (!HRobot.isSyntheticaLnF()) {
      // Callers treat false as "not handled", so the normal selection path runs.
      return false;
    }

    // Synthetica is running
    boolean success = false;
    // Did Resource selection work?
    if (resource != null) {
      // try the resource first
        success = performResourceSelection(robot, resource, text);
        // A handled resource ends here; the text fallback below is tried only when resource
        // selection failed or there was no resource.
        if (success) {
          return true;
        }
      }
    // no, we didn't get the resource right or didn't have it, can we translate text?
    if (!Strings.isValid(text) || !Strings.isValid(findFallbackText(text))) {
      // nothing (text) selected in Synthetica mode could be found
      return false;
    }

    // we know the passed in text is valid
      String fallbackSubText = findFallbackText(text);
      // we can try to select the fallback text (the substitute text distilled from the original text)
      robot._waitForIdle();
      // The switch keys on the original text, not the fallback text; texts with a fallback mapping
      // but no case here still reach the end with success false.
      switch(text) {
        case "project_settings" :
          // only do this for left navigator
          if (resource == ui.resource.PACommandResource.PACommandNames_PROJECT_SETTINGS) {
            // The resource check keeps this branch from firing when the same text arrives from
            // another caller.
            success = robot.selectTree(ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, fallbackSubText, 1, false);
          }
          break;
        case "[, RTL Analysis, Elaboration Settings]" :
          // only do this for left navigator
          if (resource == ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE) {
            // The second selection targets the settings dialog that the navigator click opens, so
            // it runs only when the first click worked.
            if (robot.selectTree(ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, fallbackSubText, 1, false)) {
              success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, "[projectRoot, Elaboration]", 2, false);
            }
            else {
              success = false;
            }
          }
          break;
        case "[, Simulation, Simulation Settings]" :
          // only do this for left navigator
          if (resource == ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE) {
            if (robot.selectTree(ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, fallbackSubText, 1, false)) {
              success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, "[projectRoot, Simulation]", 1, false);
            }
            else {
              success = false;
            }
          }
          break;
        case "[, Synthesis, Synthesis Settings]" :
          // only do this for left navigator
          if (resource == ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE) {
            if (robot.selectTree(ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, fallbackSubText, 1, false)) {
              success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, "[projectRoot, Synthesis]", 3, false);
            }
            else {
              success = false;
            }
          }
          break;
        case "[, Implementation, Implementation Settings]" :
          // only do this for left navigator
          if (resource == ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE) {
            if (robot.selectTree(ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, fallbackSubText, 1, false)) {
              success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, "[projectRoot, Implementation]", 4, false);
            }
            else {
              success = false;
            }
          }
          break;
        case "[, Program and Debug, Bitstream Settings]" :
          // only do this for left navigator
          if (resource == ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE) {
            if (robot.selectTree(ui.resource.PAResourceEtoH.FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE, fallbackSubText, 1, false)) {
              success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, "[projectRoot, Bitstream]", 5, false);
            }
            else {
              success = false;
            }
          }
          break;
        case "Strategies" :
          // only do this for project options
          if (resource == null) {
            // A null resource marks a call coming from the settings dialog, not from the
            // navigator.
            success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_OPTIONS_TREE, fallbackSubText, 7, false);
          }
          break;
        case "Packager" :
          success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, fallbackSubText, 8, false);
          break;
        case "Repository Manager" :
          success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, fallbackSubText, 7, false);
          break;
        case "Objects_Input" :
        case "Objects_Output" :
        case "Objects_Inout" :
        case "Objects_Internal Signal" :
        case "Objects_Constant" :
        case "Objects_Variable" :
          // The settings button is opened first so the check box is visible, then closed again
          // only after the check box was set; on failure the panel may stay open.
          if (resource == null) {
            success = ensureButtonState(robot, "Objects_settings", true);
            if (success) success = robot.selectCheckBox((HResource)null, fallbackSubText);
            if (success) ensureButtonState(robot, "Objects_settings", false);
          }
          break;
        case "Scope_VHDL Entity" :
        case "Scope_VHDL Block" :
        case "Scope_VHDL Package" :
        case "Scope_VHDL Process" :
        case "Scope_Verilog Module" :
        case "Scope_Verilog Package" :
        case "Scope_Verilog Block" :
        case "Scope_Verilog Task" :
        case "Scope_Verilog Process" :
          if (resource == null) {
            success = ensureButtonState(robot, "Scope_settings", true);
            if (success) success = robot.selectCheckBox((HResource)null, fallbackSubText);
            if (success) ensureButtonState(robot, "Scope_settings", false);
          }
          break;
        case "Messages_groupFileMessages" :
        case "Messages_groupDuplicateMessages" :
          if (resource == null) {
            success = ensureButtonState(robot, "Messages_settings", true);
            if (success) success = robot.selectCheckBox((HResource)null, fallbackSubText);
            if (success) ensureButtonState(robot, "Messages_settings", false);
          }
          break;
        case "Simulation" :
        case "Elaboration" :
        case "Synthesis" :
        case "Implementation" :
        case "Bitstream" :
        case "IP" :
          if (resource == null) {
            success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, fallbackSubText, 6, true);
            // Only the IP entry has children that later steps need, so only it is expanded.
            if (success && text.equals("IP")) {
              // expand the selected IP entry
              robot.expandTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, fallbackSubText, 6);
            }
          }
          break;
        case "Window Behavior" :
          success = robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_OPTIONS_TREE, fallbackSubText, 9, true);
          if (success) {
            // expand the tree
            JTree tree = robot._getTree(ui.resource.PAResourceQtoS.SettingsDialog_OPTIONS_TREE, null);
            if (tree != null) {
              // The tree is fully expanded so the Notifications node is reachable when no
              // Notifications button exists.
              HTreeUtils.expandAll(tree, true);
              robot._waitForIdle();
            }
            // click the Notifications button if present, else select Notifications in the tree
            if (HCollectionUtils.isValid(ComponentFinder.listButtonsOnEdt(null, (HResource)null, "Notifications", true, true))) {
              robot.selectButton((HResource)null, "Notifications");
            } else {
              robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_OPTIONS_TREE, "[optionsRoot, Window Behavior, Notifications]", 34, false);
            }
          }
          break;
      }
      if (success) {
        HRobotUtils.message("\nSynthetica mapped '" + text + "' to '" + fallbackSubText + "'");
      }
      // Waits for the event queue on both success and failure, so the next robot step sees a
      // settled UI.
      robot._waitForIdle();
      return (success);
  }

  //
  // Private methods
  //

  // Performs the Synthetica specific selection for a resource that has a fallback mapping.
  private static boolean performResourceSelection(HRobot robot, HResource resource, String id) {
    // are we running Synthetica?
    if (!HRobot.isSyntheticaLnF() || !HResourceUtils.isValid(resource)) {
      // we don't do substitutions if this is not Synthetica
      return false;
    }

    // A missing fallback resource is not failure by itself: a key mapped to a non-resource value
    // counts as done with nothing to click.
    final HResource fallbackRes = findFallbackResource(resource);
    // Synthetica is running
    if (!HResourceUtils.isValid(fallbackRes)) {
      // a resource mapped to something other than a resource counts as handled
      if (fallbackSubstitutions.containsKey(resource)) {
        return true;
      }
      // nothing (resource) selected in Synthetica mode could be found
      return false;
    }
    // we know the fallback resource is valid
    boolean success = false;
    // what Resource do we want to select?
    if (resource == ui.resource.PAResourceOtoP.PackageView_SHOW_BOTTOM_VIEW) {
      success = ensureButtonState(robot, "Package_settings", true);
      if ( success ) {
        robot.selectTab( ui.resource.PAResourceOtoP.PackageOptions_TABBED_PANE, ui.resource.PAResourceOtoP.PackageOptions_GENERAL, "General", 1 );
        success = robot.selectCheckBox( ui.resource.PAResourceOtoP.PackageOptions_SHOW_BOTTOM_VIEW, "Show Bottom View" );
        if (success) ensureButtonState(robot, "Package_settings", false);
      }
    }
    else if (resource == ui.resource.PAResourceOtoP.PackageView_SHOW_TOP_VIEW) {
      success = ensureButtonState(robot, "Package_settings", true);
      if ( success ) {
        robot.selectTab( ui.resource.PAResourceOtoP.PackageOptions_TABBED_PANE, ui.resource.PAResourceOtoP.PackageOptions_GENERAL, "General", 1 );
        success = robot.selectCheckBox( ui.resource.PAResourceOtoP.PackageOptions_SHOW_BOTTOM_VIEW, "Show Bottom View" );
        if (success) ensureButtonState(robot, "Package_settings", false);
      }
    }
    else if ( (resource == ui.resource.PACommandResource.PACommandNames_FIT_SELECTION) && !(Strings.isValid(id) && id.equals("Fit Selection")) ) {
      success = robot.selectMenu(ui.resource.PAResourceItoN.MainMenuMgr_VIEW, "View");
      if ( success ) {
        success = robot.selectMenuItem(ui.resource.PACommandResource.PACommandNames_FIT_SELECTION, "Fit Selection");
      }
    }
    else if ( (resource == ui.resource.PACommandResource.PACommandNames_CREATE_DEBUG_PORT) && Strings.isValid(id) && id.equals("Debug_create_debug_port") ) {
      success = robot.selectButton(ui.resource.PAResourceAtoD.DebugView_CREATE, "Debug_Create");
      if ( success ) {
        success = robot.selectMenuItem(ui.resource.PACommandResource.PACommandNames_CREATE_DEBUG_PORT, "Create Debug Port...");
      }
    }
    else if ( (resource == ui.resource.PACommandResource.PACommandNames_CREATE_DEBUG_CORE) && Strings.isValid(id) && id.equals("Debug_create_debug_core") ) {
      success = robot.selectButton(ui.resource.PAResourceAtoD.DebugView_CREATE, "Debug_Create");
      if ( success ) {
        success = robot.selectMenuItem(ui.resource.PACommandResource.PACommandNames_CREATE_DEBUG_CORE, "Create Debug Core...");
      }
    }
    else if ( (resource == ui.resource.PACommandResource.PACommandNames_PROJECT_SETTINGS) ) {
      success = robot.selectMenuItem(fallbackRes, "Settings...");
    }
    else if ( (resource == ui.resource.PAResourceAtoD.DeviceView_SHOW_NETS) || (resource == ui.resource.PACommandResource.PACommandNames_SHOW_IO_NETS) || (resource == ui.resource.PACommandResource.PACommandNames_FED_SHOW_UNROUTED_NETS) ) {
      success = ensureButtonState(robot, "Device_settings", true);
      if ( success ) {
        // The Nets node is selected first so its child rows exist; only the two sub-net resources
        // then pick a child row.
        success = robot.selectTree(ui.resource.PAResourceAtoD.DeviceOptionsView_LAYER_TREE, "[Layers, Design, Nets]", 2, true);
        if ( success ) {
          if (resource == ui.resource.PACommandResource.PACommandNames_SHOW_IO_NETS) {
            success = robot.selectTree(ui.resource.PAResourceAtoD.DeviceOptionsView_LAYER_TREE, "[Layers, Design, Nets, I/O Net]", 3, false);
          } else if (resource == ui.resource.PACommandResource.PACommandNames_FED_SHOW_UNROUTED_NETS) {
            success = robot.selectTree(ui.resource.PAResourceAtoD.DeviceOptionsView_LAYER_TREE, "[Layers, Design, Nets, Unrouted Net]", 3, false);
          }
          if (success) ensureButtonState(robot, "Device_settings", false);
        }
      }
    }
    else if (resource == ui.resource.FrameworkResource.HToolBar_SCROLL_TO_SELECTED_OBJECTS) {
      // A null or empty id leaves success false, so this resource with no id is never handled
      // here.
      if (Strings.isValid(id)) {
        if (id.equals("Sources_autoscroll_to_selection")) {
          success = ensureButtonState(robot, "Sources_settings", true);
          if ( success ) {
            success = robot.selectCheckBox(ui.resource.FrameworkResource.HToolBar_SCROLL_TO_SELECTED_OBJECTS, "Scroll to selected objects");
          }
          if (success) ensureButtonState(robot, "Sources_settings", false);
        }
        else if (id.equals("Device Constraints_autoscroll_to_selection")) {
          success = ensureButtonState(robot, "Device Constraints_settings", true);
          if ( success ) {
            success = robot.selectCheckBox(ui.resource.FrameworkResource.HToolBar_SCROLL_TO_SELECTED_OBJECTS, "Scroll to selected objects");
          }
          if (success) ensureButtonState(robot, "Device Constraints_settings", false);
        }
        else if (id.equals("Package Pins_autoscroll_to_selection")) {
          success = ensureButtonState(robot, "Package Pins_settings", true);
          if ( success ) {
            success = robot.selectCheckBox(ui.resource.FrameworkResource.HToolBar_SCROLL_TO_SELECTED_OBJECTS, "Scroll to selected objects");
          }
          if (success) ensureButtonState(robot, "Package Pins_settings", false);
        }
      }
    }
    else if ( (resource == ui.resource.FrameworkResource.HWorldViewOverview_SHOW_WORLD_VIEW) || (resource == ui.resource.FrameworkResource.HCornerWorldViewButton_SHOW_WORLD_VIEW) ) {
      success = robot.selectMenu(ui.resource.PAResourceItoN.MainMenuMgr_VIEW, "View");
      if ( success ) {
        success = robot.selectMenuItem(fallbackRes, "Show World View");
      }
    }
    else if (resource == ui.resource.FrameworkResource.HWorldViewOverview_HIDE_WORLD_VIEW) {
      success = robot.selectMenu(ui.resource.PAResourceItoN.MainMenuMgr_VIEW, "View");
      if ( success ) {
        success = robot.selectMenuItem(fallbackRes, "Hide World View");
      }
    }
    else if (resource == ui.resource.FrameworkResource.PropertiesView_AUTOMATICALLY_UPDATE) {
      success = ensureButtonState(robot, "Properties_settings", true);
      if ( success ) {
        success = robot.selectCheckBox(ui.resource.FrameworkResource.PropertiesView_AUTOMATICALLY_UPDATE, "Automatically update");
      }
      if (success) ensureButtonState(robot, "Properties_settings", false);
    }
    else if (resource == ui.resource.PAResourceOtoP.PackageView_PLACE_PORTS) {
      success = ensureButtonState(robot, "Package_settings", true);
      if ( success ) {
        success = robot.selectCheckBoxTree(ui.resource.PAResourceOtoP.PackageOptions_PACKAGE_OPTIONS_VISIBILITY_TREE, "[, , ]", 1, false, true, TriState.True);
      }
      if (success) ensureButtonState(robot, "Package_settings", false);
    }
    else if ( (resource == ui.resource.FrameworkResource.HPopupTitle_CLOSE) ) {
      // succeeds when there is no close button to press
      success = (robot._getAbstractButton( resource, null, false, false, true ) == null);
    }
    // fallbackRes is already known valid here, so both returns give the same success value; only
    // the success path logs and waits.
    if (success && (fallbackRes != null)) {
      HRobotUtils.message("\nSynthetica mapped '" + resource.getEnumName() + "' to '" + fallbackRes.getEnumName() + "'");
      robot._waitForIdle();
      return success;
    }
    return success;
  }

  // Returns the substitute resource mapped to the given resource, or null.
  private static HResource findSubstituteResource(HRobot robot, HResource resource) {
    if (!HResourceUtils.isValid(resource))
      return null;
    Object substitute = substitutions.get(resource);
    if (substitute != null && substitute instanceof HResource) {
      // Matched on the resource's string form; the page must be shown in the settings tree before
      // its resource can be found, so the tree is selected as a side effect of the lookup.
      if (substitute.toString().contains("PAResourceQtoS.SettingsProjectIPRepositoryPage")) {
        robot.selectTree(ui.resource.PAResourceQtoS.SettingsDialog_PROJECT_TREE, "[projectRoot, IP, Repository]", 7, false);
      }
      return (HResource) substitute;
    }
    return null;
  }

  // Returns the substitute list mapped to the given resource, or null.
  private static List findSubstituteList(HRobot robot, HResource resource) {
    if (!HResourceUtils.isValid(resource)) {
      return null;
    }
    Object subList = listSubstitutions.get(resource);
    if (subList != null && subList instanceof List) {
      return (List) subList;
    }
    return null;
  }

  // Returns the fallback resource mapped to the given resource, or null.
  private static HResource findFallbackResource(HResource resource) {
    if (!HResourceUtils.isValid(resource)) {
      return null;
    }
    final Object fallbackRes = fallbackSubstitutions.get(resource);
    if (fallbackRes != null && fallbackRes instanceof HResource) {
      return (HResource)fallbackRes;
    }
    return null;
  }

  // Returns the substitute text mapped to the key, else to the resource, or null.
  private static String findSubstituteText(HResource resource, String key) {
    if (!Strings.isValid(key)) {
      return null;
    }
    // The text key is tried first; the resource is a second chance only when the text has no
    // entry, and a resource-valued entry yields null here.
    Object substitute = substitutions.get(key);
    if ((substitute == null) && (resource != null)) {
      // we want a second chance
      substitute = substitutions.get(resource);
    }
    if (substitute != null && substitute instanceof String) {
      return (String) substitute;
    }
    
    return null;
  }

  // Returns the fallback text mapped to the key, or null.
  private static String findFallbackText(String key) {
    if (!Strings.isValid(key)) {
      return null;
    }
    Object fallbackSubTxt = fallbackSubstitutions.get(key);
    if (fallbackSubTxt != null && fallbackSubTxt instanceof String) {
      return (String) fallbackSubTxt;
    }
    
    return null;
  }
  
  /**
   * Ensure that the named button has the requested selection state.
   *
   * @param name The name of the button.
   * @param select The requested selection state.
   * @return False if the button was not found or could not be pressed, true otherwise.
   */
  private static boolean ensureButtonState(HRobot robot, String name, boolean select) {
    // Starts true so a button already in the wanted state counts as success without a click.
    boolean stateChanged = true;
    AbstractButton resultButton = robot._getAbstractButton( null, name, true, true, false );
    if (resultButton == null) {
      stateChanged = false;
    } else {
      if (resultButton.isSelected() != select) {
        // Pressing toggles the button, so it is pressed only when its state differs from the
        // request.
        stateChanged = robot.selectButton( (HResource) null, name );
      }
    }
    return stateChanged;
  }

  /**
   * The capacity of 2 only sizes the initial array; more resources still fit.
   */
  /**
   * The menu path of a command: the resources of the menus from the menu bar down, then the
   * command's own.
   */
  static List buildMenuPath(HResource[] path) {
    return listOf(path);
  }

  private static List listOf(HResource... resources) {
    List list = new ArrayList(2);
    for (HResource resource : resources) {
      list.add(resource);
    }
    return list;
  }
}
