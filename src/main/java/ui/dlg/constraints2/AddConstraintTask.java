package ui.dlg.constraints2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.data.common.collections.StringVector;
import ui.data.design.ConstraintSetType;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.design.SrcImporter;
import ui.project.Project;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

/**
 * Performs the task of adding the specified constraints files.
 */
public class AddConstraintTask extends BackgroundTask {
   /**
    * Applies the chooser panel's table to the selected constraint set: set selection, removal of
    * missing files, creation and addition of new files, import of non-local files, reordering, and
    * optional activation, in that order.
    */
   private Project m_project;
   private SrcImporter fileList;
   private boolean replaceSources;
   final ConstraintsChooserPanel dialog;

   public AddConstraintTask(ConstraintsChooserPanel constraintsChooserPanel, Project project, SrcImporter fileList, boolean replaceSources) {
      dialog = constraintsChooserPanel;
      m_project = project;
      this.fileList = fileList;
      this.replaceSources = replaceSources;
   }

   public String getTaskTitle() { return "Add Constraint "; }

   public String getTaskInitialMessage() { return "Adding constraint..."; }

   public void runTask() {
      // ensure we have a runnable project
      if (m_project == null) {
         return;
      }

      // step 2 - determine the constraint set to use
      DesignGroup fs;
      if (dialog.getActiveCombo().getSelectedItem() instanceof String) {
         // get the file set if it exists and create it if it doesnt
         String name = dialog.getActiveCombo().getSelectedItem().toString();
         fs = m_project != null ? m_project.getDesignMgr().getFileSet(name) : null;
         if (fs == null && m_project != null) {
            DesignCommands.createConstraintSet(m_project, name, dialog.getConstraintSetType().getID());
            fs = m_project.getDesignMgr().getFileSet(name);
         }
      } else {
         fs = dialog.getActiveCombo().getSelectedConstraintSet();
         // The set type is adjusted only when adding without replacing and getFiles(true) is
         // empty.
         if (!replaceSources && fs != null && dialog.getFiles(true).isEmpty()) {
            ConstraintSetType setType = fs.getConstraintSetType();
            // change the set type only if it differs from the selected one
            if ((dialog.getConstraintSetType() != null) && !dialog.getConstraintSetType().equals(setType)) {
               DesignCommands.setConstraintSetType(m_project, fs, dialog.getConstraintSetType().getID());
            }
         }
      }

      // check again that we still have a Constraint Set
      if (fs == null) {
         return;
      }

      // step 3 -  remove missing files first
      if (replaceSources) {
         // Missing local and remote files are removed in separate calls; the last flag is true for
         // the local ones and false for the remote ones.
         if (!dialog.getMissingLocalFiles().isEmpty() || !dialog.getMissingRemoteFiles().isEmpty()) {
            StringVector srcPaths = new StringVector(ConstraintsChooserPanel.toAbsolutePaths(dialog.getMissingLocalFiles()));
            if (!srcPaths.isEmpty()) {
               DesignCommands.removeSource(m_project, fs, srcPaths, true);
            }
            srcPaths = new StringVector(ConstraintsChooserPanel.toAbsolutePaths(dialog.getMissingRemoteFiles()));
            if (!srcPaths.isEmpty()) {
               DesignCommands.removeSource(m_project, fs, srcPaths, false);
            }
         }
      }

      // step 4 - add the files to the constraint set (both local and remote)
      if (!dialog.getFilesNotInSet().isEmpty()) {
         final Collection files = dialog.getFilesNotInSet();
         final Iterator it = files.iterator();
         while (it.hasNext()) {
            File f = (File)it.next();
            // step 4a - create any specified files if they don't exist
            if (!f.exists()) {
               File parent = f.getParentFile();
               // A failed directory creation shows a message and ends this loop; files created so
               // far remain, and the task goes on with step 4b.
               if (parent != null && !parent.exists()) {
                  try {
                     HFileUtils.makeDirectories(parent);
                  } catch (Exception e) {
                     MessageDialogs.showTypedMessage(dialog.dialog, "Can't create: " + HFileUtils.getAbsolutePath(parent) + "", "Can't Create Directory", JOptionPane.ERROR_MESSAGE);
                     // stop creating the remaining files
                    break;
                  }
               }
               String sourceDir;
               try {
                   sourceDir = dialog.getDefaultDirectory();
               } catch (NoConstraintSetException e) {
                   // no default directory, abort the task
                   return;
               }
               // True only when the file's parent is the panel's default directory.
               boolean isInSourceDir = (parent != null && HFileUtils.compareFiles(sourceDir, parent.getAbsolutePath()));
               DesignCommands.createConstraintFile(m_project, fs, f, dialog.isCopyIntoProject(), isInSourceDir);
            }
         }
      }

      // step 4b - add files to the constraint set
      if (!dialog.getFilesNotInSet().isEmpty()) {
         // Without copying, the files are always added. With copying, they are skipped for IP-only
         // projects and projects with a reserved name.
         if (!dialog.isCopyIntoProject() || (!m_project.isIpOnlyProject() && !m_project.isReservedName())) {
            DesignCommands.addConstraintFiles(m_project, fs, dialog.getFilesNotInSet());
         }
      }

      // step 5 -  import the non-local files into the project
      if (!dialog.getNonLocalFiles().isEmpty()) {
         final ArrayList files = new ArrayList(dialog.getNonLocalFiles());
         // Overwrite is on when no importer was given or when the importer asks for it.
         DesignCommands.importSource(m_project, fs, files, true, fileList == null || fileList.isOverwrite());

         // map the imported files to the project-relative files
         Iterator iterator = files.iterator();
         for (Iterator iteratorFinal = iterator; iteratorFinal.hasNext(); ) {
            File f = (File)iteratorFinal.next();
            // Imported files are matched back by file name only, so two sources with the same name
            // map to the same file in the set.
            final File file = ConstraintsChooserPanel.findFileByName(f.getName(), fs);
            if (file != null) {
               dialog.constraintTable.replaceFile(f, file);
            }
         }
      }

      // step 6 - set the design UI file order to match the constraints table file order
      List<SourceFile> newOrderList = new ArrayList<SourceFile>();
      // The getFiles(true) order is the wanted order. Every file must be in the set by now; the
      // assert checks this only when assertions are enabled.
      for (File f : (List<File>) dialog.getFiles(true)) {
         // need to map the finalFile back to the specified SourceFile objects.
         SourceFile sf = fs.findFile(f);
         assert sf != null;
         newOrderList.add(sf);
      }

      // start with first table item and the 1st item in the new file order list
      int assetIdx = fs.getSourceFileCount();
      for (int tableIdx = 0; tableIdx < assetIdx; tableIdx++) {
         if (newOrderList.isEmpty()) {
            // all files have been positioned
            break;
         }
         if (newOrderList.indexOf(fs.getSourceFiles().get(tableIdx)) != 0) {
            moveFileToIndex(fs, newOrderList.get(0), tableIdx);
         }

         newOrderList.remove(0);
      }

      // and set the constraint set as active if set in the dialog
      if (dialog.makeActiveCheckBox.isSelected() && m_project != null) {
         DesignLoader.applyChangesToRuns(m_project, null, null, null, null, fs, null, true, false);
      }
   }

   /**
    * newIdx may range from 0 to size inclusive; any other value throws IndexOutOfBoundsException.
    * At size, nothing moves if sf is already last.
    */
   private void moveFileToIndex(DesignGroup fs, SourceFile sf, int newIdx) {
      List<SourceFile> files = fs.getSourceFiles();
      assert files.contains(sf) : "file set must already contain the file to move it";

      if (newIdx < 0 || newIdx > files.size()) {
         throw new IndexOutOfBoundsException();
      }
      if (newIdx == files.size()) {
         // moving the file to the end: place it relative to the last file
         SourceFile lastFile = files.get(files.size() - 1);
         if (!sf.equals(lastFile)) {
            DesignCommands.moveSources(m_project, fs, Collections.singleton(sf), lastFile, false);
         }
      } else {
         SourceFile targetFile = files.get(newIdx);
         // place the file relative to the file currently at the target index
         DesignCommands.moveSources(m_project, fs, Collections.singleton(sf), targetFile, true);
      }
   }
}
