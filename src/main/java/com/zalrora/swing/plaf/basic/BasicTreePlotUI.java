/*
 * Paints a tree plot view's Swing component by wrapping the AWT graphics in a TGraphics and
 * running the view's renderers, then draws on top the painted tooltips, a dashed rubber-band
 * rectangle and optional timing text. When the progressive flag is on, the first paint draws
 * directly and also starts a RenderProgressiveTask on the executor, which renders the progressive
 * renderers into an off-screen image while a 100 ms Swing timer keeps repainting. Later paints
 * draw that image once the worker is done. The fields needsProgressive, workerProgress and img are
 * shared with the task classes, which update them from the worker and the event thread.
 */
package com.zalrora.swing.plaf.basic;

import com.daltevex.common.geom.Dimension;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.geom.Point;
import com.daltevex.geom.Rectangle2D;
import com.zalrora.TreeMapToolTip;
import com.zalrora.crossplatform.TGraphics;
import com.zalrora.swing.crossplatform.SwingTGraphics;
import com.zalrora.swing.plaf.TreePlotUI;
import com.zalrora.swing.treeplot.SwingTreePlotToolTip;
import com.zalrora.swing.treeplot.SwingTreePlotView;
import com.zalrora.treeplot.TreePlotRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

import javax.swing.JComponent;
import javax.swing.Timer;

public class BasicTreePlotUI extends TreePlotUI {

