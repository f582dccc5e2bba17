/*
 * A two-row choice dialog. onCreate inflates the choice layout and applies the icon and the two
 * row backgrounds that the setters stored earlier, so those setters must run before the dialog is
 * shown. It then wires each row's container and ripple to that row's listener. onStart can play an
 * enter animation on the window content. dismiss either closes at once or plays the exit
 * animation, and that animation's end listener does the real close.
 */
package com.telrotro.dialog;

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

public class ChoiceDialog extends AlertDialog implements OnClickListener{
	private LinearLayout firstContainer;
	private LinearLayout secondContainer;
	private ImageView iconView;
	private View contentView;
	private View backgroundView;
	private Drawable secondBackground;
	private FirstChoiceListener firstListener;
	private SecondChoiceListener secondListener;
	private int backgroundColor;
	private boolean animated;
	private AnimationSet enterAnimation;
	private AnimationSet exitAnimation;
	private Drawable firstBackground;
	private int itemIndex;
	private Context context;
	private MaterialRippleLayout secondRipple;
	private View footerView;
	private MaterialRippleLayout firstRipple;

	private int imageResId;

	public ChoiceDialog(Context context) {
		this(context, 0);
	}

	public ChoiceDialog(Context context, int theme) {
		
		// A theme of 0 means none was given, so the shared theme from StyleResources is used
		// instead.
		super(context, theme != 0 ? theme : StyleResources.dialogTheme);
		this.context = context;


		initAnimations();
	}

	/**
	 * Calls AlertDialog's dismiss directly and skips the override below, so the exit animation is
	 * not started a second time.
	 */
	private void finishDismiss() {
		super.dismiss();
	}

	/**
	 * With v true the dialog stays open until the exit animation ends; with v false it closes
	 * immediately.
	 */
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
		// Only the end callback acts: it posts finishDismiss to the content view's queue, so the
		// window is removed on a later turn of the main loop rather than inside the animation
		// callback.
		exitAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation p1) {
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

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		View container = View.inflate(getContext(), LayoutResources.choiceLayout, null);
		setContentView(container);

		// Both animations run on the window's content frame, not on the inflated layout, so the
		// whole dialog body moves as one.
		contentView = getWindow().getDecorView().findViewById(android.R.id.content);
		backgroundView = container.findViewById(ViewIds.backgroundView);
		firstRipple = container.findViewById(ViewIds.firstRippleView);
		secondRipple = container.findViewById(ViewIds.secondRippleView);
		iconView = container.findViewById(ViewIds.iconView);
		// imageResId is read only here, so changing it after the dialog is created leaves the icon
		// as it was.
		iconView.setImageResource(imageResId);
		footerView = container.findViewById(ViewIds.footerView);
		firstContainer = container.findViewById(ViewIds.containerView);
		secondContainer = container.findViewById(ViewIds.secondContainerView);
		
		secondContainer.setBackgroundDrawable(secondBackground);
		firstContainer.setBackgroundDrawable(firstBackground);

		bindViews();

		// Both listeners must be set before the user taps, because these handlers dereference them
		// with no null check and would throw NullPointerException.
		firstContainer.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1) {
					firstListener.onChoice(ChoiceDialog.this, 0);
				}
			});

		// The first row reports 0 from its container and itemIndex from its ripple. The second row
		// does the reverse: itemIndex from its container and 0 from its ripple.
		firstRipple.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1) {
					firstListener.onChoice(ChoiceDialog.this, itemIndex);
				}
			});

		secondRipple.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1) {
					secondListener.onChoice(ChoiceDialog.this,0);
				}
			});

		secondContainer.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View p1) {
					secondListener.onChoice(ChoiceDialog.this,  itemIndex);
				}
			});
		applyBackground();
	}

	private void bindViews() {

	}

	private void applyBackground() {
		if (backgroundColor == 0) return;

		// Only the first four radii, the x and y of the top-left and top-right corners, get the
		// converted 6 dp, and the bottom corners stay square. If the conversion gives 12, the
		// shape is rounded by 12 px at the top only.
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
		// Resolves the string and passes it to the CharSequence overload, so both title setters
		// end in the same method.
		setTitle(getContext().getText(titleId));
	}

	public static interface FirstChoiceListener {
		void onChoice(ChoiceDialog dialog, int itemIndex);
	}
	public static interface SecondChoiceListener {
		void onChoice(ChoiceDialog dialog, int itemIndex);
	}

	@Override
	public void dismiss() {
		dismissAnimated(animated);
	}

	/**
	 * Returns the dialog so the listener setters can be chained; the background and image setters
	 * return nothing.
	 */
	public ChoiceDialog setFirstListener(FirstChoiceListener choiceListener) {
		this.firstListener = choiceListener;
		return this;
	}
	public ChoiceDialog setSecondListener(SecondChoiceListener secondListener){
		this.secondListener = secondListener;
		return this;
	}

	public void setFirstBackground(Drawable firstBackground) {
		this.firstBackground = firstBackground;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public void setSecondBackground(Drawable secondBackground) {
		this.secondBackground = secondBackground;
	}


	
}
