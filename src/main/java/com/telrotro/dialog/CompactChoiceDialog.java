/*
 * A one-choice form of the choice dialog. onCreate inflates the compact layout, puts the stored
 * background on its single container and the stored icon in place, and sends taps on both the
 * container and the ripple to one ChoiceListener. The setters must run before the dialog is shown,
 * since onCreate reads their fields only once. When animation is on, the enter and exit animations
 * run on the window content, and dismiss closes the window only after the exit animation ends.
 */
package com.telrotro.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.balysv.materialripple.MaterialRippleLayout;

public class CompactChoiceDialog extends AlertDialog implements OnClickListener{
	private LinearLayout secondContainer;
	private ImageView iconView;
	private View contentView;
	private View backgroundView;
	private ChoiceListener listener;
	private int backgroundColor;
	private boolean animated;
	private AnimationSet enterAnimation;
	private AnimationSet exitAnimation;
	private Drawable firstBackground;
	private int itemIndex;
	private Context context;
	private MaterialRippleLayout firstRipple;
	private View footerView;

	private int imageResId;

	public CompactChoiceDialog(Context context) {
		this(context, 0);
	}

	public CompactChoiceDialog(Context context, int theme) {

		// A theme of 0 falls back to the shared dialog theme from StyleResources.
		super(context, theme != 0 ? theme : StyleResources.dialogTheme);
		this.context = context;


		initAnimations();
	}

	/**
	 * Goes straight to AlertDialog's dismiss so the overridden dismiss, and with it the exit
	 * animation, is not triggered again.
	 */
	private void finishDismiss() {
		super.dismiss();
	}

	private void dismissAnimated(boolean v) {
		if (v) {
			contentView.startAnimation(exitAnimation);
		}
		else {
			super.dismiss();
		}
	}

	private void initAnimations() {
		enterAnimation = AnimationFactory.createEnterAnimation(getContext());
		exitAnimation = AnimationFactory.createExitAnimation(getContext());
		attachAnimationListener();
	}

	private void attachAnimationListener() {
		exitAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation p1) {
					// Posting moves the real close to a later turn of the content view's message
					// queue, out of the animation callback.
					contentView.post(new Runnable(){
							@Override
							public void run() {
								finishDismiss();
							}

						});
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationStart(Animation animation) {
				}

			});
	}

	@Override
	public void onClick(View p1) {
		p1.getId();
	}

	/**
	 * Silences lint's API-level warnings for this method only; it has no effect at run time.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		View container = View.inflate(getContext(), LayoutResources.compactLayout, null);
		setContentView(container);

		contentView = getWindow().getDecorView().findViewById(android.R.id.content);
		backgroundView = container.findViewById(ViewIds.backgroundView);
		firstRipple = container.findViewById(ViewIds.firstRippleView);
		iconView = container.findViewById(ViewIds.iconView);
		iconView.setImageResource(imageResId);
		footerView = container.findViewById(ViewIds.footerView);
		// The field named secondContainer holds the layout's containerView, and it gets the
		// drawable passed to setFirstBackground.
		secondContainer = container.findViewById(ViewIds.containerView);

		secondContainer.setBackgroundDrawable(firstBackground);

		bindViews();

		// listener must be set before any tap, or these handlers throw NullPointerException. The
		// container reports 0 and the ripple reports itemIndex.
		secondContainer.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1) {
					listener.onChoice(CompactChoiceDialog.this,0);
				}
			});

		firstRipple.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1) {
					listener.onChoice(CompactChoiceDialog.this, itemIndex);
				}
			});

		applyBackground();
	}

	private void bindViews() {

	}

	private void applyBackground() {
		if (backgroundColor == 0) return;

		// Of the eight radii, only the top-left and top-right pairs get the converted 6 dp, so
		// only the top edge is rounded.
		int c = DensityUtils.dpToPx(getContext(), 6.0F);
		float[] bgRadius = {
			(float)c,
			(float)c,
			(float)c,
			(float)c,
			(float)0,
			(float)0,
			(float)0,
			(float)0
		};
		RoundRectShape shape = new RoundRectShape(bgRadius, null, null);
		ShapeDrawable sd = new ShapeDrawable(shape);
		sd.getPaint().setColor(backgroundColor);
		sd.getPaint().setStyle(Paint.Style.FILL);
		backgroundView.setBackgroundDrawable(sd);
	}

	@Override
	protected void onStart() {
		super.onStart();
		startEnterAnimation(animated);
	}

	private void startEnterAnimation(boolean animated) {
		if (animated) {
			contentView.startAnimation(enterAnimation);
		}
	}
	@Override
	public void setTitle(CharSequence title) {

	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getText(titleId));
	}

	public static interface ChoiceListener {
		void onChoice(CompactChoiceDialog dialog, int itemIndex);
	}


	@Override
	public void dismiss() {
		dismissAnimated(animated);
	}

	/**
	 * Returns the dialog for chaining; setFirstBackground and setImageResId return nothing.
	 */
	public CompactChoiceDialog setListener(ChoiceListener choiceListener) {
		this.listener = choiceListener;
		return this;
	}

	public void setFirstBackground(Drawable firstBackground) {
		this.firstBackground = firstBackground;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}



}
