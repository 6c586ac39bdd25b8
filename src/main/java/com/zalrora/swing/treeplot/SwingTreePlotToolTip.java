package com.zalrora.swing.treeplot;

import com.daltevex.common.geom.Dimension;
import com.daltevex.geom.Point;
import com.zalrora.TreeMapToolTip;
import com.zalrora.crossplatform.TGraphics;

import javax.swing.JToolTip;

public class SwingTreePlotToolTip implements TreeMapToolTip {

    private final ToolTipType type;
    private final JToolTip nativeComponent = new JToolTip();
    private Point popupLocation;
    private Point preferredLocation;

    public SwingTreePlotToolTip(final ToolTipType type, final String text) {
        this.type = type;
        nativeComponent.setTipText(text);
    }

    public ToolTipType getType() {
        return type;
    }

    public JToolTip getNativeComponent() {
        return nativeComponent;
    }

    public Dimension getPreferredSize(final TGraphics g) {
        final java.awt.Dimension size = nativeComponent.getPreferredSize();
        return new Dimension(size.width, size.height);
    }

    /**
     * Where the hover tooltip is shown, in component pixels; null while it is not.
     */
    public Point getPopupLocation() {
        return popupLocation;
    }

    public void setPopupLocation(final Point popupLocation) {
        this.popupLocation = popupLocation;
    }

    /**
     * Where the selection tooltip is shown, in component pixels; null while it is not.
     */
    public Point getPreferredLocation() {
        return preferredLocation;
    }

    public void setPreferredLocation(final Point preferredLocation) {
        this.preferredLocation = preferredLocation;
    }
}
