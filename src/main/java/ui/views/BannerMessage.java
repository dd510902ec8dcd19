package ui.views;

import java.awt.Color;

import javax.swing.border.Border;

import ui.actions.TclAware;
import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;

/**
 * A single entry shown in a stale banner.
 */
public class BannerMessage implements TclAware, ResourceHolder
{
    /**
     * One banner entry: with an action it is shown as a hyperlink button, without one as a plain
     * label.
     */
    private String comment;  // comment for the action to be presented on the banner
    private BannerAction action; // banner action to be presented for this entry, or null
    private HResource m_resource;
    private boolean tclRequired;
    private Color m_color;
    private Border border;

    /**
     * Construct a new message item with the given comment,
     * resource, and action.
     *
     * @param comment the banner action's message
     * @param action the banner action
     * @param resource the resource related to the banner action
     */
    public BannerMessage(String comment, BannerAction action, HResource resource)
    {
        this.comment = comment;
        this.action = action;
        // New messages require Tcl by default; StaleBanner passes this flag to setHyperlinkMode.
        this.tclRequired = true;

        setResource(resource);
    }

    /**
     * Construct a new message with the given comment and resource.
     *
     * @param comment the messages comment
     * @param resource the resource related to the banner action
     */
    public BannerMessage(String comment, HResource resource)
    {
        // A message built this way has no action, so the banner renders it as a label.
        this(comment, null, resource);
    }

    /**
     * Returns true if this message has an action, otherwise false.
     *
     * @return true if there is an action, otherwise false
     */
    public boolean hasAction()
    {
        return action != null;
    }

    /**
     * Returns the action associated with this message.
     *
     * @return the action
     */
    public BannerAction getAction()
    {
        return action;
    }

    /**
     * Returns the comment associated with this message.
     *
     * @return the comment
     */
    public String getComment()
    {
        return comment;
    }

    /**
     * Sets the comment associated with this message.
     * @param newComment the comment associated with this message.
     */
    public void setComment(String newComment)
    {
        this.comment = newComment;
    }

    /**
     * Sets the resource associated with this message.
     *
     * @param resource the resource
     */
    @Override
    public void setResource(HResource resource)
    {
         m_resource = resource;
    }

    /**
     * Returns the resource associated with this action.
     *
     * @return the resource
     */
    @Override
    public HResource getResource()
    {
        return m_resource;
    }

    /**
     * Returns true if this message requires Tcl; otherwise
     *  false.
     *
     * @return true if message requires tcl
     */
    @Override
    public boolean requiresTcl()
    {
        return tclRequired;
    }

    /**
     * Sets whether this message requires Tcl.
     *
     * @param tclRequired true if message requires tcl; otherwise false
     */
    @Override
    public void setRequiresTcl(boolean tclRequired)
    {
        this.tclRequired = tclRequired;
    }

    /**
     * Only used for entries without an action; null keeps the default text color.
     */
    public void setColor(Color color)
    {
        this.m_color = color;
    }

    public Color getColor()
    {
        return m_color;
    }

    /**
     * Null makes the banner fall back to its default padding.
     */
    public void setBorder(Border border)
    {
        this.border = border;
    }

    public Border getBorder()
    {
        return border;
    }
}
