package com.zalrora.crossplatform;

import com.daltevex.geom.Rectangle2D;

/**
 * A drawing surface in colour type {@code C} and font type {@code F}.
 */
public interface TGraphics<C, F> {

    void setPaintingForPrint(boolean paintingForPrint);

    boolean isPaintingForPrint();

    Object getNativeGraphics();

    /**
     * Pushes the whole state; {@link #restore()} pops it, dropping whatever was set in between.
     */
    void save();

    void restore();

    void setStroke(C color);

    void setFill(C color);

    void setLineWidth(double width);

    void setLineDash(double[] dash);

    void stroke(Rectangle2D rect);

    void fillText(String text, double x, double y);
}
