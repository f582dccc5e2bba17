/*
 * Backs a list of gravity keyboard effects whose first row (position 0) means "effect off" and
 * whose other rows each name an effect kept as an extracted folder under DIRPath. getView draws
 * each row: a tick on the saved selection, a lock on effects not yet on disk, and a progress ring
 * while a download runs. A tap saves the choice in shared preferences and, if the folder is
 * missing, downloads the effect's zip, which openAfterAd unpacks before storing "effect_path".
 * Every finished selection opens KeyboardOpenTestActivity after a 200 ms delay. The downloading
 * set and ViewHolder.position keep progress on the right rows when views are recycled.
 */
package com.telrotro.activity;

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
import com.telrotro.Model.GravityThemeModel;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.ImageRequestBuilder;
import com.telrotro.downloader.DownloadCancelListener;
import com.telrotro.downloader.DownloadCompleteListener;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.downloader.DownloadManager;
import com.telrotro.downloader.DownloadPauseListener;
import com.telrotro.downloader.DownloadProgress;
import com.telrotro.downloader.DownloadProgressListener;
import com.telrotro.downloader.DownloadStartListener;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.staticData.Data;
import com.telrotro.ziputil.ZipExtractor;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class GravityListDataAdapter extends BaseAdapter {
    Context context;
    ArrayList<GravityThemeModel> models;
    /**
     * Parent folder for every effect, holding both the "<name>.zip" download and the "<name>"
     * folder it is unpacked into. isInsideDir checks paths against this folder.
     */
    private File DIRPath;
    private final LayoutInflater infalter;
    /**
     * Holds the selection under "effect_pos" (row index, default 0), "effect_on" and
     * "effect_path". All writes go through edit1 and use synchronous commit().
     */
    private final SharedPreferences prefs1;
    private final SharedPreferences.Editor edit1;
    /**
     * Positions whose zip download has started but not yet finished or failed. getView reads it so
     * a redrawn row keeps its progress ring visible.
     */
    private final HashSet<Integer> downloading = new HashSet<Integer>();

    public GravityListDataAdapter(Context c, ArrayList<GravityThemeModel> models) {
        this.context = c;
        this.models = models;

        prefs1 = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
        edit1 = prefs1.edit();

        DIRPath = new File(Data.effect_file_path+"/GravityEffect/");

        infalter=(LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public View getView(final int position, View v, final ViewGroup parent) {

        ViewHolder holder;
        if (v == null) {
            v = infalter.inflate(R.layout.item_effectlist, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.position = position;

        // With nothing saved, "effect_pos" reads as 0, so the "off" row is ticked.
        if (position == (prefs1.getInt("effect_pos", 0))) {
            holder.imageTick.setVisibility(View.VISIBLE);
        } else {
            holder.imageTick.setVisibility(View.GONE);
        }
        if (position == 0) {
            ImageRequestBuilder requestCreator = ImageLoader.with(context).loadResource(R.drawable.off_effect);
            requestCreator.placeholder(R.drawable.ic_loading_effect);
            requestCreator.into(holder.image);
            holder.progressBar_download.setVisibility(View.GONE);
        } else {
            ImageRequestBuilder requestCreator = ImageLoader.with(context).loadUrl(models.get(position).getPreview());
            requestCreator.placeholder(R.drawable.ic_loading_effect);
            requestCreator.into(holder.image);
            holder.progressBar_download.setVisibility(downloading.contains(position) ? View.VISIBLE : View.GONE);
        }
        // An effect counts as installed only when its extracted folder exists; the zip alone does
        // not count.
        File nFile=new File(DIRPath.getAbsolutePath()+"/"+models.get(position).getName());
        Log.w("msg","nFile Effect---"+nFile);
        if (!nFile.exists()) {

            if (position == 0) {
                holder.diy_image_lock.setVisibility(View.GONE);
            } else {
                holder.diy_image_lock.setVisibility(View.VISIBLE);
            }
        } else {
            holder.diy_image_lock.setVisibility(View.GONE);
        }

        final ViewHolder finalHolder = holder;
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v1) {

                // mkdir creates only the last path element, so each call succeeds only if its
                // parent already exists; these folders are made in this order before DIRPath
                // further down.
                File mFOlder = new File(Data.file_path);
                if (!mFOlder.exists()) {
                    mFOlder.mkdir();
                }

                File effectesfolder = new File(Data.effect_file_path);
                if(!effectesfolder.exists()){
                    effectesfolder.mkdir();
                }
                // The "off" row needs no file. It clears "effect_on", saves position 0, and opens
                // the test activity straight away.
                if (position == 0) {

                    edit1.putBoolean("effect_on", false);
                    edit1.putInt("effect_pos", position);
                    edit1.commit();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {

                            Intent maindata = new Intent(context, KeyboardOpenTestActivity.class);
                            context.startActivity(maindata);
                        }
                    }, 200);

                } else {

                    // Both the folder and the zip path must resolve inside DIRPath, so a name such
                    // as "../x" is rejected. The return here comes before any preference is
                    // written, so the saved selection stays as it was.
                    if (!isInsideDir(new File(DIRPath.getAbsolutePath() + "/" + models.get(position).getName()))
                            || !isInsideDir(new File(DIRPath.getAbsolutePath() + "/" + models.get(position).getName() + ".zip"))) {
                        return;
                    }

                    // The selection is saved before the download starts, so the tick moves at
                    // once; downloadFailed moves it back to row 0 if the download or extraction
                    // fails.
                    edit1.putBoolean("effect_on", true);
                    edit1.putInt("effect_pos", position);
                    edit1.commit();
                    if (!DIRPath.exists()) {
                        DIRPath.mkdir();
                    }

                    final String fPath = DIRPath.getAbsolutePath() + "/" + models.get(position).getName();
                    File file = new File(fPath);
                    if (!file.exists()) {

                        finalHolder.progressBar_download.setVisibility(View.VISIBLE);
                        // Marking the position here keeps the ring visible if the list redraws
                        // this row while the download runs.
                        downloading.add(position);

                        String url = models.get(position).getZipFilePath();

                        String DirPath = DIRPath.getAbsolutePath();
                        String FileName = (models.get(position).getName() + ".zip");

                        DownloadTask downloadTask = DownloadManager.download(url, DirPath, FileName).build();

                        downloadTask.setOnStartOrResumeListener(new DownloadStartListener() {
                            @Override
                            public void onStartOrResume() {

                            }
                        });
                        downloadTask.setOnPauseListener(new DownloadPauseListener() {
                            @Override
                            public void onPause() {

                            }
                        });
                        downloadTask.setOnCancelListener(new DownloadCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        });
                        downloadTask.setOnProgressListener(new DownloadProgressListener() {
                            @Override
                            public void onProgress(DownloadProgress progress) {

                                // Percent is computed as currentBytes*100/totalBytes, multiplying
                                // first so integer division keeps precision. For example, 512000
                                // of 2048000 bytes gives 51200000/2048000 = 25.
                                long currentSize = progress.currentBytes * 100;
                                long allSize = progress.totalBytes;
                                long currentProgress = currentSize / allSize;
                                // The holder may have been recycled for another row by now, so the
                                // ring is updated only if it still shows this position.
                                if (finalHolder.position == position) {
                                    finalHolder.progressBar_download.setProgress((int) (currentProgress));
                                }
                            }
                        });

                        downloadTask.start(new DownloadCompleteListener() {
                            @Override
                            public void onDownloadComplete() {
                                openAfterAd(finalHolder, position);
                            }


                            @Override
                            public void onError(DownloadError error) {
                                downloadFailed(position);
                            }
                        });

                    } else {

                            // The effect is already unpacked, so only its folder path is stored
                            // before the activity opens.
                            String DirPath = models.get(position).getName();
                            Log.w("msg", "Dir_Path==" + DIRPath.getAbsolutePath() + "/" + DirPath);
                            edit1.putString("effect_path", DIRPath.getAbsolutePath() + "/" + DirPath);
                            edit1.commit();
                        notifyDataSetChanged();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                Intent maindata = new Intent(context, KeyboardOpenTestActivity.class);
                                context.startActivity(maindata);
                            }
                        }, 200);


                    }
                }
                // Redraws the list so the tick follows the new "effect_pos". An early return above
                // skips this.
                notifyDataSetChanged();
            }
        });

        return v;
    }

    /**
     * Runs when a download completes. It unpacks "<name>.zip" into DIRPath, which is expected to
     * produce the "<name>" folder. On success it stores that folder as "effect_path" and opens the
     * test activity, as a tap on an installed effect does.
     */
    public void openAfterAd(final ViewHolder holder, final int position) {
        // The path check is repeated here, and the method stops before touching the archive if
        // either path leaves DIRPath. In that case only the ring and the downloading entry are
        // cleared.
        if (!isInsideDir(new File(DIRPath.getAbsolutePath() + "/" + models.get(position).getName()))
                || !isInsideDir(new File(DIRPath.getAbsolutePath() + "/" + models.get(position).getName() + ".zip"))) {
            holder.progressBar_download.setVisibility(View.GONE);
            downloading.remove(position);
            return;
        }
        boolean extracted = false;
        try {
            try {
                // Any extraction exception is only printed. The archive is still deleted below,
                // but the path is stored only after a successful extraction.
                ZipExtractor.unzip(DIRPath.getAbsolutePath() + "/" + models.get(position).getName() + ".zip", DIRPath.getAbsolutePath(), "");
                extracted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }
        // The zip is deleted whether or not extraction worked, so a failed attempt leaves nothing
        // behind and a later tap downloads it again.
        File filezip = new File(DIRPath.getAbsolutePath() + "/" + models.get(position).getName() + ".zip");
        boolean del = filezip.delete();
        Log.w("msg", "File_Delete" + del);
        holder.progressBar_download.setVisibility(View.GONE);
        if (!extracted) {
            downloadFailed(position);
            return;
        }
        // Removal from downloading happens only on success, because downloadFailed does it on the
        // failure path.
        downloading.remove(position);
        String DirPath = models.get(position).getName();
        Log.w("msg", "Dir_Path==" + DIRPath.getAbsolutePath() + "/" + DirPath);
        edit1.putString("effect_path", DIRPath.getAbsolutePath() + "/" + DirPath);
        edit1.commit();
        notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            public void run() {

                Intent maindata = new Intent(context, KeyboardOpenTestActivity.class);
                context.startActivity(maindata);
            }
        }, 200);
    }


    /**
     * Clears the download marker. It resets the selection to row 0 with the effect off only if the
     * failed row is still the saved one, so a newer choice made during the download is kept.
     */
    private void downloadFailed(int position) {
        downloading.remove(position);
        if (prefs1.getInt("effect_pos", 0) == position) {
            edit1.putBoolean("effect_on", false);
            edit1.putInt("effect_pos", 0);
            edit1.commit();
        }
        notifyDataSetChanged();
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links before the prefix test. Adding the
     * separator means DIRPath itself and sibling folders that share its prefix (for example
     * "GravityEffectX") do not count as inside. Any IOException counts as outside.
     */
    private boolean isInsideDir(File file) {
        try {
            String base = DIRPath.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Caches one row's views. position is rewritten on every bind so download callbacks can tell
     * whether the holder still shows their row.
     */
    class ViewHolder {
        ImageView image;
        ImageView imageTick;
        private final CircleProgressBar progressBar_download;
        ImageView diy_image_lock;
        int position;

        ViewHolder(View v) {
            image = v.findViewById(R.id.imageView1);
            imageTick = v.findViewById(R.id.imageTick);
            progressBar_download = v.findViewById(R.id.progress_download);
            diy_image_lock = v.findViewById(R.id.diy_image_lock);
        }
    }


}
