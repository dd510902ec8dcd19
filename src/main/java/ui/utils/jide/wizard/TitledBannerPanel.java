/*
 * JIDE banner panel whose subtitle is a resource-aware HTextPanel instead of a plain label. The
 * constructor swaps JIDE's property listener for a SubtitleChangeListener and keeps the old
 * listener in defaultListener for everything except subtitle updates. The subtitle font, and under
 * Synthetica the indent, come from the look and feel.
 */
package ui.utils.jide.wizard;

import com.jidesoft.dialog.BannerPanel;

import java.awt.Font;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkListener;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.panel.HTextPanel;

public class TitledBannerPanel extends BannerPanel
{
    public Font getSubTitleFont()
    {
        return SyntheticaBorders.getDefaultFont();
    }

    /**
     * Holds the listener JIDE installed; it is set by createPropertyChangeListener and receives
     * everything SubtitleChangeListener does not handle.
     */
    protected PropertyChangeListener defaultListener;

    public TitledBannerPanel(String title, String subTitle)
    {
        super(title, subTitle);

        // createPropertyChangeListener must run first: it saves the current listener into
        // defaultListener, which is then removed and replaced.
        _propertyListener = createPropertyChangeListener();
        removePropertyChangeListener(defaultListener);
        addPropertyChangeListener(_propertyListener);
    }

    HTextPanel subtitleLabel;

    protected JComponent createSubtitleLabel()
    {
        subtitleLabel = new SubtitleLabel(this, getSubtitle(), m_resource );
        return subtitleLabel;
    }

    @Override
    public int getSubTitleIndent() {
        if (HLookAndFeel.isSyntheticaLNF() == false)
            return super.getSubTitleIndent();
        // Under Synthetica, the indent matches the left inset of a default JLabel border.
        JLabel lbl = new JLabel();
        int retval = lbl.getBorder().getBorderInsets(new JLabel()).left ;
        return retval;
    }

    private HResource m_resource;
    public void setResource(HResource a_resource)
    {
        // Stored for createSubtitleLabel and also pushed to a label that has already been built.
        this.m_resource = a_resource;
        if (subtitleLabel != null) {
            subtitleLabel.setResource(a_resource);
        }
    }

    public void addSubtitleLinkListener(HyperlinkListener l) {
        // Requires the subtitle label to have been created.
        subtitleLabel.addHyperlinkListener(l);
    }

    protected PropertyChangeListener createPropertyChangeListener()
    {
        defaultListener = _propertyListener;
        return new SubtitleChangeListener(this);
    }

}
