/*
 * Routes subTitle property changes to the custom subtitle label's text. Every other property
 * change, and any change arriving before the label exists, goes to the banner's original listener.
 */
package ui.utils.jide.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SubtitleChangeListener implements PropertyChangeListener {

    final TitledBannerPanel owner;

    SubtitleChangeListener(TitledBannerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (owner.subtitleLabel != null && "subTitle".equals(evt.getPropertyName())) { //$NON-NLS-1$
            owner.subtitleLabel.setText((String) evt.getNewValue());
        } else {
            owner.defaultListener.propertyChange(evt);
        }
    }
}
