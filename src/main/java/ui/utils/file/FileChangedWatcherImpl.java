/*
 * Binds an HFileChangedWatcher to one file. Its empty callbacks make it a concrete watcher that
 * acts on no change.
 */
package ui.utils.file;

import java.io.File;

import ui.utils.file.watch.HFileChangedWatcher;

/**
 * File watcher that ignores deletions and modifications.
 */
class FileChangedWatcherImpl
extends HFileChangedWatcher 
{
    FileChangedWatcherImpl(File aFile) {
        super(aFile);
    }
            
    protected void onDeleted(File aFile) {
    }

    protected void onModified(File aFile) {
    }
}
