/*
 * Runs after a LogFileViewer save. It marks the view saved and clears modification tracking on
 * every editor showing the same file. It then refreshes the view and asks the project's design
 * manager to reload its sources and notify listeners.
 */
package ui.views.codeview;

import java.util.ArrayList;

import ui.PABaseTab;
import ui.project.Project;

class ViewRefresher implements Runnable {
        final LogFileViewer view;
        final SourceFile   base;

        ViewRefresher( LogFileViewer view, SourceFile file ) {
            this.view = view;
            this.base = file;
        }

        @Override
        public void run() {
            // Locking the file view serializes this work with other synchronized calls on it, such
            // as refreshState.
            synchronized( base ) {
                if( view.getBaseTab() == null || view.getBaseTab().getWorkspace() == null ) return;
                view.setSaved(true);
                ArrayList<SourceFile> files =
                    (ArrayList<SourceFile>) view.getBaseTab().getWorkspace().findEditorsByFileName( base.getFileName() );
                // Timers stop before refreshState runs, and each matching editor's listeners are
                // re-added only afterwards.
                for( SourceFile sv : files ) {
                    sv.getEditor().resetModificationCount();
                    sv.resetFileModified();
                    sv.stopTimer();
                }
                view.refreshState();
                for( SourceFile sv : files ) {
                    sv.addListeners();
                }
                // Assumes the base tab is a PABaseTab.
                Project project = ( ( PABaseTab ) view.getBaseTab() ).getProject();
                if( project !=null  && project.getDesignMgr() != null ) {
                    project.getDesignMgr().requestRefreshSources();
                    project.getDesignMgr().notifyListeners();
                }
            }
        }
    }
