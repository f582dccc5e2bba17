/*
 * Holds layout resource ids: ChoiceDialog inflates choiceLayout and CompactChoiceDialog inflates
 * compactLayout.
 */
package com.telrotro.dialog;

public final class LayoutResources {
    public static final int cellLayout;
    public static final int choiceLayout;
    public static final int compactLayout;

    static {
        cellLayout = 2131558447;
        choiceLayout = 2131558588;
        compactLayout = 2131558590;
    }
}
