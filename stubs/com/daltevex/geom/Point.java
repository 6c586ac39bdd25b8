// Stand-in for the maker's common library, which no registry serves.
package com.daltevex.geom;

public class Point {

    public final double x;
    public final double y;

    public Point(final double x, final double y) {
        this.x = x;
        this.y = y;
    }
}
