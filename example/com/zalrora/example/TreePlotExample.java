/*
 * Opens a window showing a root box and its two children as a tree plot. Everything is built on
 * the Swing event thread through invokeLater. Progressive renderers stroke the three boxes in
 * blue, and ordinary renderers then write each label in black. A popup tooltip follows the
 * pointer, a painted selection tooltip stays at a fixed point, and paint timing is shown.
 */
package com.zalrora.example;

import com.daltevex.geom.Point;
import com.daltevex.geom.Rectangle2D;
import com.zalrora.TreeMapToolTip.ToolTipType;
import com.zalrora.swing.treeplot.SwingTreePlotToolTip;
import com.zalrora.swing.treeplot.SwingTreePlotView;

import java.awt.Color;
import java.awt.RenderingHints;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a root box and its two children in a window.
 */
public class TreePlotExample {

    /**
     * LABELS[i] names BOXES[i], so both arrays must keep the same length, because the label loop
     * indexes LABELS by the index into BOXES.
     */
    private static final String[] LABELS = {"root", "left", "right"};
    /**
     * Values are x, y, width and height in component pixels; left spans x 20 to 195 and right
     * spans 205 to 380, leaving a 10-pixel gap inside root.
     */
    private static final Rectangle2D[] BOXES = {new Rectangle2D(10, 10, 380, 260), new Rectangle2D(20, 40, 175, 220), new Rectangle2D(205, 40, 175, 220)};

    public static void main(final String[] args) {
        SwingUtilities.invokeLater(() -> {
            final SwingTreePlotView<String, Object, Color> view = new SwingTreePlotView<>();
            view.setRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON));
            // Progressive renderers paint before ordinary ones, so the labels land on top of the
            // outlines.
            view.getProgressiveRenderers().add((g, v, progress) -> {
                g.setStroke(Color.BLUE);
                for (final Rectangle2D box : BOXES) {
                    g.stroke(box);
                }
            });
            view.getRenderers().add((g, v, progress) -> {
                g.setFill(Color.BLACK);
                for (int i = 0; i < BOXES.length; i++) {
                    // Each baseline sits 5 right of and 15 below its box's top-left corner; for
                    // "left" that is (25, 55).
                    g.fillText(LABELS[i], BOXES[i].x + 5, BOXES[i].y + 15);
                }
            });
            view.setToolTip(new SwingTreePlotToolTip(ToolTipType.Popup, "hover"));
            // This Painted tooltip is drawn into the view at its preferred location, (30, 70), for
            // as long as that location is non-null.
            final SwingTreePlotToolTip selection = new SwingTreePlotToolTip(ToolTipType.Painted, "selected: left");
            selection.setPreferredLocation(new Point(30, 70));
            view.setSelectionToolTip(selection);
            view.setShowTiming(true);

            final JFrame frame = new JFrame("Tree plot");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            // The view is not itself a component, so its NativeComponent is what goes into the
            // frame.
            frame.add(view.getNativeComponent());
            frame.setSize(420, 340);
            frame.setVisible(true);
        });
    }
}
