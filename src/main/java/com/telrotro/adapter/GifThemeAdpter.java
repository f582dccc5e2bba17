/*
 * Shows a grid of downloadable GIF keyboard backgrounds, with native ad rows mixed in, and applies
 * the one the user taps. Binding loads a still preview, then starts the small animated GIF in the
 * same image. It also marks the remembered selection with a tick and shows a lock while the
 * preview file is not on local storage. A tap runs only after the storage permission check: it
 * records the choice in the theme preferences, redraws the list, shows the host's dialog and
 * builds downloads for the preview, big and small GIF. Only the big GIF's download result drives
 * the finish, which may show an interstitial first, then hands the path to the host activity and
 * closes the dialog.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrotro.Fragment.GifBackgroundThemeFragment;
import com.telrotro.Model.GifBackgroundThemeModel;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.gifloader.GifImageLoader;
import com.telrotro.activity.DiyActivity;
import com.telrotro.permission.PermissionManager;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BigNativeAdLoader;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.downloader.DownloadRequestFactory;
import com.telrotro.downloadrequest.DownloadPriority;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloadlistener.DownloadListener;
import com.telrotro.downloadlistener.DownloadProgressCallback;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Expects the context to be a DiyActivity, because applying a background casts it to that class.
 */
public class GifThemeAdpter
        extends RecyclerView.Adapter<GifThemeAdpter.GifViewHolder> {

    Context con  ;

    /**
     * Theme preferences opened in private mode (0). The tick, the chosen file paths and the
     * selection flags all live here, and edit is the single editor that every click callback
     * writes through.
     */
    SharedPreferences prefs;
    private SharedPreferences.Editor edit;

    /**
     * Set to each non-ad row as it is bound, so it holds whichever row was bound last, not the
     * tapped one. Click handling reads data by position instead.
     */
    public GifBackgroundThemeModel itemName = null;

    private LayoutInflater inflater;

    private ArrayList<GifBackgroundThemeModel> data;

    /**
     * Dialog handle from the host: show() is called when a tap starts, and dismiss() once the
     * background is applied or the big GIF download fails.
     */
    DiyActivity.gifDialogInterface mGifDialogInterface ;

    /**
     * Local path of the big GIF from the most recent tap. The deferred apply step reads this
     * field, so a later tap replaces the path that an earlier pending download will apply.
     */
    private String bg_imagefile;

    private GifBackgroundThemeFragment activity;




    /**
     * The preferences come from the fragment's activity, not from the passed context, so the
     * fragment must already be attached when the adapter is built.
     */
    public GifThemeAdpter(Context fragmentActivity, GifBackgroundThemeFragment fragment, ArrayList<GifBackgroundThemeModel> localFontArraylist1,DiyActivity.gifDialogInterface mGifDialogInterface) {
        try {
            this.con = fragmentActivity;
            this.activity = fragment;
            this.data = localFontArraylist1;
            this.inflater = LayoutInflater.from(fragmentActivity);
            this.prefs = this.activity.getActivity().getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
            this.edit = this.prefs.edit();

            this.mGifDialogInterface = mGifDialogInterface ;

        } catch (Exception ex) {

        }
    }

    @Override
    public long getItemId(int arg0) {
        return (long) arg0;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only recycled into
     * the same position and ad rows and theme rows never trade holders.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * If an interstitial is loaded, it is shown first; when it closes, the next ad is requested
     * and then the background is applied. Otherwise the background is applied at once.
     */
    private void loadDataWithAds() {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(con, true)) {
            DownloadClickIntAdmobAdLoader.showAd(con, true, new DownloadClickIntAdmobAdLoader.adfinish() {
                @Override
                public void adfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(con, true);
                    dowloadnGifClick();
                }
            });
        } else {
            dowloadnGifClick();
        }
    }

    /**
     * Applies bg_imagefile as the keyboard background through the host activity, closes the
     * progress dialog and sets the global flag that marks a DIY GIF as chosen.
     */
    private void dowloadnGifClick() {
        ((DiyActivity) con).setGifKeyboardBackgrounds(bg_imagefile);

        mGifDialogInterface.dismiss();

        Data.diyGfSelected = true;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }




    @Override
    public void onBindViewHolder(GifViewHolder holder, final int position) {

        // Rows whose name is exactly "AD" are ad slots. The theme card is hidden, and a fresh
        // native ad view is inflated against the parent captured in onCreateViewHolder and then
        // loaded into the placeholder.
        if(data.get(position).getName().equals("AD")) {

            holder.mView.setVisibility(View.GONE);
            holder.admob_native_main_layout.setVisibility(View.VISIBLE);
            View adView = (UnifiedNativeAdView) inflater.inflate(R.layout.admob_native1, parentGroup, false);
            BigNativeAdLoader.loadNativeAdInto(activity.getString(R.string.admob_native_play), holder.placeholderLayout, (UnifiedNativeAdView) adView);

        }else {

            holder.mView.setVisibility(View.VISIBLE);
            holder.admob_native_main_layout.setVisibility(View.GONE);



            itemName = data.get(position);

            // Makes sure the base download folder exists. mkdir creates only the last level, so
            // the parent of Data.file_path must already exist.
            File dir = new File(new StringBuilder().append(Data.file_path).toString());
            if (!dir.exists()) {
                dir.mkdir();
            }

            // The still preview goes in first, using a loading drawable as both placeholder and
            // error image. The GIF loader then starts the small animated GIF on the same
            // ImageView.
            ImageRequestBuilder requestBuilder = ImageLoader.with(con)
                    .load(new StringBuilder().append(allURL.URL_PREFIX).append(itemName.getImgPreview()).toString());
            requestBuilder.placeholder(R.drawable.theme_loding);
            requestBuilder.error(R.drawable.theme_loding);

            requestBuilder.into(holder.gif_imageView1);
            GifImageLoader gifRequestBuilder = GifImageLoader.with(holder.gif_imageView1);
            gifRequestBuilder.load(allURL.URL_PREFIX + itemName.getGIF_Small_Bg());
            gifRequestBuilder.start();


            // The stored name is the one saved on the last tap. The row's name is compared as
            // plain text here, and the whole stored string must equal it for the tick to
            // show.
            if (prefs.getString("gif_name_tmp", "").equals(data.get(position).getName())) {
                holder.imageView2.setVisibility(View.VISIBLE);
            } else {
                holder.imageView2.setVisibility(View.GONE);
            }

            // Splits the server path into folder and file. Example: "/DIYGIFBackground/cat/a.gif"
            // becomes "cat/a.gif", lastIndexOf gives 3, fileName is "/a.gif" with its slash kept,
            // and the relative path is "cat". The path must still contain a slash after the prefix
            // is removed, because lastIndexOf would return -1 and substring(-1) throws.
            String preview = data.get(position).getImgPreview().replace("/DIYGIFBackground/", "");
            String fileName = preview.substring(preview.lastIndexOf("/"));
            String file_relavivePath = preview.replace(fileName, "");

            // The lock is shown until the preview has been downloaded
            File downloded_file = new File(Data.file_path + "DIYGIFBackground/" + file_relavivePath, fileName);
            if (!downloded_file.exists()) {
                holder.diy_image_lock.setVisibility(View.VISIBLE);
            } else {
                holder.diy_image_lock.setVisibility(View.GONE);
            }

            holder.gif_imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All of the tap's work happens only after both storage permissions are
                    // granted; a refusal does nothing.
                    PermissionManager.doPermissionTask(con ,new PermissionManager.callBack() {
                        @Override
                        public void noPermission(boolean isNeverAskAgain) {
                        }

                        @Override
                        public void doNext() {
                            // gif_select and bg_select are flipped together so that only the GIF
                            // choice is marked active. gif_name_tmp feeds the tick in binding, and
                            // the notifyDataSetChanged right after the commit moves the tick.
                            edit.putBoolean("gif_select", true);
                            edit.putBoolean("bg_select", false);
                            edit.putString("gif_name_tmp", data.get(position).getName());
                            edit.putString("from_bg", "sdcard");

                            edit.commit();

                            notifyDataSetChanged();

                            // Creates the DIYGIFBackground folder with mkdirs, so the per-file
                            // subfolders below can be made with a single-level mkdir.
                            myDir = new File(Data.file_path + "DIYGIFBackground");
                            myDir.mkdirs();

                           // The dialog stays up until the big GIF handling below dismisses it.
                           mGifDialogInterface.show();

                            String preview = data.get(position).getImgPreview().replace("/DIYGIFBackground/", "");
                            String fileName = preview.substring(preview.lastIndexOf("/"));
                            String file_relavivePath = preview.replace(fileName, "");

                            File dir = new File(new StringBuilder().append(Data.file_path).append("DIYGIFBackground/").append(file_relavivePath).toString());
                            dir.mkdir();

                            File downloded_file = new File(Data.file_path + "DIYGIFBackground/" + file_relavivePath, fileName);

                            // The stored path is the folder plus the relative part plus fileName.
                            // Because fileName keeps its leading slash, "cat" and "/a.gif" join to
                            // ".../DIYGIFBackground/cat/a.gif".
                            edit.putString("gif_bg_image", Data.file_path + "DIYGIFBackground/" + file_relavivePath + fileName);
                            edit.commit();

                            if (!downloded_file.exists()) {
                                // The downloader gets the folder and the name without slashes
                                // ("a.gif"). This preview download's callbacks are empty, so it
                                // has no effect on the dialog.
                                DownloadTask.DownloadTaskBuilder builder = DownloadRequestFactory.download(
                                        allURL.URL_PREFIX + data.get(position).getImgPreview()
                                        , Data.file_path + "DIYGIFBackground/" + file_relavivePath
                                        , fileName.replace("/", ""));
                                builder.setTag("downloadTest");
                                builder.setPriority(DownloadPriority.IMMEDIATE);
                                DownloadTask task = builder.build();
                                task.setProgressCallback(new DownloadProgressCallback() {
                                    @Override
                                    public void onProgress(long current, long total) {

                                    }
                                });

                                task.setListener(new DownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {

                                    }

                                    @Override
                                    public void onError(DownloadError error) {
                                    }
                                });

                            }

                            // The same split is applied to the big GIF. Its local path becomes
                            // bg_imagefile and is stored both as the big preview and as the
                            // temporary background bitmap path.
                            String file_orignal = data.get(position).getGIF_Big_Bg().replace("/DIYGIFBackground/", "");
                            String fileNameoriginal = file_orignal.substring(file_orignal.lastIndexOf("/"));
                            String file_relavivePathoriginal = file_orignal.replace(fileNameoriginal, "");

                            new File(new StringBuilder().append(Data.file_path).append("DIYGIFBackground/").append(file_relavivePathoriginal).toString()).mkdir();

                            bg_imagefile = Data.file_path + "DIYGIFBackground/" + file_relavivePathoriginal + fileNameoriginal;
                            File downloded_file_orignal = new File(Data.file_path + "DIYGIFBackground/" + file_relavivePathoriginal, fileNameoriginal);

                            edit.putString("keyboard_gif_bigPreview", bg_imagefile);

                            edit.putString("bg_bitmap_tmp", bg_imagefile);
                            edit.commit();

                            // Only this download decides the outcome. On success the ad step runs
                            // unless "is_remove_ads" is set; on error the dialog just closes
                            // without applying anything. When the file already exists, the else
                            // branch applies it immediately with no ad.
                            if (!downloded_file_orignal.exists()) {
                                DownloadTask.DownloadTaskBuilder builder = DownloadRequestFactory.download(
                                        allURL.URL_PREFIX + data.get(position).getGIF_Big_Bg()
                                        , Data.file_path + "DIYGIFBackground/" + file_relavivePathoriginal
                                        , fileNameoriginal.replace("/", ""));
                                builder.setTag("downloadTest");
                                builder.setPriority(DownloadPriority.MEDIUM);
                                DownloadTask task = builder.build();
                                task.setProgressCallback(new DownloadProgressCallback() {
                                    @Override
                                    public void onProgress(long current, long total) {

                                    }
                                });

                                task.setListener(new DownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {
                                        if (!PreferenceManager.getBooleanData(con, "is_remove_ads")) {
                                            loadDataWithAds();
                                        } else {
                                            dowloadnGifClick();
                                        }
                                    }

                                    @Override
                                    public void onError(DownloadError error) {
                                        mGifDialogInterface.dismiss();
                                    }
                                });

                            } else {

                                ((DiyActivity) con).setGifKeyboardBackgrounds(bg_imagefile);

                                mGifDialogInterface.dismiss();

                                Data.diyGfSelected = true;

                            }

                            // The small GIF's local path is saved for the keyboard's small
                            // preview. If the file is missing, it is fetched at immediate
                            // priority, again without affecting the dialog.
                            String file_orignal_download = data.get(position).getGIF_Small_Bg().replace("/DIYGIFBackground/", "");
                            String fileNameoriginal_download = file_orignal_download.substring(file_orignal_download.lastIndexOf("/"));
                            String file_relavivePathoriginal_download = file_orignal_download.replace(fileNameoriginal_download, "");

                            File downloded_file_orignal_download = new File(Data.file_path + "DIYGIFBackground/" + file_relavivePathoriginal_download, fileNameoriginal_download);

                            edit.putString("keyboard_gif_smallPreview", Data.file_path + "DIYGIFBackground/" + file_relavivePathoriginal_download + fileNameoriginal_download);
                            edit.commit();

                            if (!downloded_file_orignal_download.exists()) {

                                DownloadTask.DownloadTaskBuilder builder = DownloadRequestFactory.download(
                                        allURL.URL_PREFIX + data.get(position).getGIF_Small_Bg()
                                        , Data.file_path + "DIYGIFBackground/" + file_relavivePathoriginal_download
                                        , fileNameoriginal_download.replace("/", ""));
                                builder.setTag("downloadTest");
                                builder.setPriority(DownloadPriority.IMMEDIATE);
                                DownloadTask task = builder.build();
                                task.setProgressCallback(new DownloadProgressCallback() {
                                    @Override
                                    public void onProgress(long current, long total) {

                                    }
                                });

                                task.setListener(new DownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {

                                    }

                                    @Override
                                    public void onError(DownloadError error) {
                                    }
                                });

                            }

                        }
                    } , new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"});

                    }



            });




        }

    }

    /**
     * parentGroup is set in onCreateViewHolder and used as the inflation parent for ad views at
     * bind time. myDir only holds the folder created on a tap.
     */
    private ViewGroup parentGroup;
    private File myDir;

    @Override
    public GifThemeAdpter.GifViewHolder onCreateViewHolder(ViewGroup parentt, int viewType) {
        this.parentGroup = parentt;

        View v;
        v = LayoutInflater.from(parentt.getContext()).inflate(R.layout.item_diygif_background, parentt, false);
        return new GifThemeAdpter.GifViewHolder(v);
    }


    /**
     * Holds one row's views. Every row has both the theme card (mView) and the ad container, and
     * binding switches which one is visible.
     */
    class GifViewHolder extends RecyclerView.ViewHolder {

        ImageView gif_imageView1;
        ImageView imageViewmask1;
        ImageView imageView2;
        ImageView diy_image_lock;


        CardView mView;

        RelativeLayout admob_native_main_layout;
        public FrameLayout placeholderLayout;

        final CircleProgressBar progressBar_download;


        public GifViewHolder(View itemLayoutView) {

            super(itemLayoutView);

            gif_imageView1 = itemLayoutView.findViewById(R.id.gif_imageView1);
            imageViewmask1 = itemLayoutView.findViewById(R.id.imageViewmask1);
            imageView2 = itemLayoutView.findViewById(R.id.imageView2);
            progressBar_download = itemLayoutView.findViewById(R.id.progress_download);
            diy_image_lock = itemLayoutView.findViewById(R.id.diy_image_lock);

            mView = itemView.findViewById(R.id.mView);
            admob_native_main_layout = itemView.findViewById(R.id.admob_native_main_layout);
            placeholderLayout = itemView.findViewById(R.id.fl_adplaceholder);


        }
    }
}
