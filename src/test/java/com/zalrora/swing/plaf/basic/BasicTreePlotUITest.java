/*
 * Tests the plot UI through a view's 200x100 component by painting it into an off-screen image and
 * checking pixels. The tests cover renderer order and hints, tooltip placement on screen and in
 * print, red timing text, a background progressive pass, the dashed rubber band, and a hover
 * tooltip driven by mouse events. JUnit creates a fresh instance, and so a fresh view, for each
 * test. Mouse events are dispatched straight to the component, so no window is needed.
 */
package com.zalrora.swing.plaf.basic;

import com.daltevex.geom.Point;
import com.zalrora.TreeMapToolTip.ToolTipType;
import com.zalrora.swing.treeplot.SwingTreePlotToolTip;
import com.zalrora.swing.treeplot.SwingTreePlotView;
import com.zalrora.treeplot.TreePlotRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BasicTreePlotUITest {

    private static final int WHITE = Color.WHITE.getRGB();
    private static final int BLACK = Color.BLACK.getRGB();

    private final SwingTreePlotView<Object, Object, Object> view = new SwingTreePlotView<>();
    private final SwingTreePlotView<?, ?, ?>.NativeComponent component = view.getNativeComponent();

    {
        // The size matches the 200x100 image, so the painted area covers every pixel the tests
        // check.
        component.setSize(200, 100);
    }

    private BufferedImage paint(final boolean print) {
        final BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        if (print) {
            component.print(g);
        } else {
            component.paint(g);
        }
        g.dispose();
        return image;
    }

    private static boolean drawnAt(final BufferedImage image, final int x, final int y) {
        // Checks the pixel 3 right and 3 down from (x, y), inside anything drawn with its top-left
        // corner there; any non-white colour counts.
        return image.getRGB(x + 3, y + 3) != WHITE;
    }

    private static TreePlotRenderer<SwingTreePlotView<Object, Object, Object>> recorder(final List<Object> painted, final String name) {
        // Records the renderer's name followed by the antialiasing hint on the Graphics2D it
        // receives, so one list captures both order and hints.
        return (g, v, progress) -> painted.add(name + ((Graphics2D) g.getNativeGraphics()).getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    }

    @Test
    public void paintsProgressiveRenderersFirstWithTheViewsHints() {
        final List<Object> painted = new ArrayList<>();
        view.setRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON));
        view.getRenderers().add(recorder(painted, "ordinary "));
        view.getProgressiveRenderers().add(recorder(painted, "progressive "));
        paint(false);
        assertEquals(Arrays.asList("progressive " + RenderingHints.VALUE_ANTIALIAS_ON, "ordinary " + RenderingHints.VALUE_ANTIALIAS_ON), painted);
    }

    @Test
    public void drawsTooltipsWhereTheyAreShown() {
        final SwingTreePlotToolTip painted = new SwingTreePlotToolTip(ToolTipType.Painted, "painted");
        view.setToolTip(painted);
        assertFalse(drawnAt(paint(false), 20, 20));
        painted.setPopupLocation(new Point(20, 20));
        assertTrue(drawnAt(paint(false), 20, 20));

        final SwingTreePlotToolTip popup = new SwingTreePlotToolTip(ToolTipType.Popup, "popup");
        popup.setPopupLocation(new Point(20, 20));
        view.setToolTip(popup);
        // A Popup tooltip is not drawn during screen painting, but it is drawn when printing.
        assertFalse(drawnAt(paint(false), 20, 20));
        assertTrue(drawnAt(paint(true), 20, 20));

        final SwingTreePlotToolTip selection = new SwingTreePlotToolTip(ToolTipType.Painted, "selection");
        selection.setPreferredLocation(new Point(100, 50));
        view.setSelectionToolTip(selection);
        assertTrue(drawnAt(paint(false), 100, 50));
    }

    @Test
    public void showsTimingInRedAtTheBottomLeft() {
        assertFalse(hasRedAtBottomLeft(paint(false)));
        view.setShowTiming(true);
        assertTrue(hasRedAtBottomLeft(paint(false)));
    }

    private static boolean hasRedAtBottomLeft(final BufferedImage image) {
        // Scans the bottom-left 40x20 block: x 0 to 39 and y 80 to 99.
        for (int x = 0; x < 40; x++) {
            for (int y = 80; y < 100; y++) {
                if (image.getRGB(x, y) == Color.RED.getRGB()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void backgroundPassDrawsIntoTheImageAndEnds() throws Exception {
        final List<Object> progress = new ArrayList<>();
        view.getProgressiveRenderers().add((g, v, p) -> {
            progress.add(p);
            final Graphics2D g2 = (Graphics2D) g.getNativeGraphics();
            g2.setColor(Color.BLUE);
            g2.fillRect(0, 0, 10, 10);
        });
        final BasicTreePlotUI ui = new BasicTreePlotUI();
        // The UI's image and progress fields are set directly, which works because this test
        // shares their package.
        ui.img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        final Timer timer = new Timer(100, null);
        timer.start();
        // Running the task on the test thread means it finishes before the asserts.
        final FutureTask task = new FutureTask(new RenderProgressiveTask(ui, ui.img, component, view, timer));
        ui.workerProgress = task;
        task.run();
        // The renderer must receive the FutureTask itself as its progress argument.
        assertEquals(Arrays.asList(task), progress);
        assertEquals(Color.BLUE.getRGB(), ui.img.getRGB(5, 5));
        // Untouched areas must be white rather than the new ARGB image's initial zero pixels.
        assertEquals(WHITE, ui.img.getRGB(50, 50));

        // An empty invokeAndWait waits until work already queued on the event thread has run. Only
        // then are the cleared progress field and the stopped timer checked.
        SwingUtilities.invokeAndWait(() -> { });
        assertNull(ui.workerProgress);
        assertFalse(timer.isRunning());
    }

    private void mouse(final int id, final int x, final int y) {
        // Arguments are the source, id, a when of 0, no modifiers, x, y, a click count of 1 and no
        // popup trigger.
        component.dispatchEvent(new MouseEvent(component, id, 0, 0, x, y, 1, false));
    }

    @Test
    public void draggingDrawsADashedBandBetweenThePointsUntilRelease() {
        // The same rectangle is dragged in both directions, so the band must come out the same
        // either way.
        for (final int[] drag : new int[][] {{50, 20, 150, 80}, {150, 80, 50, 20}}) {
            mouse(MouseEvent.MOUSE_PRESSED, drag[0], drag[1]);
            mouse(MouseEvent.MOUSE_DRAGGED, drag[2], drag[3]);
            final BufferedImage image = paint(false);
            // The top edge is black at x 52 but white at x 61 because of a dash gap. The right and
            // bottom edges are black, and the centre (100, 50) stays white because only the
            // outline is drawn.
            assertEquals(BLACK, image.getRGB(52, 20));
            assertEquals(WHITE, image.getRGB(61, 20));
            assertEquals(BLACK, image.getRGB(150, 22));
            assertEquals(BLACK, image.getRGB(52, 80));
            assertEquals(WHITE, image.getRGB(100, 50));
            mouse(MouseEvent.MOUSE_RELEASED, drag[2], drag[3]);
            // After release the band is no longer drawn.
            assertEquals(WHITE, paint(false).getRGB(52, 20));
        }
    }

    @Test
    public void paintedToolTipFollowsThePointer() {
        view.setToolTip(new SwingTreePlotToolTip(ToolTipType.Painted, "hover"));
        mouse(MouseEvent.MOUSE_MOVED, 30, 40);
        assertTrue(drawnAt(paint(false), 30, 40));
        mouse(MouseEvent.MOUSE_EXITED, 30, 40);
        // Exiting clears the location, so the next paint leaves the spot white.
        assertFalse(drawnAt(paint(false), 30, 40));
    }
}
