/*
 * Adapts a Graphics2D to the drawing interface with AWT colours. Stroke colour, fill colour, line
 * width and dash are held in fields and applied to the Graphics2D only when stroke or fillText
 * draws. save pushes a snapshot of those fields and the current Graphics2D onto a stack linked
 * through saved, then draws on a g.create() copy. restore disposes that copy and pops the
 * snapshot, so every restore needs an earlier save.
 */
package com.zalrora.swing.crossplatform;

import com.daltevex.geom.Rectangle2D;
import com.zalrora.crossplatform.TGraphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class SwingTGraphics implements TGraphics<Color, Font> {

    private Graphics2D g;
    private Color stroke;
    private Color fill;
    private double lineWidth = 1;
    private double[] lineDash;
    private boolean paintingForPrint;
    private SwingTGraphics saved;

    public SwingTGraphics(final Graphics2D g) {
        this.g = g;
        // Both colours start as the Graphics2D's current colour, so drawing before any setStroke
        // or setFill uses it.
        stroke = fill = g.getColor();
    }

    public void setPaintingForPrint(final boolean paintingForPrint) {
        this.paintingForPrint = paintingForPrint;
    }

    public boolean isPaintingForPrint() {
        return paintingForPrint;
    }

    public Graphics2D getNativeGraphics() {
        return g;
    }

    public void save() {
        final SwingTGraphics state = new SwingTGraphics(g);
        state.stroke = stroke;
        state.fill = fill;
        state.lineWidth = lineWidth;
        state.lineDash = lineDash;
        // Chaining the older snapshot lets nested save calls unwind in reverse order.
        state.saved = saved;
        saved = state;
        // Later drawing goes to a copy, so anything set directly on getNativeGraphics() after save
        // is thrown away with that copy.
        g = (Graphics2D) g.create();
    }

    public void restore() {
        // The copy made by save is released before switching back to its parent.
        g.dispose();
        g = saved.g;
        stroke = saved.stroke;
        fill = saved.fill;
        lineWidth = saved.lineWidth;
        lineDash = saved.lineDash;
        saved = saved.saved;
    }

    public void setStroke(final Color color) {
        stroke = color;
    }

    public void setFill(final Color color) {
        fill = color;
    }

    public void setLineWidth(final double width) {
        lineWidth = width;
    }

    public void setLineDash(final double[] dash) {
        lineDash = dash;
    }

    public void stroke(final Rectangle2D rect) {
        float[] dash = null;
        if (lineDash != null) {
            // BasicStroke takes float dash lengths; a null dash draws a solid line.
            dash = new float[lineDash.length];
            for (int i = 0; i < dash.length; i++) {
                dash[i] = (float) lineDash[i];
            }
        }
        g.setColor(stroke);
        // A new stroke is built on each call so the current width and dash always apply; the miter
        // limit is 10 and the dash phase is 0.
        g.setStroke(new BasicStroke((float) lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dash, 0));
        g.draw(new java.awt.geom.Rectangle2D.Double(rect.x, rect.y, rect.width, rect.height));
    }

    public void fillText(final String text, final double x, final double y) {
        g.setColor(fill);
        g.drawString(text, (float) x, (float) y);
    }
}
