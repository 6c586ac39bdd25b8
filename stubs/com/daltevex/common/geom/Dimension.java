// Stand-in for the maker's common library, which no registry serves.
package com.daltevex.common.geom;

public class Dimension {

    public final double width;
    public final double height;

    public Dimension(final double width, final double height) {
        this.width = width;
        this.height = height;
    }
}
