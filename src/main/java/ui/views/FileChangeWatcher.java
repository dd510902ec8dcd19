/*
 * Forwards modification notices for the watched file to its FileStatusView, but only while that
 * view's fileWatcher field is non-null. When the field is null, both callbacks return without
 * acting.
 */
package ui.views;

import java.io.File;

import ui.utils.file.watch.HFileChangedWatcher;

class FileChangeWatcher extends HFileChangedWatcher {
    FileChangeWatcher(FileStatusView monitor, File watchedFile) {
        super(watchedFile);
        this.monitor = monitor;
    }
    
    @Override
    protected void onModified(File file) {
        if (monitor.fileWatcher == null) {
            // Monitor is disabled
            return;
        }
        monitor.handleFileModified();
    }
    
    @Override
    protected void onDeleted(File watchedFile) {
        if (monitor.fileWatcher == null) {
            // Monitor is disabled
            return;
        }
    }
    
    private final FileStatusView monitor;
}
