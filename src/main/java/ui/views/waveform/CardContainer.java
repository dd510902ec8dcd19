/*
 * AWT container with a CardLayout that holds the options panel's content card.
 */
package ui.views.waveform;

import java.awt.CardLayout;
import java.awt.Container;

class CardContainer extends Container {

	final WaveformOptionsPanel owner;

	CardContainer(WaveformOptionsPanel owner) {
		this.owner = owner;

		setLayout(new CardLayout());
	}

}
