package com.jidesoft.tooltip.shapes;

import com.jidesoft.tooltip.BalloonShape;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.RoundRectangle2D;
import javax.swing.SwingConstants;

/*
 * Stand-in for com.jidesoft.tooltip.shapes.RoundedRectangularBalloonShape of the commercial component
 * suite, which Maven Central does not serve. A rounded rectangle with an arrow on the side given by
 * the position (SwingConstants TOP, LEFT, BOTTOM, RIGHT: the side of the owner the balloon is on);
 * the balloon fills balloonSizeRatio of the size across the arrow, the arrow base spans from
 * arrowLeftRatio to 1 - arrowRightRatio along that side and its tip is at vertexPosition.
 */
public class RoundedRectangularBalloonShape extends BalloonShape {
    private int position = SwingConstants.BOTTOM;
    private int cornerSize = 8;
    private double balloonSizeRatio = 0.8;
    private double arrowLeftRatio = 0.4;
    private double arrowRightRatio = 0.4;
    private double vertexPosition = 0.5;

    public RoundedRectangularBalloonShape() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCornerSize(int cornerSize) {
        this.cornerSize = cornerSize;
    }

    public void setBalloonSizeRatio(double ratio) {
        this.balloonSizeRatio = Math.max(0.1, Math.min(1.0, ratio));
    }

    public void setArrowLeftRatio(double ratio) {
        this.arrowLeftRatio = ratio;
    }

    public void setArrowRightRatio(double ratio) {
        this.arrowRightRatio = ratio;
    }

    public void setVertexPosition(double position) {
        this.vertexPosition = position;
    }

    private boolean vertical() {
        return position == SwingConstants.TOP || position == SwingConstants.BOTTOM;
    }

    @Override
    public Shape createOutline(Dimension size) {
        double w = size.width - 1, h = size.height - 1;
        double across = vertical() ? h : w;
        double body = across * balloonSizeRatio, arrow = across - body;
        double along = vertical() ? w : h;
        double a0 = along * arrowLeftRatio, a1 = along * (1 - arrowRightRatio), tip = along * vertexPosition;
        RoundRectangle2D rect;
        Path2D p = new Path2D.Double();
        switch (position) {
            case SwingConstants.TOP:
                rect = new RoundRectangle2D.Double(0, 0, w, body, cornerSize, cornerSize);
                p.moveTo(a0, body - 1);
                p.lineTo(tip, h);
                p.lineTo(a1, body - 1);
                break;
            case SwingConstants.LEFT:
                rect = new RoundRectangle2D.Double(0, 0, body, h, cornerSize, cornerSize);
                p.moveTo(body - 1, a0);
                p.lineTo(w, tip);
                p.lineTo(body - 1, a1);
                break;
            case SwingConstants.RIGHT:
                rect = new RoundRectangle2D.Double(arrow, 0, body, h, cornerSize, cornerSize);
                p.moveTo(arrow + 1, a0);
                p.lineTo(0, tip);
                p.lineTo(arrow + 1, a1);
                break;
            default:
                rect = new RoundRectangle2D.Double(0, arrow, w, body, cornerSize, cornerSize);
                p.moveTo(a0, arrow + 1);
                p.lineTo(tip, 0);
                p.lineTo(a1, arrow + 1);
                break;
        }
        p.closePath();
        Area a = new Area(rect);
        a.add(new Area(p));
        return a;
    }

    @Override
    public Insets getInsets(Dimension contentSize) {
        int pad = Math.max(4, cornerSize / 2);
        double across = vertical() ? contentSize.height : contentSize.width;
        int arrow = (int) Math.ceil((across + 2 * pad) / balloonSizeRatio - (across + 2 * pad));
        switch (position) {
            case SwingConstants.TOP:
                return new Insets(pad, pad, pad + arrow, pad);
            case SwingConstants.LEFT:
                return new Insets(pad, pad, pad, pad + arrow);
            case SwingConstants.RIGHT:
                return new Insets(pad, pad + arrow, pad, pad);
            default:
                return new Insets(pad + arrow, pad, pad, pad);
        }
    }
}
