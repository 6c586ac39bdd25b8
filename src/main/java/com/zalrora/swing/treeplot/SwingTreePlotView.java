/*
 * Holds what a plot is painted with: two renderer lists, rendering hints, hover and selection
 * tooltips, a timing flag and a rubber band. It also owns NativeComponent, the JComponent placed
 * in a window, whose installed BasicTreePlotUI does the painting. The component forwards mouse
 * events to the rubber band and to a hover listener that moves the hover tooltip. Setters only
 * store values and do not repaint. The lists are returned live, so callers add renderers to them
 * directly.
 */
package com.zalrora.swing.treeplot;

import com.daltevex.geom.Point;
import com.zalrora.TreeMapToolTip;
import com.zalrora.swing.plaf.basic.BasicTreePlotUI;
import com.zalrora.treeplot.TreePlotRenderer;

import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.Popup;
import javax.swing.PopupFactory;

public class SwingTreePlotView<N, R, C> {

    /**
     * Ordinary renderers, each called with this view; the tests show they run after the
     * progressive ones.
     */
    private final List<TreePlotRenderer<SwingTreePlotView<N, R, C>>> renderers = new ArrayList<>();
    private final List<TreePlotRenderer<SwingTreePlotView<N, R, C>>> progressiveRenderers = new ArrayList<>();
    private final SwingRubberBand rubberBand = new SwingRubberBand();
    private RenderingHints renderingHints;
    private SwingTreePlotToolTip toolTip;
    private SwingTreePlotToolTip selectionToolTip;
    private boolean showTiming;
    /**
     * Must stay below rubberBand: field initialisers run in order, and the NativeComponent
     * constructor registers rubberBand. A null listener would be silently ignored by AWT.
     */
    private final NativeComponent nativeComponent = new NativeComponent();

    public List<TreePlotRenderer<SwingTreePlotView<N, R, C>>> getRenderers() {
        return renderers;
    }

    /**
     * Renderers painted before {@link #getRenderers()}.
     */
    public List<TreePlotRenderer<SwingTreePlotView<N, R, C>>> getProgressiveRenderers() {
        return progressiveRenderers;
    }

    public RenderingHints getRenderingHints() {
        return renderingHints;
    }

    public void setRenderingHints(final RenderingHints renderingHints) {
        this.renderingHints = renderingHints;
    }

    public SwingTreePlotToolTip getToolTip() {
        return toolTip;
    }

    public void setToolTip(final SwingTreePlotToolTip toolTip) {
        this.toolTip = toolTip;
    }

    public SwingTreePlotToolTip getSelectionToolTip() {
        return selectionToolTip;
    }

    public void setSelectionToolTip(final SwingTreePlotToolTip selectionToolTip) {
        this.selectionToolTip = selectionToolTip;
    }

    public SwingRubberBand getRubberBand() {
        return rubberBand;
    }

    public boolean isShowTiming() {
        return showTiming;
    }

    public void setShowTiming(final boolean showTiming) {
        this.showTiming = showTiming;
    }

    public NativeComponent getNativeComponent() {
        return nativeComponent;
    }

    public class NativeComponent extends JComponent {

        NativeComponent() {
            // Painting is delegated to the UI delegate installed here.
            setUI(new BasicTreePlotUI());
            // An opaque component gets nothing painted behind it, so its UI must cover the whole
            // area; the tests expect empty areas to be white.
            setOpaque(true);
            setBackground(Color.WHITE);
            addMouseListener(rubberBand);
            addMouseMotionListener(rubberBand);
            final MouseAdapter hover = new MouseAdapter() {
                // The popup currently on screen, or null.
                private Popup popup;

                public void mouseMoved(final MouseEvent e) {
                    moveToolTip(e, new Point(e.getX(), e.getY()));
                }

                public void mouseExited(final MouseEvent e) {
                    // A null location means the pointer has left: a Painted tooltip vanishes on
                    // the next repaint, and a popup is hidden and not reopened.
                    moveToolTip(e, null);
                }

                /**
                 * A Painted tooltip is repainted by the UI; a Popup one is shown on screen.
                 */
                private void moveToolTip(final MouseEvent e, final Point location) {
                    // Without a hover tooltip, pointer movement is ignored.
                    if (toolTip == null) {
                        return;
                    }
                    // The location is stored for both types; the tests show a Painted tooltip
                    // drawn there, and a Popup tooltip drawn there only when printing.
                    toolTip.setPopupLocation(location);
                    // Any open popup closes first, so each move replaces it rather than stacking.
                    // This also clears a popup left by an earlier Popup tooltip after a switch to
                    // Painted.
                    if (popup != null) {
                        popup.hide();
                        popup = null;
                    }
                    if (toolTip.getType() == TreeMapToolTip.ToolTipType.Painted) {
                        repaint();
                    } else if (location != null) {
                        // The popup shows the tooltip's JToolTip at the pointer's screen position.
                        popup = PopupFactory.getSharedInstance().getPopup(NativeComponent.this, toolTip.getNativeComponent(), e.getXOnScreen(), e.getYOnScreen());
                        popup.show();
                    }
                }
            };
            addMouseListener(hover);
            addMouseMotionListener(hover);
        }

        /**
         * Lets UI code reach the owning view from the component.
         */
        public SwingTreePlotView<N, R, C> getTreeMapView() {
            return SwingTreePlotView.this;
        }
    }
}
