// Stand-in for the maker's common library, which no registry serves.
package com.daltevex.crossplatform.swing;

import java.awt.Color;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SwingFactory {

    private static final SwingFactory INSTANCE = new SwingFactory();

    public static SwingFactory getInstance() {
        return INSTANCE;
    }

    public Color getBlack() {
        return Color.BLACK;
    }

    public Color getRed() {
        return Color.RED;
    }

    /**
     * Threads are daemons named {@code name}; idle ones above {@code corePoolSize} end after a minute.
     */
    public ThreadPoolExecutor newFixedThreadPool(final String name, final int corePoolSize, final int maximumPoolSize) {
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(), r -> {
            final Thread thread = new Thread(r, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
