package ui.views.fedshapes;

import java.awt.Point;

/* Holds a pair of points. */
class PointPair {
    public Point start;
    public Point end;

    public PointPair(Point start, Point end){
        this.start = start;
        this.end = end;
    }
}
