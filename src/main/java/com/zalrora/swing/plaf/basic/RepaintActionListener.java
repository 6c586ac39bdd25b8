/*
 * Timer listener that repaints the tree plot component on each tick, so paint polls the background
 * render while it runs; the timer's 100 ms delay sets the polling rate.
 */
package com.zalrora.swing.plaf.basic;

import com.zalrora.swing.treeplot.SwingTreePlotView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepaintActionListener implements ActionListener {

    final SwingTreePlotView.NativeComponent nativeComponent;
    final BasicTreePlotUI treePlotUI;

    RepaintActionListener(final BasicTreePlotUI treePlotUI,
                          final SwingTreePlotView.NativeComponent component) {
        this.nativeComponent = component;
        this.treePlotUI = treePlotUI;
    }

    public void actionPerformed(ActionEvent evt) {
        nativeComponent.repaint();
    }
}
