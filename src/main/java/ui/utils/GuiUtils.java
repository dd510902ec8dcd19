package ui.utils;

import java.io.File;

import javax.swing.AbstractButton;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.actions.MenuItem;
import ui.data.common.ProjectSettings;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.common.HFileView;
import ui.frmwork.Command;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.frmwork.shortcut.HShortcutManager;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.resource.PAResourceKey;
import ui.resource.PAResourceKey2;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.RdiResource;
import ui.resource.ResourceStrings;
import ui.resource.ResourceStrings2;
import ui.utils.file.HFileUtils;
import ui.utils.swing.SwingUtils;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

public class GuiUtils {
  /**
   * Search directory, dir, for next available project directory building
   * name as "prefix_x". Returns array of size two, where first element is
   * if valid, the "project_x" name and ret[1] is the fully qualified file pathname.
   */
  public static String[] nextProjectName(String dir) {
    return nextUniqueName(dir, "project_");
  }

  /**
   * Search directory, dir, for next available directory based on the file prefix, fp.
   * Returns array of size two, where first element is the name assigned and ret[1] is the
   * fully qualified file pathname.
   */
  public static String[] nextUniqueName(String dir, String fp) {
    // if dir names an existing file rather than a directory,
    // use the home directory.
    File file = new File(dir);
    // A path to an existing plain file cannot hold a project directory, so the home directory is
    // used.
    if (file.exists() && !file.isDirectory())
      dir = HSystem.getHomeDir();

    String[] ret = new String[2];
    // Counts up from 1 until a name is free, e.g. project_1 and project_2 taken gives project_3;
    // the loop has no upper bound.
    for (int i=1;true;i++) {
      StringBuilder sb = new StringBuilder();
      sb.append(fp).append(Integer.toString(i));
      String fnd = dir;
      // Adds a separator only when missing, so "dir" and "dir/" give the same result.
      if (!fnd.endsWith(HFileUtils.LINUX_FILE_SEPARATOR_STR))
        fnd += HFileUtils.LINUX_FILE_SEPARATOR_STR;

      // if directory dir/project_x exists, dont use it
      fnd = fnd + sb;
      if (new File(fnd).exists())
        continue;

      // nor if the project file dir/project_x.xpr exists
      if (new File(HFileUtils.appendExtension(fnd, "xpr")).exists())
        continue;

      // make sure the file's not open either...
      if ((PlanAhead.ms_planAhead.findProject(sb.toString())) != null)
        continue;

      // ret[0] is the bare name, ret[1] the full path.
      ret[0] = sb.toString();
      ret[1] = fnd;
      break;
    }
    return ret;
  }

  /** return icon appropriate for the given file. */
  public static HIcon fileIcon(Project proj, File file) {
    // get EMI for the project so we can get file type
    if (proj != null && proj.getDesignMgr() != null) {
      // A file known to the project uses its recorded icon before any type guess.
      SourceFile sf = proj.getDesignMgr().getSourceFile(file);
      if (sf != null)
        return sf.getIcon();
    }

    // PDF files are special case.
    if (HFileView.isPDFFile(file))
      return HIcon.PDF;

    // fallback to basic file type
    return SrcFileType.fromFile(file).getIcon();
  }

  /** return true if the given file is read-only, as recorded in the project if the
    * project knows the file, else if the file is not writable.
    */
  public static boolean isReadOnlyFile(Project proj, File file) {
    // get EMI for the project so we can get file type
    if (proj != null && proj.getDesignMgr() != null) {
      // The project record wins over the file system's writable flag.
      SourceFile sf = proj.getDesignMgr().findSourceFile(file);
      if (sf != null)
          return sf.isReadOnly();
    }
    
	  return !HFileUtils.isWritable(file);
  }


  private static String pendingError = null;


  public static void throwPendingError() {
    // The pending error is cleared after this call whether or not it was thrown.
    if (Strings.isValid(pendingError))
      HSystem.throwException(pendingError);

    pendingError = null;
  }

