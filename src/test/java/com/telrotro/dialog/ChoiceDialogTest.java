/*
 * Shows ChoiceDialog and CompactChoiceDialog on a plain activity, taps their choice views and
 * records what the listeners report, in order, in `picks`. Another test checks that the compact
 * dialog puts the given drawable on its choice view. The last test checks that the id constants
 * the dialogs use resolve to the expected resource entry names.
 */
package com.telrotro.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChoiceDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Listener calls in the order they happened, compared as a string.
     */
    private final List<String> picks = new ArrayList<>();

    @Test
    public void showsBothChoicesAndReportsTheOneTapped() {
        ChoiceDialog dialog = new ChoiceDialog(activity)
                .setFirstListener((d, i) -> picks.add("first " + i))
                .setSecondListener((d, i) -> picks.add("second " + i));
        dialog.show();
        View first = dialog.findViewById(ViewIds.containerView);
        View second = dialog.findViewById(ViewIds.secondContainerView);
        assertTrue(first.isShown() && second.isShown());
        second.performClick();
        first.performClick();
        dialog.dismiss();
        // The listeners report in tap order, and each passes 0 as its index.
        assertEquals("[second 0, first 0]", picks.toString());
        // After dismiss the dialog no longer shows.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void compactDialogPutsItsBackgroundOnTheChoiceItReports() {
        ColorDrawable background = new ColorDrawable(0xFFFF0000);
        CompactChoiceDialog dialog = new CompactChoiceDialog(activity).setListener((d, i) -> picks.add("only " + i));
        dialog.setFirstBackground(background);
        dialog.show();
        View choice = dialog.findViewById(ViewIds.containerView);
        // The drawable must be the same instance that was passed in, not a copy.
        assertSame(background, choice.getBackground());
        choice.performClick();
        assertEquals("[only 0]", picks.toString());
    }

    @Test
    public void numericIdsInTheCodeStillNameTheirResources() {
        Resources res = activity.getResources();
        // Each id's entry name is compared in order with the list below. The check holds only
        // while the resource table keeps assigning these numbers.
        int[] ids = {LayoutResources.cellLayout, LayoutResources.choiceLayout, LayoutResources.compactLayout,
                DrawableResources.dialogBackground, StyleResources.dialogTheme, 2131166075};
        assertEquals(Arrays.asList("choice_dialog_cell", "choice_dialog", "choice_dialog_compact",
                        "choice_dialog_background", "ChoiceDialogTheme", "diy_key_text_size_base"),
                Arrays.stream(ids).mapToObj(res::getResourceEntryName).collect(Collectors.toList()));
    }
}
