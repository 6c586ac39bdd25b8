/*
 * Flag that tells painters whether a rubber-band drag is in progress.
 */
package com.zalrora.treeplot;

public class RubberBand {

    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }
}