    public void paint(Graphics g, JComponent c) {
        final SwingTreePlotView<?, ?, ?>.NativeComponent nativeComponent = (SwingTreePlotView.NativeComponent) c;
        final SwingTreePlotView<?, ?, ?> view = nativeComponent.getTreeMapView();
        // The start time is taken before any drawing, so the optional timing text covers the whole
        // paint.
        final long start = System.currentTimeMillis();

        Graphics2D g2 = (Graphics2D) g;
        if (view.getRenderingHints() != null) {
            g2.setRenderingHints(view.getRenderingHints());
        }
        TGraphics<Color, Font> g3 = new SwingTGraphics(g2);
        g3.setPaintingForPrint(c.isPaintingForPrint());

        boolean isPaintingForPrint = false;
        // If the component class has no isPaintingForPrint method at runtime, the
        // NoSuchMethodError is swallowed and the flag stays false.
        try {
            isPaintingForPrint = nativeComponent.isPaintingForPrint();
        } catch (NoSuchMethodError e) {
            // ignore
        }

        if (progressive) {
            if (needsProgressive) {

                if (workerProgress == null) { // start worker

                    // draw immediately
                    for (TreePlotRenderer renderer : view.getProgressiveRenderers()) {
                        // No worker exists yet, so this immediate pass hands the renderers a null
                        // progress handle.
                        renderer.paint(g3, view, workerProgress);
                    }
                    for (TreePlotRenderer renderer : view.getRenderers()) {
                        renderer.paint(g3, view, workerProgress);
                    }

                    // draw in background
                    img = new BufferedImage(nativeComponent.getWidth(), nativeComponent.getHeight(), BufferedImage.TYPE_INT_ARGB);
                    // The timer repaints every 100 ms so later paints can poll the worker.
                    // ProgressDoneTask stops it on the event thread.
                    final Timer timer = new Timer(100, new RepaintActionListener(this, nativeComponent));
                    timer.start();
                    // workerProgress is assigned before execute, so the task's renderers read this
                    // same FutureTask as their progress handle.
                    workerProgress = new FutureTask(new RenderProgressiveTask(this, img, nativeComponent, view, timer));
                    _executor.execute(workerProgress);

                    needsProgressive = false;
                } else {
                    // just poll and render if worker is done
                    if (workerProgress.isDone() && img != null) {
                        final Graphics2D g2D = (Graphics2D) g3.getNativeGraphics();

                        // img keeps the size it had when the worker started. It is passed with the
                        // component's current width and height.
                        Image sImg = ComponentPainter.getInstance().getImageFactory().getSubimage(img, nativeComponent.getWidth(), nativeComponent.getHeight());
                        ComponentPainter.getInstance().getImageFactory().drawImage(g2D, sImg, 0, 0);

                        for (TreePlotRenderer renderer : view.getRenderers()) {
                            renderer.paint(g3, view, null);
                        }
                        // A cancelled worker leaves needsProgressive unchanged.
                        if (!workerProgress.isCancelled()) {
                            needsProgressive = false;
                        }
                    } else {
                        // worker is not done, render as usual
                        for (TreePlotRenderer renderer : view.getRenderers()) {
                            renderer.paint(g3, view, null);
                        }
                    }
                }

            } else {
                for (TreePlotRenderer renderer : view.getRenderers()) {
                    renderer.paint(g3, view, null);
                }

            }

        } else {

            // With progressive rendering off, both renderer lists run synchronously on every
            // paint, and progressive renderers go first so the others draw over them.
            for (TreePlotRenderer renderer : view.getProgressiveRenderers()) {
                renderer.paint(g3, view, null);
            }
            for (TreePlotRenderer renderer : view.getRenderers()) {
                renderer.paint(g3, view, null);
            }

        }

        {
            final SwingTreePlotToolTip toolTip = view.getToolTip();
            // The tooltip is drawn into the plot's own graphics only when printing or when its
            // type is Painted. Both its position and its size must be non-null.
            if (toolTip != null && (isPaintingForPrint || toolTip.getType() == TreeMapToolTip.ToolTipType.Painted)) {
                final Point tooltipPosition = toolTip.getPopupLocation();
                final Dimension tooltipDimension = toolTip.getPreferredSize(g3);
                if (tooltipPosition != null && tooltipDimension != null)
                    ComponentPainter.getInstance().paintComponent(g3, toolTip.getNativeComponent(), nativeComponent, tooltipPosition.x, tooltipPosition.y, tooltipDimension.width, tooltipDimension.height);
            }
        }

        {
            final SwingTreePlotToolTip toolTip = view.getSelectionToolTip();
            if (toolTip != null && (isPaintingForPrint || toolTip.getType() == TreeMapToolTip.ToolTipType.Painted)) {
                // The selection tooltip is placed at its preferred location, whereas the main
                // tooltip uses its popup location.
                final Point tooltipPosition = toolTip.getPreferredLocation();
                final Dimension tooltipDimension = toolTip.getPreferredSize(g3);
                if (tooltipPosition != null && tooltipDimension != null)
                    ComponentPainter.getInstance().paintComponent(g3, toolTip.getNativeComponent(), nativeComponent, tooltipPosition.x, tooltipPosition.y, tooltipDimension.width, tooltipDimension.height);
            }
        }

        if (view.getRubberBand().getRubberBand().isActive()) {
            // save and restore keep the dashed stroke settings from affecting the timing text
            // drawn later.
            g3.save();

            g3.setStroke(SwingFactory.getInstance().getBlack());
            // The pattern gives a 10-unit dash, a 2-unit gap, a 2-unit dash and a 2-unit gap,
            // which repeat as a dash-dot line.
            final double[] dashPattern = {10, 2, 2, 2};
            g3.setLineWidth(1.0); // line width
            g3.setLineDash(dashPattern); // dashed
            final Rectangle2D rect = view.getRubberBand().getRubberBandScreen();
            g3.stroke(rect);
            g3.restore();
        }

        if (view.isShowTiming()) {
            g3.setFill(SwingFactory.getInstance().getRed());
            // The baseline sits 5 pixels above the bottom edge. For a 400-pixel-high component the
            // text is drawn at x 5, y 395.
            g3.fillText((System.currentTimeMillis() - start) + " milliseconds", 5, nativeComponent.getSize().height - 5);
        }
    }

    /**
     * This is used in the executor's field initializer; getClass gives the runtime class, so a
     * subclass names the thread pool after itself.
     */
    private BasicTreePlotUI getSelf() {
        return this;
    }

    // ------------
    // Progressive
    // ------------

    private final boolean progressive = false;
    /**
     * RenderProgressiveTask sets this to true when its render took 100 ms or more.
     */
    boolean needsProgressive = true;

    private final ExecutorService _executor = SwingFactory.getInstance().newFixedThreadPool(getSelf().getClass().getSimpleName(), 0, 1);
    /**
     * This is null when no background render is in progress. ProgressDoneTask resets it to null on
     * the event thread.
     */
    FutureTask workerProgress;
    /**
     * This off-screen buffer is sized to the component when the worker starts. The worker draws
     * into it and paint copies it to the screen.
     */
    BufferedImage img;
}
