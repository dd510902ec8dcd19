package ui.utils.jide.popup;

import com.jidesoft.animation.CustomAnimation;

/**
 * Implements the animation of the alert popup.
 *
 */
class AlertAnimation extends CustomAnimation{

	AlertAnimation(int type) {
		setType(type);
		// Only the show animation (type 0) waits 100 before starting. The hide animation starts at
		// once.
		if (type == 0) setInitDelay(100);
		setEffect(201);
		setSpeed(50);
		setSmoothness(20);
		setFunctionFade(CustomAnimation.FUNC_POW_HALF);
	}
	
}
