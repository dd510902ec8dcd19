/*
 * Loads a schematic file into a schematic view and, when anything was loaded, adds the view to the
 * owning context's view manager. Import failures and cells missing from the design are written to
 * an optional message log. Unless a Tcl file is being sourced, they are also shown in a warning
 * dialog queued on the Swing event thread.
 */
package ui.views;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.common.collections.StringVector;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.schematic.SchematicView;

class ImportSchematicRunnable implements Runnable {
    final SchematicView schematic;
    final File file;
    final StringVector messageLog;
    final ViewContext owner;

    ImportSchematicRunnable(ViewContext viewContext, SchematicView schematicView, File file, StringVector messageLog) {
       this.owner = viewContext;
       this.schematic = schematicView;
       this.file = file;
       this.messageLog = messageLog;
    }

    @Override
    public void run() {
       // The returned count is the number of cells in the file that are not found in this design;
       // zero means every cell was found.
       final int invalidCellRefs = this.schematic.restoreFile(this.file);
       // An empty schematic after the restore means the import failed, so the view is cleaned up
       // and never added.
       if (this.schematic.getSchematic().isEmpty()) {
          this.schematic.cleanup();
          final String msg = "Unable to import schematic file: " + this.file.getName();
          // The message log may be null, and then messages are only shown as dialogs.
          if (this.messageLog != null) {
             this.messageLog.pushBack(msg);
          }

          if (!HSystem.isSourcingTclFile()) {
             SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                   // Checked when the dialog runs, since the context may have died after the
                   // dialog was queued.
                   if (!owner.isDead()) {
                      MessageDialogs.showMessageDialog(owner.getTopLevelFrame(), msg, "Import Schematic", JOptionPane.WARNING_MESSAGE);
                   }

                }
             });
          }
       } else {
          this.owner.getViewManager().addView(this.schematic);
          final String msg2;
          if (invalidCellRefs > 0) {
             msg2 = "Imported schematic has cells that are not found in this design. These cells are highlighted in schematic.";
             if (this.messageLog != null) {
                this.messageLog.pushBack(msg2);
             }
          }

          if (!HSystem.isSourcingTclFile()) {
             SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                   // The dialog is queued whenever no Tcl file is being sourced, but it shows only
                   // when some cells were not found.
                   if (invalidCellRefs > 0 && !owner.isDead()) {
                      MessageDialogs.showMessageDialog(owner.getTopLevelFrame(), "Imported schematic has cells that are not found in this design. These cells are highlighted in schematic.", "Import Schematic", JOptionPane.WARNING_MESSAGE);
                   }

                }
             });
          }
       }

    }
}
