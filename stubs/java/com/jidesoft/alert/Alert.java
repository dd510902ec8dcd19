package com.jidesoft.alert;

import com.jidesoft.animation.CustomAnimation;
import com.jidesoft.popup.JidePopup;

/*
 * Stand-in for com.jidesoft.alert.Alert of the commercial component suite, which Maven Central does
 * not serve. A popup notice; the show and hide animations are kept with it.
 */
public class Alert extends JidePopup {
    private CustomAnimation showAnimation;
    private CustomAnimation hideAnimation;

    public Alert() {
    }

    public CustomAnimation getShowAnimation() {
        return showAnimation;
    }

    public void setShowAnimation(CustomAnimation showAnimation) {
        this.showAnimation = showAnimation;
    }

    public CustomAnimation getHideAnimation() {
        return hideAnimation;
    }

    public void setHideAnimation(CustomAnimation hideAnimation) {
        this.hideAnimation = hideAnimation;
    }
}
