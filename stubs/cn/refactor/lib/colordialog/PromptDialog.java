// Stand-in for ColorDialog's PromptDialog (cn.refactor.lib.colordialog): a card with a coloured
// header, a title, a message and one button. The renamed copies k and b add the button listener.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {
    /** Header colours by dialog type: info, help, wrong, success, warning. */
    private static final int[] TYPE_COLORS = {0xFF3F9FE0, 0xFF9C6ADE, 0xFFE74C3C, 0xFF2ECC71, 0xFFF39C12};

    private final View header;
    private final LinearLayout card;
    private final TextView titleView;
    private final TextView contentView;
    protected final TextView button;
    private boolean animate;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        card.setBackground(bg);
        header = new View(context);
        card.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (56 * dp)));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), 0);
        card.addView(titleView);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), 0);
        contentView.setVisibility(View.GONE);
        card.addView(contentView);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * dp));
        buttonParams.setMargins((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), (int) (16 * dp));
        card.addView(button, buttonParams);
        setType(0);
        setContentView(card, new LinearLayout.LayoutParams((int) (300 * dp), LinearLayout.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** l: the dialog type, 0 info, 1 help, 2 wrong, 3 success, 4 warning. */
    public PromptDialog l(int type) {
        setType(type);
        return this;
    }

    /**
     * The header in this stub is only a bar filled with the type's colour and has no icon in it,
     * unlike ColorDialog's PromptDialog, which also shows an icon for the dialog type in its
     * coloured header.
     */
    private void setType(int type) {
        int color = TYPE_COLORS[type >= 0 && type < TYPE_COLORS.length ? type : 0];
        float radius = 8 * getContext().getResources().getDisplayMetrics().density;
        GradientDrawable top = new GradientDrawable();
        top.setColor(color);
        top.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        header.setBackground(top);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(color);
        buttonBg.setCornerRadius(radius / 2);
        button.setBackground(buttonBg);
    }

    /** j: scale the card in when shown. */
    public PromptDialog j(boolean animate) {
        this.animate = animate;
        return this;
    }

    /** p: the title. */
    public PromptDialog p(String title) {
        titleView.setText(title);
        return this;
    }

    /** m: the message; an empty one is hidden. */
    public PromptDialog m(String content) {
        contentView.setText(content);
        contentView.setVisibility(content == null || content.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animate) {
            ScaleAnimation scale = new ScaleAnimation(0.6f, 1f, 0.6f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(200);
            card.startAnimation(scale);
        }
    }
}
