/*
 * Shares one instance that paints a Swing component into a drawing surface's native graphics, plus
 * an image helper. paintComponent casts getNativeGraphics() to an AWT Graphics, so the surface
 * must wrap one.
 */
package com.zalrora.swing.plaf.basic;

import com.zalrora.crossplatform.TGraphics;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

final class ComponentPainter {

    private static final ComponentPainter INSTANCE = new ComponentPainter();
    private final ImageFactory imageFactory = new ImageFactory();

    static ComponentPainter getInstance() {
        return INSTANCE;
    }

    ImageFactory getImageFactory() {
        return imageFactory;
    }

    void paintComponent(final TGraphics g, final Component component, final Container container,
                        final double x, final double y, final double width, final double height) {
        // Casting to int truncates toward zero, so an x of 10.9 becomes 10.
        SwingUtilities.paintComponent((Graphics) g.getNativeGraphics(), component, container, (int) x, (int) y, (int) width, (int) height);
    }

    static final class ImageFactory {

        /**
         * The top-left part, never larger than the image: the component may have been resized since it was made.
         */
        Image getSubimage(final BufferedImage image, final int width, final int height) {
            // For a 200x100 image and a request of 250x80, this returns the top-left 200x80;
            // BufferedImage.getSubimage shares pixels with the source image.
            return image.getSubimage(0, 0, Math.min(width, image.getWidth()), Math.min(height, image.getHeight()));
        }

        void drawImage(final Graphics2D g, final Image image, final int x, final int y) {
            // No ImageObserver is passed, so nothing is told about images that are still loading.
            g.drawImage(image, x, y, null);
        }
    }
}
