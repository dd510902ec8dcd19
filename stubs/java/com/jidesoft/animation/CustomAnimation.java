package com.jidesoft.animation;

import java.awt.Point;

/*
 * Stand-in for com.jidesoft.animation.CustomAnimation of the commercial component suite, which Maven
 * Central does not serve. The settings of how a popup appears or disappears: type (show/hide),
 * effect, speed, smoothness, delay, fade function and the start and end points of a move. Popups of
 * this stand-in appear and disappear at once; the settings are kept for them to read.
 */
public class CustomAnimation {
    public static final int TYPE_ENTRANCE = 0;
    public static final int TYPE_EXIT = 1;
    public static final int FUNC_LINEAR = 0;
    public static final int FUNC_POW_HALF = 5;

    private int type;
    private int effect;
    private int speed;
    private int smoothness;
    private int initDelay;
    private int functionFade;
    private Point startLocation;
    private Point endLocation;

    public CustomAnimation() {
    }

    public CustomAnimation(int type, int effect, int speed, int smoothness) {
        this.type = type;
        this.effect = effect;
        this.speed = speed;
        this.smoothness = smoothness;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSmoothness() {
        return smoothness;
    }

    public void setSmoothness(int smoothness) {
        this.smoothness = smoothness;
    }

    public int getInitDelay() {
        return initDelay;
    }

    public void setInitDelay(int initDelay) {
        this.initDelay = initDelay;
    }

    public int getFunctionFade() {
        return functionFade;
    }

    public void setFunctionFade(int functionFade) {
        this.functionFade = functionFade;
    }

    public Point getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(Point startLocation) {
        this.startLocation = startLocation;
    }

    public Point getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(Point endLocation) {
        this.endLocation = endLocation;
    }
}
