package com.jidesoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.painter.SyntheticaPainter;

/*
 * Stand-in for com.jidesoft.plaf.synthetica.SyntheticaJidePainter of the commercial component suite,
 * which Maven Central does not serve. The painter of the suite's components under the Synthetica look
 * and feel; subclasses paint with the Synthetica style keys and images it inherits.
 */
public class SyntheticaJidePainter extends SyntheticaPainter {
    public SyntheticaJidePainter() {
    }
}