  /**
   * Looks at ProjectSettings for task to perform at startup and runs it.
   */
  public static void applyStartupAction(BaseTab tab, boolean doClick) {
    if (tab == null)
      return;

    // ----------------------------------
    // NOTE: try to execute all startup actions in sync manner!
    // ----------------------------------

    String did = ProjectSettings.getDoClick();
    String show = ProjectSettings.getShowLayout();
    String shot = ProjectSettings.getTakeScreenCapture();
    String file = ProjectSettings.getOpenFile();
    String selTab = ProjectSettings.getSelectTab();
    String jarFile = ProjectSettings.getLoadJar();
    // Nothing to do unless at least one startup setting is set.
    if (!Strings.isValid(did) && !Strings.isValid(show) && !Strings.isValid(selTab) && !Strings.isValid(file) && !Strings.isValid(shot) && !Strings.isValid(jarFile))
      return;

    // Only one startup action runs per call, in this order of priority; each setting is cleared
    // before or after use so it does not run twice.
    if (Strings.isValid(show)) {
      ProjectSettings.getInstance().setStringValue("gui.showLayout", "");
      if (!show.equals("Clock Planning"))
        tab.getToolbarMgr().selectLayout(show);
    } else if (Strings.isValid(shot)) {
      ProjectSettings.getInstance().setStringValue("gui.takeScreenCapture", "");
      if (tab instanceof ViewContext2) {
        ViewContext2 vc = (ViewContext2)tab;
        PlanAheadTab pat = vc.getPlanAheadTab();
        BaseView view = vc.findView(shot, true);
        if (view == null)
          view = pat.getViewByTitle(shot);
        if (view != null)
          view.takeScreenCapture(true, Strings.replaceChar(shot, ' ', '_').toLowerCase() + ".png");
      }
    } else if (Strings.isValid(file)) {
      File f = new File(file);
      if (HFileUtils.isValid(f)) {
		  // The file setting stays set when the file is invalid, since the method returns before
		  // clearing it.
		  tab.getWorkspace().openFileCustom(f, false, true, 0, !HSystem.isRegressionNonRobotMode());
      } else {
        HSystem.out("File: " + HFileUtils.getAbsolutePath(f) + " doesn't exists", true);
        return;
      }
      ProjectSettings.getInstance().setStringValue("gui.openFile", "");
      return;
    } else if (Strings.isValid(selTab)) {
      ProjectSettings.getInstance().setStringValue("gui.selectTab", "");
      if (!SwingUtils.selectTab(tab.getTopLevelFrame(), selTab)) {
        if (tab instanceof ViewContext2) {
          ViewContext2 vc = (ViewContext2)tab;
          PlanAheadTab pat = vc.getPlanAheadTab();
          BaseView view = vc.findView(selTab, true);
          TabInfo ti;
          if (view != null) {
            ti = vc.getDockedKeyForView(view);
          } else {
            view = pat.getViewByTitle(selTab);
            if (view != null)
              ti = pat.getViewTypeFor(view);
            else
              return;
          }

          if (ti != null)
            pat.getWorkspaceTab().showView(ti);
        }
      }
      return;
    } else if (Strings.isValid(jarFile)) {
      HUtils.runRobot(jarFile);
      return;
    }

    // load command handlers to perform action at startup.
    CommandHandler command = tab.findCommand(did.toLowerCase());
    if (command == null && tab instanceof ViewContext)
      command = ((ViewContext)tab).getPlanAheadTab().findCommand(did.toLowerCase());
    else if (command == null && tab instanceof ViewContext2)
      command = ((ViewContext2)tab).getPlanAheadTab().findCommand(did.toLowerCase());

    // if no command handler, let's try with menuItem
    AbstractButton menuItem = tab.getMainMenuMgr().getMenuItem(did.toLowerCase());
    // An unknown command leaves gui.doClick set.
    if (command == null && menuItem == null)
      return;

    // Cleared before running so an error from an earlier run is not reported for this one.
    pendingError = null;
    ProjectSettings.getInstance().setStringValue("gui.doClick", "");

    // give priority to menu item as customized action in some cases.
    if (menuItem != null && menuItem.isEnabled()) {
      menuItem.doClick();
    } else if (command != null && command.canRunCommand()) {
      // run default command handler.
      command.runCommand();
    }
  }
  /** send click command to GUI */
  public static void runClickCommand(String cmd) {
	 CommandsProcessor.sharedInstance().execDontEchoTclCommand("set_param gui.doClick " + cmd);
  }

  /** create menu item for given command and tab. */
  public static MenuItem createMenuItem(Command command, PlanAheadTab pat) {
	 ViewContext2 vc = pat.getActiveProjectTab();
	 // Null when the tab has no active project.
	 return vc == null ? null : createMenuItem(command, vc);
  }
  /** create menu item for given command and tab. */
  public static MenuItem createMenuItem(Command command, ViewContext2 vc) {
	 if (command == null)
		return null;

	 CommandHandler handler = vc.findCommand(command);
	 // Null when the context has no handler for the command.
	 if (handler == null)
		return null;

	 MenuItem menuItem = new MenuItem(command);
	 menuItem.addActionListener(new CommandActionListener(handler));
	 menuItem.setEnabled(handler.canRunCommand());
	 menuItem.setVisible(handler.canShowCommand());
	 menuItem.setAccelerator(HShortcutManager.sharedInstance().getAccelerator(command.getKey()));
	 return menuItem;
  }

  /** Convenience method to find resource based matching key. */
  public static HResource findResource(String key) {
    HResource hResource = null;
    // Key tables are searched in this fixed order; the first match wins and null means none
    // matched.
    if (( hResource = ResourceStrings.fromKey(key))== null)
        if ((hResource = PAResourceEtoH.fromKey(key)) == null)
            if ((hResource = PAResourceKey2.findByKey(key)) == null)
                if ((hResource = ResourceStrings2.fromKey(key))== null)
                    if ((hResource = PaResourceKeysTtoZ.fromKey(key)) == null)
                        if ((hResource = PAResourceKey.fromKey(key)) == null)
                            hResource = RdiResource.findByKey(key);
    return hResource;
  }
}
