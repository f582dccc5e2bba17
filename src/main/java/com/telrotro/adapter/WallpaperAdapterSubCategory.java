/*
 * Supplies ViewPager pages that each show one wallpaper from the given list at full size.
 * instantiateItem inflates a page and starts an image load whose URL is allURL.DefURL joined to
 * the item's background path, with the item's preview path loaded as a thumbnail. It hides that
 * page's spinner once the load ends either way. The inflated page itself is returned as the
 * pager's key, which is why isViewFromObject compares by identity and destroyItem removes the key
 * object from the container.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.telrotro.Fragment.WallpaperCategorymodel;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.imagerequest.RequestListener;
import com.telrotro.imageresource.GifResource;
import com.telrotro.imagetarget.ImageTarget2;
import com.telrotro.staticData.allURL;

import java.util.ArrayList;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class WallpaperAdapterSubCategory extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ProgressBar progress_circular;
    private ArrayList<WallpaperCategorymodel> wallpaperModels;
    private ImageView imageView;

    /**
     * Stores the caller's list reference, not a copy; getCount and instantiateItem index into it
     * by page position.
     */
    public WallpaperAdapterSubCategory(Context context, ArrayList<WallpaperCategorymodel> wallpaperModels) {
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.wallpaperModels = wallpaperModels;
    }

    public int getCount() {
        return this.wallpaperModels.size();
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public Object instantiateItem(ViewGroup viewGroup, int i) {
        View inflate = this.mLayoutInflater.inflate(R.layout.wallpaper_pager_item, viewGroup, false);
        // The image and spinner are looked up inside the newly inflated page, so each page's load
        // listener updates only that page's views.
        final ImageView imageView = inflate.findViewById(R.id.imageView);
        final ProgressBar progress_circular = inflate.findViewById(com.karumi.dexter.R.id.progress_circular);
        ImageRequestBuilder imageRequestBuilder = ImageLoader.with(this.mContext).load(allURL.DefURL + this.wallpaperModels.get(i).getBackground_img());
        imageRequestBuilder.listener(new RequestListener<String, GifResource>() {
            public boolean onException(Exception exc, String str, ImageTarget2<GifResource> imageTarget2, boolean z) {
                // A failed load shows the ic_wallpaper_fra drawable in place of the wallpaper and
                // stops the spinner.
                imageView.setImageResource(R.drawable.ic_wallpaper_fra);
                progress_circular.setVisibility(View.INVISIBLE);
                return false;
            }

            public boolean onResourceReady(GifResource gifResource, String str, ImageTarget2<GifResource> imageTarget2, boolean z, boolean z2) {
                progress_circular.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        // The preview image is shown while the full background loads
        imageRequestBuilder.thumbnail(ImageLoader.with(this.mContext).load(allURL.DefURL + this.wallpaperModels.get(i).getPreview_img()));
        imageRequestBuilder.into(imageView);
        // The page must be attached to the container here, because the pager only receives the
        // returned object as a key.
        viewGroup.addView(inflate);
        return inflate;
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((RelativeLayout) obj);
    }
}
