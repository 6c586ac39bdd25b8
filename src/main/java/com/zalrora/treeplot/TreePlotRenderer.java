package com.zalrora.treeplot;

import com.zalrora.crossplatform.TGraphics;

import java.util.concurrent.Future;

public interface TreePlotRenderer<V> {

    /**
     * @param progress the background pass under way, or null
     */
    void paint(TGraphics g, V view, Future progress);
}
