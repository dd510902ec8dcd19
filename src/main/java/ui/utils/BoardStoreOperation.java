package ui.utils;

import ui.project.Project;

/**
 * Interface implemented in order to run some board store operations to be run on
 * a background thread. 
 */
interface BoardStoreOperation {
    public Object apply(Project project, Object argument);
    
    /**
     * Maps a null project to pointer 0, so project-less commands can still be called.
     */
    public static long getProjectPtr(Project project) {
        return (project != null) ? project.getCPtr() : 0;
    }
}
