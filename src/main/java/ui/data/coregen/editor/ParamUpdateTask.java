/*
 * Background task that pushes parameter values into the model's customizer, either a whole
 * StringPairVector or a single name and value. runTask picks the path according to which
 * constructor built the task. endTask calls finishUpdate whatever the status. The task cannot be
 * cancelled, and showProgress decides whether the progress bar appears at once.
 */
package ui.data.coregen.editor;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.StringPairVector;
import ui.views.messages.BackgroundTask;

public class ParamUpdateTask extends BackgroundTask
{
    private HACGCJModel model;
    private String        m_paramName;
    private String        value;
    private StringPairVector          target;
    private boolean               immediate     = false;

    private boolean               showProgress  = false;

    public ParamUpdateTask(HACGCJModel model, String name, String value, boolean showProgress)
    {
        super();
        this.model = model;
        m_paramName = name;
        this.value = value;


        this.showProgress = showProgress;
    }


    public ParamUpdateTask(HACGCJModel model, String name, String value, boolean isImmediate, boolean showProgress)
    {
        super();
        this.model = model;
        m_paramName = name;
        this.value = value;

        immediate = isImmediate;

        this.showProgress = showProgress;
    }


    public ParamUpdateTask(HACGCJModel model, StringPairVector target, boolean isImmediate, boolean showProgress)
    {
        super();
        this.model = model;
        this.target = target;

        immediate = isImmediate;

        this.showProgress = showProgress;
    }


    @Override
    public String getTaskTitle()
    {
        return "Updating IP";
    }


    @Override
    public String getTaskInitialMessage()
    {
        return "Updating IP Parameters...";
    }


    @Override
    public boolean canCancelTask()
    {
        return false;
    }


    @Override
    public void runTask()
    {
        // A non-null target is set only by the vector constructor, and it takes priority over the
        // single name and value.
        if (target != null)
        {
            model.getCustomizer().setParamValues(target, immediate);
        }
        else
        {
            // The first constructor leaves immediate false, so it always takes the two-argument
            // setParamValue call. The second constructor reaches the three-argument call only when
            // isImmediate is true.
            if (immediate)
            {
                model.getCustomizer().setParamValue(m_paramName, value, immediate);
            }
            else
            {
                model.getCustomizer().setParamValue(m_paramName, value);
            }
        }

    }


    @Override
    public void endTask(int status)
    {
        model.getCustomizer().finishUpdate();

    }



    @Override
    public boolean showProgressBarImmediately()
    {
        return showProgress;
    }
}
