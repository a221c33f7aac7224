/*
 * A plain mutable pair of floats with no behaviour.
 */
package com.ng.model;

/**
 * A width (x) and height (y).
 */
public class Size {
    public float x, y;
}
