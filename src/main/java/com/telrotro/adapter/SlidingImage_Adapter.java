/*
 * Feeds a ViewPager with help pages. Each page is inflated from item_help_layout and shows two
 * things: the drawable from the model at its position, and the caption at the same index of the
 * text array. Each page also has three buttons, and every one of them finishes the hosting
 * Activity. The pager calls instantiateItem to add a page and destroyItem to remove it.
 * isViewFromObject links the two, because the page view itself is the key object that
 * instantiateItem returns. saveState returns null and restoreState does nothing, so no paging
 * state is kept.
 */
package com.telrotro.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.telrotro.Model.HelpImageModel;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.view.CustomTextViewSubTitle;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {

    private ArrayList<HelpImageModel> helpImageModelArrayList;
    private String[] textarray;

    private LayoutInflater inflater;
    private Context context;
    private RelativeLayout btnback;

    /**
     * The context must be an Activity, since every button casts it to one in order to finish it.
     * textarray is read with the same position as the model list, so it needs at least as many
     * entries as the list has.
     */
    public SlidingImage_Adapter(Context context, ArrayList<HelpImageModel> helpImageModelArrayList, String textarray[]) {
        this.context = context;
        this.helpImageModelArrayList = helpImageModelArrayList;
        inflater = LayoutInflater.from(context);
        this.textarray = textarray;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count comes only from the model list; the caption array is never consulted
        // here.
        return helpImageModelArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_help_layout, view, false);

        ImageView imageView = (ImageView) imageLayout
                .findViewById(com.karumi.dexter.R.id.image);
        TextView txt = imageLayout.findViewById(R.id.text1);
        RelativeLayout imgSkip = (RelativeLayout) imageLayout
                .findViewById(R.id.btnskip);
        RelativeLayout imgCancel = (RelativeLayout) imageLayout
                .findViewById(R.id.btncancel);
        imgSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        // btnback is a field, so it ends up holding the back button of whichever page was
        // instantiated last. Each page's listener is still attached to that page's own button.
        btnback=(RelativeLayout)imageLayout.findViewById(R.id.btnback);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        ImageLoader.with(context)
                .load(helpImageModelArrayList.get(position).getImage_drawable())
                .into(imageView);
        txt.setText(textarray[position]);
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
