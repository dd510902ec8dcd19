/*
 * Holds four lists, each created with a capacity of two and tied to an owning ArcSet; clear
 * empties all four at once so they can be refilled without being allocated again.
 */
package ui.data.fed.coords;

import java.util.ArrayList;

/**
 * Four reusable lists for collecting results; they are cleared together.
 */

public class ResultBuffers {

    ArrayList first;
    ArrayList second;
    ArrayList third;
    ArrayList fourth;

    final ArcSet owner;

    public ResultBuffers(ArcSet owner) {
        this.owner = owner;
        first = new ArrayList(2);
        second = new ArrayList(2);
        third = new ArrayList(2);
        fourth = new ArrayList(2);
    }

    public void clear() {
        first.clear();
        second.clear();
        third.clear();
        fourth.clear();
    }
}
