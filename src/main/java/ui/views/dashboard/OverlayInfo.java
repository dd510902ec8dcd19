package ui.views.dashboard;

import javax.swing.AbstractAction;

public class OverlayInfo
{
    private  String message;
    private  GadgetActionType kind;
    private AbstractAction action;
    private String m_caption;
    final ProjectDashboardGadget	owner;
    
    /**
     * @param owner
     */
    public OverlayInfo(ProjectDashboardGadget owner)
    {
        this.owner = owner;
    }
    
    /**
     * @return the message
     */
    public String getMessage()
    {
        return message;
    }
    /**
     * @param message the message to set
     */
    public void setMessage(String message)
    {
        this.message = message;
    }
   
    /**
     * @return the action
     */
    public AbstractAction getAction()
    {
        return action;
    }
    /**
     * @param action the action to set
     */
    public void setAction(AbstractAction action)
    {
        this.action = action;
    }
    
    /**
     * @return the kind
     */
    public GadgetActionType getKind()
    {
        return kind;
    }
    /**
     * @param kind
     */
    public void setKind(GadgetActionType kind)
    {
        this.kind = kind;
    }

    public void setCaption(String caption) {
        m_caption = caption;
    }
    
    public String getCaption() {
        return m_caption;
    }
}
