/*
 * Swing action that opens a file diff dialog on two source files, parented to the owning view's
 * project tab.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.design.SourceFile;
import ui.dlg.filediff.FileDiffDialog;

class CompareFilesAction extends AbstractAction {
    
    final HierarchyView owner;
    final SourceFile leftItem;
    final SourceFile rightItem;
    
    CompareFilesAction(HierarchyView owner, String name, SourceFile leftItem, SourceFile rightItem) {
        super(name);
        this.owner = owner;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }
    
    public void actionPerformed(ActionEvent e) {
        // Both items are dereferenced here, so neither may be null; their files go to the dialog
        // left first, then right.
        FileDiffDialog fdd = new FileDiffDialog(owner.projectTab, leftItem.getFile(), rightItem.getFile());
        fdd.showDialog();
    }                    
}
