/*
 * Binds a RecyclerView list of wallpaper category previews, where position 2 can instead hold a
 * native AdMob ad. onBindViewHolder chooses between the preview card and the ad container using
 * two remote config flags. It then loads the preview image from allURL.DefURL plus the item's
 * preview path and wires a tap to open WallpaperFullScreenActivity. The ad path tries the
 * admob_native_play unit first and, on failure, the back_admob_native unit; both loaders fill the
 * holder only if it still sits at position 2 when the ad arrives. Static fields in allURL and Data
 * carry the tapped item to the next screen.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.telrotro.Fragment.WallpaperCategorymodel;
import com.telrotro.activity.WallpaperFullScreenActivity;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.imagerequest.RequestListener;
import com.telrotro.imageresource.GifResource;
import com.telrotro.imagetarget.ImageTarget2;
import com.telrotro.prefixAd.MediationHelper;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

public class WallpaperDynamicFragmentAdapter extends RecyclerView.Adapter<WallpaperDynamicFragmentAdapter.MyViewHolder> {
    Context mContext;
    private ArrayList<WallpaperCategorymodel> wallpaperCategorymodelArrayList;

    /**
     * Holds both layouts of one row: the preview card (mView with its image, spinner and ripple)
     * and the native ad container with its template and loading placeholder. onBindViewHolder
     * toggles which of them is visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        WallpaperListTemplateView admob_native_template;
        RelativeLayout admob_native_main_layout;
        ImageView img_wallpaper_preview;
        MaterialRippleLayout font_ripple_lay;
        LinearLayout loaderContainer;
        ProgressBar progress_circular;
        CardView mView;

        public MyViewHolder(View view) {
            super(view);
            this.img_wallpaper_preview = view.findViewById(R.id.img_wallpaper_preview);
            this.progress_circular = view.findViewById(com.karumi.dexter.R.id.progress_circular);
            this.font_ripple_lay = view.findViewById(R.id.font_ripple_lay);
            this.mView = view.findViewById(R.id.mView);
            this.admob_native_template = view.findViewById(R.id.admob_native_template);
            this.admob_native_main_layout = view.findViewById(R.id.admob_native_main_layout);
            this.loaderContainer = view.findViewById(R.id.admob_ad_loader_layout);
        }
    }

    /**
     * Keeps the caller's list by reference; the item count, the image paths and the list handed to
     * the full-screen screen all come from it.
     */
    public WallpaperDynamicFragmentAdapter(Context context, ArrayList<WallpaperCategorymodel> arrayList) {
        this.wallpaperCategorymodelArrayList = arrayList;
        this.mContext = context;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wallpaper_data, viewGroup, false);
        return new MyViewHolder(inflate);
    }

    /**
     * Requests a native ad for the given holder from the primary ad unit, using the request
     * MediationHelper builds for the native type.
     */
    private void loadNativeAd(final MyViewHolder myViewHolder) {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getString(R.string.admob_native_play));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.w("msg", "admob : NativeADs Ad loaded Wallpape ");
                // The holder may be recycled to another position while the request is in flight.
                // An ad that arrives for a holder no longer at position 2 is therefore destroyed
                // rather than shown in a wallpaper row.
                if (myViewHolder.getAdapterPosition() != 2) {
                    unifiedNativeAd.destroy();
                    return;
                }
                myViewHolder.admob_native_template.setNativeAd(unifiedNativeAd);
                myViewHolder.admob_native_template.setVisibility(View.VISIBLE);
                myViewHolder.admob_native_main_layout.setVisibility(View.VISIBLE);
                myViewHolder.loaderContainer.setVisibility(View.GONE);
            }
        });


        builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int i) {
                Log.w("msg", "admob : NativeADs Ad loaded Wallpape " + i);
                // Fall back to the backup ad unit
                loadNativeAdReload(myViewHolder);
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        builder.build().loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }

    /**
     * Second attempt, on the backup unit; it is called only from the primary loader's failure
     * callback, and nothing retries after it.
     */
    private void loadNativeAdReload(final MyViewHolder myViewHolder) {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getString(R.string.back_admob_native));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                Log.w("msg", "admob : NativeADsREoaded Wallpape");
                if (myViewHolder.getAdapterPosition() != 2) {
                    unifiedNativeAd.destroy();
                    return;
                }
                myViewHolder.admob_native_template.setNativeAd(unifiedNativeAd);
                myViewHolder.admob_native_template.setVisibility(View.VISIBLE);
                myViewHolder.admob_native_main_layout.setVisibility(View.VISIBLE);
                myViewHolder.loaderContainer.setVisibility(View.GONE);
            }
        });


        builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int i) {
                Log.w("msg", "admob : NativeADsREoaded Wallpape" + i);
                // When both units fail and the holder is still at position 2, the ad container
                // stays visible with the template hidden and the loader placeholder showing.
                if (myViewHolder.getAdapterPosition() != 2) {
                    return;
                }
                myViewHolder.admob_native_main_layout.setVisibility(View.VISIBLE);
                myViewHolder.admob_native_template.setVisibility(View.GONE);
                myViewHolder.loaderContainer.setVisibility(View.VISIBLE);
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        builder.build().loadAd(MediationHelper.getAdReqvest(MediationHelper.ADTYPENATIVE));
    }

    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        // Position 2 is used as the native ad slot when enabled
        if (i != 2 || !Data.remoteConfig.e(Data.is_wallpaper_list_ad_enabled)) {
            myViewHolder.admob_native_main_layout.setVisibility(View.GONE);
            myViewHolder.mView.setVisibility(View.VISIBLE);
        } else if (Data.remoteConfig.e(Data.is_setlist_admob_enabled))
        {
            myViewHolder.admob_native_main_layout.setVisibility(View.VISIBLE);
            myViewHolder.mView.setVisibility(View.GONE);
            myViewHolder.admob_native_template.setVisibility(View.GONE);
            myViewHolder.loaderContainer.setVisibility(View.VISIBLE);
            myViewHolder.loaderContainer.setGravity(Gravity.CENTER);
            loadNativeAd(myViewHolder);
        }

        // The preview image is loaded for every row, including the ad slot, where its card is
        // hidden.
        ImageRequestBuilder imageRequestBuilder = ImageLoader.with(mContext).load(allURL.DefURL + (this.wallpaperCategorymodelArrayList.get(i)).getPreview_img());
        imageRequestBuilder.listener(new RequestListener<String, GifResource>() {
            public boolean onException(Exception exc, String str, ImageTarget2<GifResource> imageTarget2, boolean z) {
                myViewHolder.img_wallpaper_preview.setImageResource(R.drawable.ic_wallpaper_fra);
                return false;
            }

            public boolean onResourceReady(GifResource gifResource, String str, ImageTarget2<GifResource> imageTarget2, boolean z, boolean z2) {
                myViewHolder.progress_circular.setVisibility(View.GONE);
                return false;
            }
        });
        imageRequestBuilder.into(myViewHolder.img_wallpaper_preview);
        myViewHolder.font_ripple_lay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Position 2 opens the full-screen screen only when the ad slot is not enabled.
                if (i != 2 || !Data.remoteConfig.e(Data.is_wallpaper_list_ad_enabled) || !Data.remoteConfig.e(Data.is_setlist_admob_enabled)) {
                    Intent intent = new Intent(mContext, WallpaperFullScreenActivity.class);
                    // The position, the category title and the whole list are written to static
                    // fields before startActivity is called, so they already hold the tapped
                    // item's data when the new activity is launched.
                    allURL.CATEGORY_POSITION = i;
                    allURL.CATEGORY_TITLE = wallpaperCategorymodelArrayList.get(i).getCategory();
                    Data.arrayItemCategory = WallpaperDynamicFragmentAdapter.this.wallpaperCategorymodelArrayList;
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public int getItemCount() {
        return this.wallpaperCategorymodelArrayList.size();
    }
}
