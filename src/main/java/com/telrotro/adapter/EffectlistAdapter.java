/*
 * Adapts the main touch-effect list to rows and handles their clicks, using the keys
 * touch_effect_on, touch_effect_pos and touch_effect_path in the theme prefs. Clicking row 0 turns
 * the effect off. Clicking another row turns it on at that position and either opens the keyboard
 * test screen, when DIRPath/<name> exists, or downloads <name>.zip first. A finished download goes
 * to openAfterAd, which unzips, saves the path and opens the test screen, while a failed one
 * restores the earlier on flag and position. The downloading set and each holder's position tie
 * progress and ring visibility to the right row across view recycling.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.telrotro.Model.EffectThemeModel;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.activity.KeyboardOpenTestActivity;
import com.telrotro.downloader.DownloadCancelListener;
import com.telrotro.filedownloader.DownloadCompleteListener;
import com.telrotro.filedownloader.FileDownloadError;
import com.telrotro.filedownloader.DownloadManager;
import com.telrotro.downloader.DownloadPauseListener;
import com.telrotro.downloader.DownloadProgress;
import com.telrotro.downloader.DownloadProgressListener;
import com.telrotro.downloader.DownloadStartListener;
import com.telrotro.filedownloadrequest.FileDownloadTask;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.staticData.Data;
import com.telrotro.ziputil.ZipExtractor;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class EffectlistAdapter extends BaseAdapter {
    Context context;
    ArrayList<EffectThemeModel> models;
    private File DIRPath;
    private final SharedPreferences prefs1;
    private final SharedPreferences.Editor edit1;
    private final LayoutInflater infalter;
    /**
     * Positions with a download in progress. getView shows the ring only for these, so removing a
     * position and refreshing hides it.
     */
    private final HashSet<Integer> downloading = new HashSet<>();





    /**
     * models1 must be non-null, since its size is logged first.
     */
    public EffectlistAdapter(Context context1, ArrayList<EffectThemeModel> models1) {
        Log.w("msg", "size==" + models1.size());

        context = context1;
        models = models1;
        prefs1 = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit1 = prefs1.edit();
        // Folders and zips for every effect sit directly under this directory.
        DIRPath = new File(Data.effect_file_path + "/");

        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ItemHolder holder;
        // Recycled views keep their holder in the tag, so only new rows are inflated.
        if (view == null) {

            view = infalter.inflate(R.layout.item_effectlist, null);
            holder = new ItemHolder(view);
            view.setTag(holder);
        } else {

            holder = (ItemHolder) view.getTag();
        }
        // Records which row this holder now shows. The progress listener compares it to the
        // clicked position because a recycled holder may be rebound to another row while a
        // download runs.
        holder.position = position;
        // The default 0 ticks row 0 until a position is saved.
        if (position == prefs1.getInt("touch_effect_pos", 0)) {
            holder.imageTick.setVisibility(View.VISIBLE);
        } else {
            holder.imageTick.setVisibility(View.GONE);
        }


        final File nFile = new File(DIRPath.getAbsolutePath() + "/" + models.get(position).getName());

        Log.w("msg", "nFile Effect---" + nFile);

        // Row 0 never shows the lock; other rows show it until their extracted folder exists.
        if (!nFile.exists()) {
            if (position == 0) {
                holder.diy_image_lock.setVisibility(View.GONE);
            } else {
                holder.diy_image_lock.setVisibility(View.VISIBLE);
            }
        } else {
            holder.diy_image_lock.setVisibility(View.GONE);

        }


        // Row 0 shows a fixed drawable and hides the progress bar. Other rows show it only while
        // their own download runs.
        if (position == 0) {

            ImageRequestBuilder requestBuilderWrapper = ImageLoader.withContext(context).loadResource(R.drawable.off_effect);
            requestBuilderWrapper.placeholder(R.drawable.ic_loading_effect);
            requestBuilderWrapper.into(holder.image);
            holder.progressBar_download.setVisibility(View.GONE);
        } else {
            ImageRequestBuilder requestBuilderWrapper = ImageLoader.withContext(context).load(models.get(position).getPreview());
            requestBuilderWrapper.placeholder(R.drawable.ic_loading_effect);
            requestBuilderWrapper.into(holder.image);
            holder.progressBar_download.setVisibility(downloading.contains(position) ? View.VISIBLE : View.GONE);
        }


        // The click listener and download callbacks capture this holder, and its position field
        // tells whether it still shows the clicked row.
        final ItemHolder finalHolder = holder;
        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // Row 0 stores the effect as off at position 0 and opens the keyboard test screen
                // 200 ms later through a Handler on the click's thread.
                if (position == 0) {
                    edit1.putBoolean("touch_effect_on", false);
                    edit1.putInt("touch_effect_pos", position);
                    edit1.commit();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(context, KeyboardOpenTestActivity.class);
                            context.startActivity(intent);
                        }
                    }, 200);


                } else {

                    // On and position are committed before the download. A failed download
                    // restores the previous on and position.
                    final boolean prevOn = prefs1.getBoolean("touch_effect_on", false);
                    // Example: with the effect on at row 3, clicking row 5 commits on and 5, and a
                    // failed download commits on and 3 again.
                    final int prevPos = prefs1.getInt("touch_effect_pos", 0);
                    edit1.putBoolean("touch_effect_on", true);
                    edit1.putInt("touch_effect_pos", position);
                    edit1.commit();

                    if (!DIRPath.exists()) {
                        // mkdir creates only the last directory level, so the parent must already
                        // exist.
                        DIRPath.mkdir();
                    }
                    String nPath = DIRPath.getAbsolutePath() + "/" + models.get(position).getName();
                    File file = new File(nPath);
                    // The check is on the extracted folder, so a leftover zip without its folder
                    // starts a new download.
                    if (!file.exists()) {
                        // Marking the row first keeps its ring visible when the
                        // notifyDataSetChanged at the end of onClick rebinds it.
                        downloading.add(position);
                        finalHolder.progressBar_download.setVisibility(View.VISIBLE);



                        // Saves the zip as DIRPath/<name>.zip, the same path openAfterAd unpacks
                        // and deletes.
                        FileDownloadTask downloadTask = DownloadManager.download(models.get(position).getZipFilePath(), DIRPath.getAbsolutePath(), models.get(position).getName() + ".zip").build();

                        downloadTask.setOnStartOrResumeListener(new DownloadStartListener() {
                            public void onStartOrResume() {

                            }
                        });


                        downloadTask.setOnPauseListener(new DownloadPauseListener() {
                            public void onPause() {

                            }
                        });

                        downloadTask.setOnCancelListener(new DownloadCancelListener() {
                            public void onCancel() {

                            }
                        });

                        downloadTask.setOnProgressListener(new DownloadProgressListener() {
                            public void onProgress(DownloadProgress downloadProgress) {

                                long progress = downloadProgress.currentBytes;
                                long totalBytes = downloadProgress.totalBytes;
                                // Skips unknown sizes and division by zero, and skips updates once
                                // the holder shows another row; 300 of 1200 bytes gives 25.
                                if (totalBytes > 0 && finalHolder.position == position) {
                                    long p = progress * 100 / totalBytes;

                                    finalHolder.progressBar_download.setProgress((int) p);
                                }
                            }
                        });


                        downloadTask.start(new DownloadCompleteListener() {
                            public void onDownloadComplete() {
                                openAfterAd(finalHolder, position);
                            }

                            // Errors restore the previous on and position and hide the progress bar.
                            @Override
                            public void onError(FileDownloadError error) {
                                // Removing the position before notifyDataSetChanged is what hides
                                // the ring, because the rebind finds it missing from downloading.
                                // The rebind also moves the tick back to the restored position.
                                downloading.remove(position);
                                edit1.putBoolean("touch_effect_on", prevOn);
                                edit1.putInt("touch_effect_pos", prevPos);
                                edit1.commit();
                                notifyDataSetChanged();
                            }
                        });


                    } else {


                        String name = models.get(position).getName();

                        Log.w("msg", "Dir_Path==" + DIRPath.getAbsolutePath() + "/" + name);

                        // The folder is already extracted, so only the path is saved here; on and
                        // position were committed above.
                        edit1.putString("touch_effect_path", DIRPath.getAbsolutePath() + "/" + name);
                        edit1.commit();

                        notifyDataSetChanged();


                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(context, KeyboardOpenTestActivity.class);
                                context.startActivity(intent);
                            }
                        }, 200);


                    }
                }
                // Rebinds all rows so the tick moves to the new position and, for a new download,
                // the ring shows.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * Unpacks DIRPath/<name>.zip into DIRPath, deletes the zip and saves the folder path. It then
     * refreshes and opens the test screen after 200 ms. On an extraction failure it stops before
     * deleting the zip or saving the path.
     */
    public void openAfterAd(ItemHolder holder, int position) {

        try {
            ZipExtractor.unzip(DIRPath.getAbsolutePath() + "/" + models.get(position).getName() + ".zip", DIRPath.getAbsolutePath(), "");
        } catch (Exception e) {
            Log.w("msg", "Unzip failed", e);
            // On failure the row leaves downloading and the refresh hides its ring. The on flag
            // and position set at click time stay committed, and no path is saved.
            downloading.remove(position);
            notifyDataSetChanged();
            return;
        }
        File file = new File(DIRPath.getAbsolutePath() + "/" + models.get(position).getName() + ".zip");
        // The delete result is only logged, and a failed delete does not stop the steps below.
        Log.w("msg", "File_Delete" + file.delete());

        downloading.remove(position);
        // Hides the ring on the passed holder at once, ahead of the rebind triggered below.
        holder.progressBar_download.setVisibility(View.GONE);
        String name = models.get(position).getName();

        Log.w("msg", "Dir_Path==" + DIRPath.getAbsolutePath() + "/" + name);

        // The saved path is the folder, not the zip: for a name of sparkle, it is DIRPath/sparkle.
        edit1.putString("touch_effect_path", DIRPath.getAbsolutePath() + "/" + name);
        edit1.commit();

        notifyDataSetChanged();


        // Handler() binds to the looper of the thread calling openAfterAd, and the test screen
        // opens 200 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(context, KeyboardOpenTestActivity.class);
                context.startActivity(intent);
            }
        }, 200);

    }


    /**
     * Caches a row's child views and the position it was last bound to.
     */
    class ItemHolder {
        ImageView image, imageTick, diy_image_lock;
        private final CircleProgressBar progressBar_download;
        int position;

        ItemHolder(View view) {
            image = view.findViewById(R.id.imageView1);
            imageTick = view.findViewById(R.id.imageTick);
            diy_image_lock = view.findViewById(R.id.diy_image_lock);
            progressBar_download = view.findViewById(R.id.progress_download);
        }
    }
}
