// Stand-in for the theme preview dialog of the app's modified ColorDialog library: a title, a
// preview image (or GIF) and Apply / Edit / Share / Delete buttons, each reporting to its listener.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class l extends Dialog {

    public interface j {
        void onClick(l dialog);
    }

    public interface l_2 {
        void onClick(l dialog);
    }

    public interface m {
        void onClick(l dialog);
    }

    public interface k {
        void onClick(l dialog);
    }

    private final float dp;
    private final TextView titleView;
    private final ImageView preview;
    private final TextView appliedBadge;
    private final TextView closeButton;
    private final TextView applyButton;
    private final TextView editButton;
    private final TextView shareButton;
    private final TextView deleteButton;
    private boolean showApply;
    private boolean showShare = true;
    private boolean showDelete;
    private boolean isGif;
    private String gifPath;
    private String imagePath;
    private int placeholder;
    private j applyListener;
    private l_2 editListener;
    private m shareListener;
    private k deleteListener;

    public l(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dp = context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackground(round(Color.WHITE));
        card.setPadding(px(12), px(8), px(12), px(12));

        FrameLayout top = new FrameLayout(context);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        top.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, px(40)));
        closeButton = new TextView(context);
        closeButton.setText("\u2715");
        closeButton.setTextSize(18);
        closeButton.setGravity(Gravity.CENTER);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        top.addView(closeButton, new FrameLayout.LayoutParams(px(40), px(40), Gravity.END));
        card.addView(top);

        FrameLayout previewFrame = new FrameLayout(context);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewFrame.addView(preview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, px(180)));
        appliedBadge = button("\u2713 Applied", 0xFF2ECC71);
        appliedBadge.setPadding(px(8), px(2), px(8), px(2));
        appliedBadge.setVisibility(View.GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        badgeParams.setMargins(px(6), px(6), px(6), px(6));
        previewFrame.addView(appliedBadge, badgeParams);
        card.addView(previewFrame);

        applyButton = button("Apply", 0xFF3F9FE0);
        LinearLayout.LayoutParams applyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px(44));
        applyParams.topMargin = px(12);
        card.addView(applyButton, applyParams);
        LinearLayout row = new LinearLayout(context);
        editButton = button("Edit", 0xFF9C6ADE);
        shareButton = button("Share", 0xFF2ECC71);
        deleteButton = button("Delete", 0xFFE74C3C);
        for (TextView b : new TextView[]{editButton, shareButton, deleteButton}) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, px(40), 1f);
            params.setMargins(px(3), px(8), px(3), 0);
            row.addView(b, params);
        }
        card.addView(row);

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyListener.onClick(l.this);
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.onClick(l.this);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.onClick(l.this);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onClick(l.this);
            }
        });
        setContentView(card, new LinearLayout.LayoutParams(px(320), LinearLayout.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private int px(int value) {
        return (int) (value * dp);
    }

    private GradientDrawable round(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(8 * dp);
        return drawable;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setGravity(Gravity.CENTER);
        button.setBackground(round(color));
        return button;
    }

    /** i: show the Apply button. */
    public l i(boolean show) {
        showApply = show;
        return this;
    }

    /** j: this theme is the one in use; the preview is marked "Applied". */
    public l j(boolean applied) {
        appliedBadge.setVisibility(applied ? View.VISIBLE : View.GONE);
        return this;
    }

    /** g: show the Delete button. */
    public l g(boolean show) {
        showDelete = show;
        return this;
    }

    /** s: show the close (X) button. */
    public l s(boolean show) {
        closeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** o: show the Share button. */
    public l o(boolean show) {
        showShare = show;
        return this;
    }

    /** h: a touch outside the card closes the dialog. */
    public l h(boolean cancelOnTouchOutside) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        return this;
    }

    /** n: a GIF theme shows the animated GIF at gifPath instead of the still preview. */
    public l n(boolean isGif, String gifPath) {
        this.isGif = isGif;
        this.gifPath = gifPath;
        return this;
    }

    /** v: the title. */
    public l v(String title) {
        titleView.setText(title);
        return this;
    }

    /** r: the preview image (URL, file path or asset URI) and its placeholder. */
    public l r(String imagePath, int placeholder) {
        this.imagePath = imagePath;
        this.placeholder = placeholder;
        return this;
    }

    /** k: Apply listener. */
    public l k(j listener) {
        applyListener = listener;
        return this;
    }

    /** q: Edit listener. */
    public l q(l_2 listener) {
        editListener = listener;
        return this;
    }

    /** t: Share listener. */
    public l t(m listener) {
        shareListener = listener;
        return this;
    }

    /** p: Delete listener. */
    public l p(k listener) {
        deleteListener = listener;
        return this;
    }

    @Override
    public void show() {
        applyButton.setVisibility(showApply && applyListener != null ? View.VISIBLE : View.GONE);
        editButton.setVisibility(editListener != null ? View.VISIBLE : View.GONE);
        shareButton.setVisibility(showShare && shareListener != null ? View.VISIBLE : View.GONE);
        deleteButton.setVisibility(showDelete && deleteListener != null ? View.VISIBLE : View.GONE);
        String path = isGif && gifPath != null && !gifPath.isEmpty() ? gifPath : imagePath;
        if (path != null) {
            Glide.with(getContext()).load(path).placeholder(placeholder).into(preview);
        } else if (placeholder != 0) {
            preview.setImageResource(placeholder);
        }
        super.show();
    }
}
