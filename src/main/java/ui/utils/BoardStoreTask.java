/*
 * Adapts a BoardStoreOperation to a BackgroundTask: the constructor captures the operation with
 * its project and argument, runTask applies it and keeps the return value, and getResult reads
 * that value back. BoardStoreUtils runs it through a TaskDialog, which is given the stored title
 * and first message.
 */
package ui.utils;

import ui.project.Project;
import ui.views.messages.BackgroundTask;

/**
 * Methods within this class should only be used as background tasks. They should
 * not be used on the GUI thread. 
 */
class BoardStoreTask extends BackgroundTask {
    private BoardStoreOperation operation;
    private Object argument;
    private Project m_project;
    private String title;
    private String initialMessage;
    
    private Object result;
    
    BoardStoreTask(BoardStoreOperation operation, Object argument, Project project, 
        String title, String initialMessage) {
        this.operation = operation;
        this.argument = argument;
        this.m_project = project;
        this.title = title;
        this.initialMessage = initialMessage;
    }
    
    @Override
    public String getTaskTitle() {        
        return title;
    }
    
    @Override
    public String getTaskInitialMessage() {
        return this.initialMessage;
    }
    
    @Override
    public void runTask() {
        super.runTask();
        // result stays null until apply returns, and the operations shown here always return null.
        result = operation.apply(m_project, argument);
    }
    
    public Object getResult() {
        return this.result;
    }
    
    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
