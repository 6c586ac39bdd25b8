package com.zalrora.swing.treeplot;

import com.daltevex.geom.Rectangle2D;
import com.zalrora.treeplot.RubberBand;

public class SwingRubberBand {

    private final RubberBand rubberBand = new RubberBand();
    private java.awt.Point start = new java.awt.Point();
    private java.awt.Point end = start;

    public RubberBand getRubberBand() {
        return rubberBand;
    }

    /**
     * The band in component pixels.
     */
    public Rectangle2D getRubberBandScreen() {
        return new Rectangle2D(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.abs(end.x - start.x), Math.abs(end.y - start.y));
    }
}
