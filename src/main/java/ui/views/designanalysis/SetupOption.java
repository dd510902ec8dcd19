/*
 * Report sections, each with a display name returned by getName. SETUPEXTEND and HOLDEXTEND build
 * their names by prefixing "Extended " to earlier constants' names, which works because those
 * constants are initialized first. INITIALESTIMATEDCONGESTION's name differs from
 * INITIALROUTERMAXIMUM's only by a trailing space.
 */
package ui.views.designanalysis;

enum SetupOption {
    GENERAL("General Information"),
    SETUPPATHS("Setup Path Characteristics"),
    HOLDPATHS("Hold Path Characteristics"),
    SETUPEXTEND("Extended " + SETUPPATHS.getName()),
    HOLDEXTEND("Extended " + HOLDPATHS.getName()),
    LLDISTRIBUTION("Logic Level Distribution"),
    COMPLEXITY("Complexity Characteristics"),
    CONGESTION("Congestion"),
    PLACEDMAXIMUM("Placer Final"),
    SLRNETCROSSING("SLR Net Crossing"),
    PLACEDTILEVERTICAL("Placed Tile Based (V)"),
    PLACEDTILEHORIZONTAL("Placed Tile Based (H)"),
    INITIALROUTERMAXIMUM("Initial Estimated Router Congestion"),
    INITIALESTIMATEDCONGESTION("Initial Estimated Router Congestion "),
    EFFECTIVEROUTERCONGESTION("Router Initial Congestion"),
    ROUTERMAXIMUM("Router Final");

    private String m_name;

    SetupOption(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }
}
