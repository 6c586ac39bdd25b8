/*
 * Renders the view's progressive renderers into the shared off-screen image on an executor thread.
 * It records whether the render was slow enough to need progressive drawing again, then passes
 * completion to ProgressDoneTask on the Swing event thread.
 */
package com.zalrora.swing.plaf.basic;

import com.zalrora.swing.crossplatform.SwingTGraphics;
import com.zalrora.swing.treeplot.SwingTreePlotView;
import com.zalrora.treeplot.TreePlotRenderer;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

class RenderProgressiveTask implements Callable {

    final BufferedImage workingImage;
    final SwingTreePlotView.NativeComponent nativeComponent;
    final SwingTreePlotView<?, ?, ?> view;
    final Timer timer;
    final BasicTreePlotUI treePlotUI;

    RenderProgressiveTask(final BasicTreePlotUI treePlotUI,
                          final BufferedImage image,
                          final SwingTreePlotView.NativeComponent component,
                          final SwingTreePlotView<?, ?, ?> view,
                          final Timer timer) {
        this.workingImage = image;
        this.nativeComponent = component;
        this.view = view;
        this.timer = timer;
        this.treePlotUI = treePlotUI;
    }

    public Object call() throws Exception {
        try {
            Graphics2D g = workingImage.createGraphics();
            SwingTGraphics tg = new SwingTGraphics(g);

            // draw in background
            g.setBackground(nativeComponent.getBackground());
            // The image is cleared to the component's background colour first, so nothing from an
            // earlier render shows through.
            g.clearRect(0, 0, treePlotUI.img.getWidth(), treePlotUI.img.getHeight());
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);

            g.setFont(nativeComponent.getFont());

            g.setClip(new Rectangle(0, 0, workingImage.getWidth(), workingImage.getHeight()));
            long start = System.currentTimeMillis();
            for (TreePlotRenderer renderer : view.getProgressiveRenderers()) {
                // The renderers receive the UI's current FutureTask, which is the one wrapping
                // this call.
                renderer.paint(tg, view, treePlotUI.workerProgress);
            }

            long end = System.currentTimeMillis();
            // A render of 100 ms or more marks the view as still needing progressive drawing. For
            // example, 150 ms gives true and 40 ms gives false.
            treePlotUI.needsProgressive = (end - start) > 99;

            g.dispose();
            // invokeLater moves the field reset, repaint and timer stop onto the event thread,
            // where paint reads them.
            SwingUtilities.invokeLater(new ProgressDoneTask(this, nativeComponent, timer));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
