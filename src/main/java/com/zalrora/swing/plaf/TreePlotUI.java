/*
 * Base type for plot UI delegates; adds nothing to ComponentUI.
 */
package com.zalrora.swing.plaf;

import javax.swing.plaf.ComponentUI;

public abstract class TreePlotUI extends ComponentUI {
}
