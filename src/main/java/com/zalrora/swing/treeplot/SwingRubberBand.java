/*
 * Listens to mouse events to track the press point and the latest drag point. It marks the shared
 * RubberBand active while dragging and repaints the component so the band appears or disappears.
 */
package com.zalrora.swing.treeplot;

import com.daltevex.geom.Rectangle2D;
import com.zalrora.treeplot.RubberBand;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Drags out the rubber band on the component it listens to.
 */
public class SwingRubberBand extends MouseAdapter {

    private final RubberBand rubberBand = new RubberBand();
    private java.awt.Point start = new java.awt.Point();
    /**
     * Before the first press both fields are the same (0, 0) point, so the band is an empty
     * rectangle at the origin.
     */
    private java.awt.Point end = start;

    public RubberBand getRubberBand() {
        return rubberBand;
    }

    public void mousePressed(final MouseEvent e) {
        start = end = e.getPoint();
    }

    public void mouseDragged(final MouseEvent e) {
        end = e.getPoint();
        // Only motion activates the band; a press and release without a drag leave it inactive.
        rubberBand.setActive(true);
        e.getComponent().repaint();
    }

    public void mouseReleased(final MouseEvent e) {
        rubberBand.setActive(false);
        e.getComponent().repaint();
    }

    /**
     * The band in component pixels.
     */
    public Rectangle2D getRubberBandScreen() {
        // Normalised whatever the drag direction: pressing at (150, 80) and dragging to (50, 20)
        // gives x 50, y 20, width 100, height 60.
        return new Rectangle2D(Math.min(start.x, end.x), Math.min(start.y, end.y), Math.abs(end.x - start.x), Math.abs(end.y - start.y));
    }
}
