package com.zalrora.swing.treeplot;

import com.zalrora.swing.plaf.basic.BasicTreePlotUI;
import com.zalrora.treeplot.TreePlotRenderer;

import java.awt.Color;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class SwingTreePlotView<N, R, C> {

    private final List<TreePlotRenderer<SwingTreePlotView<N, R, C>>> renderers = new ArrayList<>();
    private final List<TreePlotRenderer<SwingTreePlotView<N, R, C>>> progressiveRenderers = new ArrayList<>();
    private final SwingRubberBand rubberBand = new SwingRubberBand();
    private RenderingHints renderingHints;
    private SwingTreePlotToolTip toolTip;
    private SwingTreePlotToolTip selectionToolTip;
    private boolean showTiming;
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
            setUI(new BasicTreePlotUI());
            setOpaque(true);
            setBackground(Color.WHITE);
        }

        public SwingTreePlotView<N, R, C> getTreeMapView() {
            return SwingTreePlotView.this;
        }
    }
}
