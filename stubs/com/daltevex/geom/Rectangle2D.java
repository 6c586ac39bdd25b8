// Stand-in for the maker's common library, which no registry serves.
package com.daltevex.geom;

public class Rectangle2D {

    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public Rectangle2D(final double x, final double y, final double width, final double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
