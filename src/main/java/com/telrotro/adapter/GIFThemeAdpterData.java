/*
 * A grid adapter for GIF keyboard backgrounds in the DIY screen. Each cell shows a preview image
 * and an animated small GIF, a tick for the item whose name is saved under "gif_name_tmp", and a
 * lock icon while the preview file is not yet on local storage. Tapping a cell writes the choice
 * into the theme preferences, rebinds the grid, shows the dialog from the supplied interface, and
 * maps three remote paths (preview, big and small GIF) to files under Data.file_path +
 * "DIYGIFBackground/", building a download task for each one that is missing. Once the big GIF is
 * present, or its download completes, the host DiyActivity receives its path and the dialog is
 * dismissed. Before that, an interstitial ad is shown unless "is_remove_ads" is set.
 */
package com.telrotro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrotro.Model.GIFModel;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.gifloader.GifImageLoader;
import com.telrotro.activity.DiyActivity;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.downloader.DownloadRequestFactory;
import com.telrotro.downloadrequest.DownloadPriority;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloadlistener.DownloadListener;
import com.telrotro.downloadlistener.DownloadProgressCallback;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;

public class GIFThemeAdpterData extends BaseAdapter {
    Activity activity;
    DiyActivity.gifDialogInterface gifDialogInterface;
    Context mContext;
    ArrayList<GIFModel> models;
    SharedPreferences prefs;
    /**
     * Local path of the big GIF for the last tapped item. The click handler sets it and
     * dowloadnGifClick reads it later, so a second tap before a download finishes replaces the
     * path that the callback will apply.
     */
    private String bgImageFile;
    /**
     * Overwritten on every getView call, so it only reflects the last bound row; the click handler
     * reads models.get(position) instead.
     */
    private GIFModel currentItem;
    private SharedPreferences.Editor editor;
    private File myDir;

    /**
     * Caches the row's child views in the view tag so recycled rows skip findViewById.
     */
    class GifThemeViewHolder {
        ImageView gif_imageView1;
        ImageView imageView2;
        ImageView imageViewmask1;
        ImageView diy_image_lock;

        final CircleProgressBar progressBar_download;
        GifThemeViewHolder(View rootview) {
            gif_imageView1 = rootview.findViewById(R.id.gif_imageView1);
            imageViewmask1 = rootview.findViewById(R.id.imageViewmask1);
            imageView2 = rootview.findViewById(R.id.imageView2);
            progressBar_download = rootview.findViewById(R.id.progress_download);
            diy_image_lock = rootview.findViewById(R.id.diy_image_lock);
        }
    }

    /**
     * Exceptions thrown while storing the arguments or opening the THEME_PREFS preferences are
     * swallowed, which leaves the fields after the failing step unset.
     */
    public GIFThemeAdpterData(Context mContext, Activity activity, ArrayList<GIFModel> models, DiyActivity.gifDialogInterface gifDialogInterface) {
        try {
            this.mContext = mContext;
            this.activity = activity;
            this.models = models;
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences(PreferenceKeys.THEME_PREFS, 0);
            this.prefs = sharedPreferences;
            this.editor = sharedPreferences.edit();
            this.gifDialogInterface = gifDialogInterface;
        } catch (Exception e) {

        }
    }

    public int getCount() {
        return this.models.size();
    }

