/*
 * Stand-in for de.javasoft.synthetica.plain.SyntheticaPlainLookAndFeel, the plain theme of the
 * Synthetica look and feel: the stand-in SyntheticaLookAndFeel (the JDK's Nimbus) under the
 * theme's name. Written from the project's callers.
 */
package de.javasoft.synthetica.plain;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

public class SyntheticaPlainLookAndFeel extends SyntheticaLookAndFeel {

    @Override
    public String getID() {
        return "SyntheticaPlainLookAndFeel";
    }

    @Override
    public String getName() {
        return "Synthetica Plain Look and Feel";
    }
}
