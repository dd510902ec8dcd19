/*
 * Adds repository folders to the project's IP repository list. The user picks folders, and each
 * one is checked against the configured paths, ignoring case, and against the project's IP cache
 * repository. The first failing folder shows a message and aborts the whole action, so nothing is
 * applied. If every folder passes, the extended list and the chosen folders go to
 * RepositoryPanel.refreshRepositories.
 */
package ui.views.repository;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.data.coregen.IPRepositoryUtils;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

class AddRepositoryAction extends AbstractAction {
  final ViewContext2 project;
  final RepositoryPanel owner;

  AddRepositoryAction(RepositoryPanel owner, String string, Icon smallIcon, ViewContext2 project) {
    super(string, smallIcon);
    this.owner = owner;
    this.project = project;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Nothing happens while a background progress bar is active.
    if (project.checkBackgroundProgressBar())
      return;

    // Browse for repository folders
    final String[] repoPaths = FileChooserDialogs.chooseFolders((Component) project.getTopLevelFrame(), "Repositories", (String[]) null);
    // When the chooser returns null, nothing is done.
    if (repoPaths != null) {
      boolean openFiles = true;
      int numRepos = repoPaths.length;
      // Each accepted folder is appended to this same list, so the duplicate check also covers
      // folders picked together: with existing [A] and chosen [B, b], B is added and b then
      // matches B, so nothing is applied.
      ArrayList<String> paths = IPRepositoryUtils.getRepositoryPaths(project.getProject().getRepositoryConfig());
      for (int i = 0; i < numRepos; i++) {
        for (String path : paths) {
          if (path.equalsIgnoreCase(repoPaths[i])) {
            File file = new File(path);
            // Shows the File-normalised path, falling back to the raw configured path when that
            // normalised form is empty.
            String message = "'" + (file.getPath().isEmpty() ? path : file.getPath()) + "' already specified.";
            String title = "File or Directory Already Specified";
            MessageDialogs.showMessage(project.getTopLevelFrame(), message, title, 0);
            openFiles = false;
            break;
          }
        }

        if (!openFiles)
          break;

        if (owner.view.getProject().getIpCache().isIpCacheRepository(repoPaths[i])) {
          String message = "'" + repoPaths[i] + "' path is a IP Cache repository and it can not be added.";
          MessageDialogs.showMessage(project.getTopLevelFrame(), message, "IP Cache repository", 0);
          openFiles = false;
          break;
        }

        // Add the new path if not already added.
        paths.add(repoPaths[i]);
      }

      // Any rejected folder discards all folders already accepted in this run.
      if (!openFiles)
        return;

      RepositoryPanel.refreshRepositories(paths, project, repoPaths);
    }
  }
}
