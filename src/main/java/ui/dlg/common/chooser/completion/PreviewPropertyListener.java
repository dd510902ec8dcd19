/*
 * Watches the file chooser's selected-file property. For an existing file it updates the preview
 * unless previewEnabled was cleared, which suppresses just one preview. For a non-directory it
 * adds and selects the containing directory in the recent list.
 */
package ui.dlg.common.chooser.completion;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

class PreviewPropertyListener implements PropertyChangeListener
{
    final RecentDirsPanel panel;

    PreviewPropertyListener(RecentDirsPanel panel)
    {
        this.panel = panel;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals("SelectedFileChangedProperty")){
            File file = (File) evt.getNewValue();
            if ((file == null) || !file.exists())
                return;

            if (RecentDirectories.previewEnabled)
                RecentDirectories.updatePreview(file);
            RecentDirectories.previewEnabled = true;

            if (file.isDirectory())
                return;

            RecentDirectories.addRecentDir(file, true);
        }
    }
}