    public Object getItem(int position) {
        return this.models.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Reuses convertView when one is given; otherwise it inflates the row layout and stores a new
     * holder as its tag. Any exception while binding is caught, and the view is returned as it
     * stands.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            GifThemeViewHolder holder;
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_diygif_background, null);
                holder = new GifThemeViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GifThemeViewHolder) convertView.getTag();
            }

            currentItem = (GIFModel) models.get(position);

            // mkdir creates only the last level, so the parent of Data.file_path must already
            // exist.
            if (!new File(Data.file_path).exists())
                new File(Data.file_path).mkdir();

            // The loading drawable serves as both placeholder and error image; the small GIF
            // loader below then targets the same ImageView.
            ImageRequestBuilder builder = ImageLoader.with(mContext).load(allURL.URL_PREFIX + currentItem.getImgPreview());
            builder.placeholder(R.drawable.theme_loding);
            builder.error(R.drawable.theme_loding);
            builder.into(holder.gif_imageView1);

            GifImageLoader draweeControllerBuilder = GifImageLoader.with(holder.gif_imageView1);
            draweeControllerBuilder.load(allURL.URL_PREFIX + currentItem.getGifSmallBg());
            draweeControllerBuilder.start();


            // Shows the tick overlay only on the row whose name matches the last name stored by
            // the click handler; the empty default matches no non-empty name.
            if (prefs.getString("gif_name_tmp", "").equals(models.get(position).getName()))
            {
                holder.imageView2.setVisibility(View.VISIBLE);
            } else {
                holder.imageView2.setVisibility(View.GONE);
            }

            /*  this is for image lock and unlocking for diykeyboard  */
            String remoteImgPathGIF = models.get(position).getImgPreview();
            // Splits the remote path into a local folder and a file name. For example,
            // "/DIYGIFBackground/cat/a.png" becomes "cat/a.png", giving "/a.png" as the file part
            // and "cat" as the folder. A path with no slash left makes substring(-1) throw, and
            // the catch below absorbs that.
            remoteImgPathGIF = remoteImgPathGIF.replace("/DIYGIFBackground/", "");
            String remoteImgSubFolderPath = remoteImgPathGIF.substring(remoteImgPathGIF.lastIndexOf("/"));
            remoteImgPathGIF = remoteImgPathGIF.replace(remoteImgSubFolderPath, ""); // all sub folder but not remote img path

            // The lock stays visible until the preview exists at this folder and file pair, which
            // is the same location the click handler downloads to.
            if (!new File(Data.file_path + "DIYGIFBackground/" + remoteImgPathGIF, remoteImgSubFolderPath).exists()) {

                holder.diy_image_lock.setVisibility(View.VISIBLE);

            } else {
                holder.diy_image_lock.setVisibility(View.GONE);

            }



            // Runs on tap, after getView has returned, so exceptions here fall outside the try
            // block above. Each row's listener captures its own position.
            holder.gif_imageView1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Marks a GIF, rather than a static image, as the chosen background and
                    // records the item name. commit writes synchronously, before
                    // notifyDataSetChanged rebinds the rows and moves the tick to this cell.
                    editor.putBoolean("gif_select", true);
                    editor.putBoolean("bg_select", false);
                    editor.putString("gif_name_tmp", models.get(position).getName());
                    editor.putString("from_bg", "sdcard");
                    editor.commit();
                    notifyDataSetChanged();

                    // mkdirs creates the whole chain; the single-level mkdir calls below depend on
                    // this parent existing.
                    myDir = new File(Data.file_path + "DIYGIFBackground");
                    myDir.mkdirs();

                    // Only the big-GIF branch below dismisses this dialog.
                    gifDialogInterface.show();

                    String remoteImgPathGIF = models.get(position).getImgPreview();
                    remoteImgPathGIF = remoteImgPathGIF.replace("/DIYGIFBackground/", "");
                    String remoteImgSubFolderPath = remoteImgPathGIF.substring(remoteImgPathGIF.lastIndexOf("/"));
                    remoteImgPathGIF = remoteImgPathGIF.replace(remoteImgSubFolderPath, ""); // all sub folder but not remote img path

                    new File(Data.file_path + "DIYGIFBackground/" + remoteImgPathGIF).mkdir();
                    File fileImg = new File(Data.file_path + "DIYGIFBackground/" + remoteImgPathGIF, remoteImgSubFolderPath);

                    // The stored path joins the folder and "/a.png", e.g.
                    // ".../DIYGIFBackground/cat/a.png"; it is saved before the file exists.
                    editor.putString("gif_bg_image", Data.file_path + "DIYGIFBackground/" + remoteImgPathGIF + remoteImgSubFolderPath);
                    editor.commit();

                    // The preview task gets IMMEDIATE priority, and its file name drops the
                    // leading slash; its callbacks do nothing.
                    if (!fileImg.exists()) {
                        DownloadTask.DownloadTaskBuilder downloadTask = DownloadRequestFactory.create(allURL.URL_PREFIX + models.get(position).getImgPreview(), Data.file_path + "DIYGIFBackground/" + remoteImgPathGIF,
                                remoteImgSubFolderPath.replace("/", ""));
                        downloadTask.setTag("downloadTest");
                        downloadTask.setPriority(DownloadPriority.IMMEDIATE);
                        DownloadTask task1 = downloadTask.build();
                        task1.setProgressCallback(new DownloadProgressCallback() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalSizeBytes) {
                            }
                        });
                        task1.setDownloadListener(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                            }

                            @Override
                            public void onError(DownloadError error) {
                            }
                        });
                    }
                    // The big GIF is split the same way. Its local path goes into both
                    // "keyboard_gif_bigPreview" and "bg_bitmap_tmp", and into bgImageFile for the
                    // completion callback.
                    String remoteImgPath = models.get(position).getGifBigBg();
                    remoteImgPath = remoteImgPath.replace("/DIYGIFBackground/", "");
                    String imname = remoteImgPath.substring(remoteImgPath.lastIndexOf("/"));
                    String remoteImgSubFolderPath1 = remoteImgPath.replace(imname, ""); // all sub folder but not remote img path

                    new File(Data.file_path + "DIYGIFBackground/" + remoteImgSubFolderPath1).mkdir();

                    bgImageFile = Data.file_path + "DIYGIFBackground/" + remoteImgSubFolderPath1 + imname;
                    File fileImgBigPreview = new File(Data.file_path + "DIYGIFBackground/" + remoteImgSubFolderPath1, imname);

                    editor.putString("keyboard_gif_bigPreview", bgImageFile);
                    editor.putString("bg_bitmap_tmp", bgImageFile);
                    editor.commit();

                    // If the big GIF is missing, the host is updated only from the download
                    // listener. If it is already cached, the else branch applies it at once,
                    // dismisses the dialog and sets Data.diyGfSelected; mContext must be a
                    // DiyActivity there, or the cast throws.
                    if (!fileImgBigPreview.exists()) {
                        DownloadTask.DownloadTaskBuilder task2 = DownloadRequestFactory.create(allURL.URL_PREFIX + models.get(position).getGifBigBg(), Data.file_path + "DIYGIFBackground/" + remoteImgSubFolderPath1,
                                imname.replace("/", ""));
                        task2.setTag("downloadTest");
                        task2.setPriority(DownloadPriority.MEDIUM);
                        DownloadTask task22 = task2.build();
                        task22.setProgressCallback(new DownloadProgressCallback() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalSizeBytes) {
                            }
                        });
                        task22.setDownloadListener(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                // Users without "is_remove_ads" pass through the interstitial path
                                // first; both routes end in dowloadnGifClick.
                                if (!PreferenceManager.getBooleanData(mContext, "is_remove_ads")) {
                                    loadDataWithAds();
                                } else {
                                    dowloadnGifClick();
                                }

                            }

                            @Override
                            public void onError(DownloadError error) {
                                // On failure the dialog closes without applying the background,
                                // while the preferences written above already point to the missing
                                // file.
                                gifDialogInterface.dismiss();
                            }
                        });
                    } else
                    {
                        ((DiyActivity) mContext).setGifKeyboardBackgrounds(bgImageFile);
                        gifDialogInterface.dismiss();
                        Data.diyGfSelected = true;
                    }

                    // The small GIF path is only stored and fetched with IMMEDIATE priority;
                    // nothing waits on it.
                    String remoteImgPath1 = models.get(position).getGifSmallBg();
                    remoteImgPath1 = remoteImgPath1.replace("/DIYGIFBackground/", "");
                    String imname1 = remoteImgPath1.substring(remoteImgPath1.lastIndexOf("/"));
                    String remoteImgSubFolderPath12 = remoteImgPath1.replace(imname1, "");

                    editor.putString("keyboard_gif_smallPreview", Data.file_path + "DIYGIFBackground/" + remoteImgSubFolderPath12+ imname1);
                    editor.commit();
                    File fileImgSmallPreview = new File(Data.file_path + "DIYGIFBackground/" + remoteImgSubFolderPath12, imname1);
                    if (!fileImgSmallPreview.exists()) {
                        DownloadTask.DownloadTaskBuilder task3 = DownloadRequestFactory.create(allURL.URL_PREFIX + models.get(position).getGifSmallBg(), Data.file_path + "DIYGIFBackground/" + remoteImgSubFolderPath12,
                                imname1.replace("/", ""));
                        task3.setTag("downloadTest");
                        task3.setPriority(DownloadPriority.IMMEDIATE);
                        DownloadTask task32 = task3.build();
                        task32.setProgressCallback(new DownloadProgressCallback() {
                            @Override
                            public void onProgress(long bytesDownloaded, long totalSizeBytes) {
                            }
                        });
                        task32.setDownloadListener(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                            }

                            @Override
                            public void onError(DownloadError error) {
                            }
                        });
                    }

                }
            });
        } catch (Exception e2) {

        }
        // Returned even when binding stopped partway, so the row may still show content from its
        // previous position.
        return convertView;
    }

    /**
     * Shows the interstitial only when one is already loaded for the configured flag. After the ad
     * closes, the next ad is requested and the background is applied; with no ad ready, the
     * background is applied straight away.
     */
    private void loadDataWithAds() {

        if (DownloadClickIntAdmobAdLoader.isAdLoaded(mContext, Data.remoteConfig.e(Data.is_setlist_admob_enabled))){

            DownloadClickIntAdmobAdLoader.showAd(mContext, Data.remoteConfig.e(Data.is_setlist_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                @Override
                public void adfinished() {
                    DownloadClickIntAdmobAdLoader.loadAd(mContext, Data.remoteConfig.e(Data.is_setlist_admob_enabled));
                    dowloadnGifClick();
                }
            });

        }else{
            dowloadnGifClick();
        }

    }


    /**
     * Hands bgImageFile to the host activity, closes the dialog and sets the global
     * Data.diyGfSelected flag; mContext must be a DiyActivity.
     */
    private void dowloadnGifClick() {

        ((DiyActivity) mContext).setGifKeyboardBackgrounds(bgImageFile);
        gifDialogInterface.dismiss();
        Data.diyGfSelected = true;
    }
}
