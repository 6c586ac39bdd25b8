/*
 * Runs on the Swing event thread after a background render finishes. It clears workerProgress so a
 * later paint can start a new worker, repaints the component and stops the polling timer.
 */
package com.zalrora.swing.plaf.basic;

import com.zalrora.swing.treeplot.SwingTreePlotView;

import javax.swing.Timer;

class ProgressDoneTask implements Runnable {

    final SwingTreePlotView.NativeComponent nativeComponent;
    final Timer timer;
    final RenderProgressiveTask renderTask;

    ProgressDoneTask(final RenderProgressiveTask renderTask,
                     final SwingTreePlotView.NativeComponent component,
                     final Timer timer) {
        this.nativeComponent = component;
        this.timer = timer;
        this.renderTask = renderTask;
    }

    public void run() {
        renderTask.treePlotUI.workerProgress = null;
        nativeComponent.repaint();
        timer.stop();
    }

}
