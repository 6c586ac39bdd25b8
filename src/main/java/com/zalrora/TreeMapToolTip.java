package com.zalrora;

public interface TreeMapToolTip {

    enum ToolTipType {
        /** Shown on screen in a popup; drawn into the view only when it is printed. */
        Popup,
        /** Drawn into the view. */
        Painted
    }

    ToolTipType getType();
}
