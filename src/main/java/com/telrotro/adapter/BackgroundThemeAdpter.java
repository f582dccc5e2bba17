/*
 * Lays out background-theme choices as a grid inside a list: each section (one key of an item map)
 * gets a header row followed by rows of up to numberOfCols image cells. getCount must run before
 * getItem, getItemTypeAtPosition or isHeaderPosition, because it fills the header, offset and
 * range maps they read. getView draws each cell with its lock and tick state. Row 1 starts with
 * camera and gallery buttons. A tap goes to setClick, which saves the choice in theme preferences,
 * then either downloads the image as a .webp file or applies the saved file to DiyActivity's
 * keyboard background.
 */
package com.telrotro.adapter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telrotro.Fragment.BackgroundThemeFragment;
import com.telrotro.Model.GenericModel;
import com.telrotro.imageloader.RequestBuilder;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imagetarget.ImageTarget;
import com.telrotro.activity.DiyActivity;
import com.telrotro.imagefetch.ImageFetcher;
import com.telrotro.imageloader.ImageRequest;
import com.telrotro.permission.PermissionManager;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.downloadrequest.DownloadTask;
import com.telrotro.downloadrequest.DownloadPriority;
import com.telrotro.downloader.DownloadRequestFactory;
import com.telrotro.staticData.Data;
import com.telrotro.staticData.allURL;
import com.telrotro.view.CustomTextViewSubTitle;
import com.telrotro.downloadlistener.DownloadListener;
import com.telrotro.downloadlistener.DownloadProgressCallback;
import com.telrotro.downloaderror.DownloadError;
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.imagetransition.ImageTransition;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * An ArrayAdapter whose item at a position is a one-entry map from section key to the models of
 * that row, or null for a header row.
 */
public class BackgroundThemeAdpter extends ArrayAdapter<Map<String, List<Object>>> {
    Context context;
    /**
     * Each map holds one or more section keys, each with its full list of GenericModel objects;
     * getCount walks the maps in list order.
     */
    List<Map<String, List<Object>>> items = new ArrayList<Map<String, List<Object>>>();
    LayoutInflater layoutInflater;
    int numberOfCols;
    /**
     * Optional titles keyed by section key; when null, getHeaderForSection shows the key itself.
     */
    Map<String, String> sectionHeaderTitles;
    /**
     * Header row positions kept as strings; isHeaderPosition compares against
     * String.valueOf(position).
     */
    List<String> headerPositions = new ArrayList<>();
    /**
     * Section key to "start,end" position range, inclusive at both ends, where start is the header
     * row; insertion order decides which section getItemTypeAtPosition matches first.
     */
    Map<String, String> itemTypePositionsMap = new LinkedHashMap<>();
    /**
     * Section key to the position of its header row; getItem subtracts it to find a row index
     * inside the section.
     */
    Map<String,Integer> offsetForItemTypeMap = new LinkedHashMap<>();
    private SharedPreferences prefs;
    private SharedPreferences.Editor edit;
    private BackgroundThemeFragment activity;

    View.OnClickListener mItemClickListener;
    private Random rand;
    private ProgressDialog progressDialog;
    /**
     * Set to true whenever row 1 is drawn or clicked, and cleared when a model cell in row 1
     * throws; while true, row 1 gets the camera and gallery buttons.
     */
    boolean checkPos = false;

    /**
     * Overwritten by every model cell getView draws, so each ends up holding the values of the
     * last cell drawn.
     */
    String preview,background;
    // Camera and gallery buttons shown at the start of the first row
    int defaultBg[] = new int[]{
            R.drawable.ic_camera,
            R.drawable.ic_gallery,
    };

    /**
     * Every step after super is in a try with an empty catch, so a failure leaves the later
     * fields, such as prefs and edit, null.
     */
    public BackgroundThemeAdpter(LayoutInflater layoutInflater, Context context, BackgroundThemeFragment activity, int textViewResourceId, List<Map<String, List<Object>>> items, Map<String, String> sectionHeaderTitles, int numberOfCols, View.OnClickListener mItemClickListener) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.numberOfCols = numberOfCols;
        try {
            this.layoutInflater = layoutInflater;
            this.mItemClickListener = mItemClickListener;
            this.sectionHeaderTitles = sectionHeaderTitles;
            this.context = context;
            this.activity = activity;
            prefs = context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE);
            edit = prefs.edit();
            progressDialog = new ProgressDialog(context);


        } catch (Exception e) {
        }
    }

    /**
     * Works out the position layout and fills the section maps as it goes. Each non-empty section
     * takes one header row plus ceil(size / numberOfCols) rows. Example with 3 columns and
     * sections of 7 and 2 models: section A has its header at 0, rows 1 to 3, range "0,3"; section
     * B has its header at 4, row 5, range "4,5"; the count is 6.
     */
    @Override
    public int getCount() {
        int count = 0;
        // Only the header list is cleared, so header positions are rebuilt from scratch on each
        // count.
        headerPositions.clear();
        for (Map<String, List<Object>> item : items) {

            for (String itemType : item.keySet()) {
                List<Object> list = item.get(itemType);
                int remainder = (list.size() % numberOfCols);
                int division = (list.size() / numberOfCols);

                // Rounds up so that a partly filled last row still counts; 7 models in 3 columns
                // gives 2 + 1 = 3 rows.
                int numOfRow = remainder == 0 ? division : division + 1;
                // An empty section adds no rows and no header, and its key is not entered into the
                // range or offset maps.
                if (numOfRow > 0) {
                    //check for section header row
                    headerPositions.add(String.valueOf(count));
                    offsetForItemTypeMap.put(itemType, count);
                    // The range includes the header row, so a header position also maps back to
                    // its section's key.
                    itemTypePositionsMap.put(itemType, (count) + "," + (count + numOfRow));
                    count += 1;
                    count += numOfRow;
                } else {
                    //no header
                    count += numOfRow;
                }
            }
        }

        return count;
    }


    /**
     * Returns the first section key whose inclusive range holds the position, or "Unknown" when
     * none does, for example before getCount has run.
     */
    public String getItemTypeAtPosition(int position) {
        String result = "Unknown";


        Iterator<String> itr = this.itemTypePositionsMap.keySet().iterator();
        while (itr.hasNext()) {
            String key = itr.next();
            String[] startEndPositions = this.itemTypePositionsMap.get(key).split(",");
            int startPosition = Integer.valueOf(startEndPositions[0]);
            int endPosition = Integer.valueOf(startEndPositions[1]);
            if (position >= startPosition && position <= endPosition) {
                return key;
            }
        }
        return result;
    }

    /**
     * Unboxes the stored Integer, so a key with no header entry, such as "Unknown", throws a
     * NullPointerException.
     */
    public int getOffsetForItemType(String itemType) {

        int result = offsetForItemTypeMap.get(itemType);
        return result;
    }

    public boolean isHeaderPosition(int position) {

        boolean result = false;


        result = headerPositions.contains(String.valueOf(position));

        return result;
    }

    /**
     * Returns a fresh one-entry map holding only the slice of the section list shown in that row.
     */
    @Override
    public Map<String, List<Object>> getItem(int position) {

        if (this.isHeaderPosition(position)) {
            return null;
        }
        String itemType = this.getItemTypeAtPosition(position);
        List<Object> list = null;

        Iterator<Map<String, List<Object>>> itr = items.iterator();
        while (itr.hasNext()) {
            Map<String, List<Object>> map = itr.next();

            // The first map in items that contains the key supplies the list.
            if (map.containsKey(itemType)) {
                list = map.get(itemType);
                break;
            }
        }
        if (list != null) {
            try {
                int offset = getOffsetForItemType(itemType);
                // Row index inside the section: the header is at offset, so offset + 1 is row 0.
                // With offset 0 and position 3 this gives row 2.
                int numOfRows = position - offset - 1;
                int numOfCols = this.numberOfCols;
                // Cuts one row's slice, with the end clamped to the list size. With row 2, 3
                // columns and 7 models this gives subList(6, 7), one model.
                list = list.subList(numOfRows * numOfCols, (numOfRows * numOfCols) + numOfCols < list.size() ? (numOfRows * numOfCols) + numOfCols : list.size());
                Map<String, List<Object>> map = new HashMap<String, List<Object>>();
                map.put(itemType, list);
                return map;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private File myDir;
    private String bg_imagefile;
    private File myDir1;

    /**
     * Builds a new view on each call and never reuses convertView. Header positions get a title
     * view; other positions get a horizontal row with exactly numberOfCols grid cells, some of
     * which may stay empty.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            if (isHeaderPosition(position)) {
                View v = layoutInflater.inflate(R.layout.grid_header_view, null);
                try {
                    CustomTextViewSubTitle headerTextView = v.findViewById(R.id.headerText);
                    // A missing title view or title is ignored, and the header is returned without
                    // text.
                    headerTextView.setText(getHeaderForSection(getItemTypeAtPosition(position)));
                } catch (Exception e) {
                }
                return v;
            } else {

                LinearLayout tableRow = (LinearLayout) layoutInflater.inflate(R.layout.row_item, null);
                final Map<String, List<Object>> rowMap = getItem(position);
                if (rowMap != null) {
                    String rowObjIdentifier = getItemTypeAtPosition(position);
                    final List<Object> rowObjects = rowMap.get(rowObjIdentifier);
                    // Position 1 is the first content row of the first section when that section
                    // is non-empty.
                    if (position == 1){
                        checkPos = true;
                    }

                    for (int i = 0; i < numberOfCols; i++) {

                        final FrameLayout frameLayout = (FrameLayout) layoutInflater.inflate(R.layout.grid_item, tableRow, false);
                        // The cell's image, lock and tick views are found by their view tags, not
                        // by ids.
                        ImageView tv = (ImageView) frameLayout.findViewWithTag("camera_image");
                        ImageView image_lock = (ImageView) frameLayout.findViewWithTag("imglock");
                        ImageView imgTick = (ImageView) frameLayout.findViewWithTag("imgTick");



                        // In row 1 the first defaultBg.length cells (two) are the camera and
                        // gallery buttons. Each tap asks for one permission, and if it is granted,
                        // calls the fragment to capture a photo or to pick an image.
                        if (position == 1 && checkPos) {
                            if (i < defaultBg.length) {
                                tv.setImageResource(defaultBg[i]);
                                final int finalI = i;
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (finalI == 0) {
                                            PermissionManager.doPermissionTask(context, new PermissionManager.callBack() {
                                                @Override
                                                public void doNext() {
                                                    activity.getCaptureImage();
                                                }

                                                @Override
                                                public void noPermission(boolean isInfoShow) {

                                                }
                                            }, new String[]{Manifest.permission.CAMERA});
                                        } else {
                                            PermissionManager.doPermissionTask(context, new PermissionManager.callBack() {
                                                @Override
                                                public void doNext() {
                                                    activity.getImage();
                                                }

                                                @Override
                                                public void noPermission(boolean isInfoShow) {

                                                }
                                            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                                        }
                                    }
                                });
                            } else {
                                try {

                                    // When BackgroundThemeFragment.checkDef is true, row 1 shows
                                    // only the two buttons and its other cells stay empty.
                                    if (!BackgroundThemeFragment.checkDef) {

                                        // The default buttons take the first cells of this row
                                        final GenericModel model = (GenericModel) rowObjects.get(i-2);
                                        rand = new Random();
                                        // Stores the model's index in this row slice as a view tag
                                        // on the image.
                                        tv.setTag(com.karumi.dexter.R.id.image, i-2);
                                        Log.w("msg", "backgr---" + allURL.URL_PREFIX + model.getBackground());

                                        ImageRequest requestBuilder = ImageFetcher.with(context)
                                                .load(allURL.URL_PREFIX + model.getBackground());
                                        requestBuilder.placeholder(R.drawable.ic_loading_image);
                                        requestBuilder.into(tv);
                                        image_lock.setImageResource(R.drawable.diy_image_lock);

                                        // This File object is created and not kept.
                                        new File(Data.file_path + "/DIYBackground/", model.getName());

                                        File file = new File(Data.file_path + "/DIYBackground/", model.getName() + ".webp");
                                        boolean exists = file.exists();

                                        // The lock shows until the image has been downloaded as
                                        // name + ".webp" in the DIYBackground folder.
                                        if (!exists)
                                            image_lock.setVisibility(View.VISIBLE);
                                        else
                                            image_lock.setVisibility(View.GONE);



                                        tv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                setClick(model,position);
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    checkPos = false;
                                }
                            }
                        } else {
                            // Columns past the end of a short last row stay empty but still take
                            // up their place in the row.
                            if (i < rowObjects.size()) {
                                final GenericModel model = (GenericModel) rowObjects.get(i);

                                preview = model.getPreview();
                                background = model.getBackground();

                                // The tick marks the model whose preview setClick last saved as
                                // "bg_name_tmp".
                                if (prefs.getString("bg_name_tmp", "").equals(preview))
                                    imgTick.setVisibility(View.VISIBLE);
                                else
                                    imgTick.setVisibility(View.GONE);

                                if (frameLayout != null) {

                                    rand = new Random();
                                    tv.setTag(com.karumi.dexter.R.id.image, i);
                                    ImageRequest requestBuilder = ImageFetcher.with(context)
                                            .load(allURL.URL_PREFIX + model.getBackground());
                                    requestBuilder.placeholder(R.drawable.ic_loading_image);
                                    requestBuilder.into(tv);
                                    image_lock.setImageResource(R.drawable.diy_image_lock);

                                    File file = new File(Data.file_path + "/DIYBackground/", model.getName() + ".webp");
                                    boolean exists = file.exists();

                                    if (!exists)
                                        image_lock.setVisibility(View.VISIBLE);
                                    else
                                        image_lock.setVisibility(View.GONE);


                                    tv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            setClick(model,position);
                                        }
                                    });
                                }
                            }
                        }
                        // Each cell is tagged with its list position and column whether or not it
                        // shows a model.
                        frameLayout.setTag(R.id.row, position);
                        frameLayout.setTag(R.id.col, i);

                        tableRow.addView(frameLayout);
                    }




                }


                return tableRow;
            }
        }catch (Exception e){
            // On any failure the recycled view passed in is returned as-is.
            return convertView;
        }
    }

    /**
     * Shows the mapped title when a title map was given; a key missing from that map gives null
     * text.
     */
    private String getHeaderForSection(String identifier) {

        if (sectionHeaderTitles != null) {
            return sectionHeaderTitles.get(identifier);
        }

        return identifier;
    }

    /**
     * Asks for storage permission. When it is granted, saves the model as the selected background
     * (name, source and blur reset to 0), makes sure the folders exist, then either downloads the
     * image or loads the file it already has. The download finishes through loadDataWithAds or
     * dowloadnBackgroundClick. The file already on disk goes straight to DiyActivity.
     */
    public void setClick(final GenericModel model, int position){
        if (position == 1){
            checkPos = true;
        }
        PermissionManager.doPermissionTask(context, new PermissionManager.callBack() {
            @Override
            public void doNext() {
                try {
                    edit.putBoolean("bg_select", true);
                    Log.w("msg", "finalModel1--- " + model.getPreview());

                    edit.putString("bg_name_tmp", model.getPreview());
                    edit.putString("from_bg", "sdcard");
                    edit
                            .putInt(
                                    "blur_progress", 0);
                    edit
                            .putInt(
                                    "blur_progress_per", 0);
                    edit.commit();
                    myDir1 = new File(Data.file_path + "/DIYBackground");
                    myDir1.mkdirs();
                    myDir = new File(Data.file_path);
                    myDir.mkdirs();
                    // The file the download below is saved as: the name plus ".webp".
                    bg_imagefile = Data.file_path + "/DIYBackground/" + model.getName() + ".webp";

                    // Example: preview "bg/sea.jpg" with name "sea" gives folder_main "/sea.webp".
                    // A preview with no dot makes lastIndexOf return -1 and substring throw. The
                    // catch below then ends this step, after the preferences above are already
                    // committed.
                    String extension = model.getPreview().substring(model.getPreview().lastIndexOf("."));
                    String folder_main = "/" + model.getName() + ".webp";

                    // The download is saved as name plus ".webp", which is what this check looks for.
                    File file = new File(Data.file_path + "/DIYBackground/", model.getName() + ".webp");
                    boolean exists = file.exists();

                    // No local copy yet: shows a spinner that stays until the download listener or
                    // the apply step hides it.
                    if (!exists) {

                        if (progressDialog != null) {
                            progressDialog.setTitle("Downloading Background");
                            progressDialog.setMessage("Loading...");
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setCanceledOnTouchOutside(false);
                            progressDialog.show();
                        }

                        // The source is the model's preview URL, and the file name is the model
                        // name with ".webp", so the result matches bg_imagefile and the lock check
                        // in getView.
                        DownloadTask.DownloadTaskBuilder builder = DownloadRequestFactory.create(allURL.URL_PREFIX + model.getPreview(), Data.file_path + "/DIYBackground", folder_main);

                        builder.setTag("downloadTest");
                        builder.setPriority(DownloadPriority.IMMEDIATE);

                        DownloadTask task = builder.build();
                        task.setProgressListener(new DownloadProgressCallback() {
                            @Override
                            public void onProgress(long downloaded, long total) {
                            }
                        });
                        task.setDownloadListener(new DownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                if (!PreferenceManager.getBooleanData(context, "is_remove_ads")) {
                                    loadDataWithAds();
                                }else {
                                    dowloadnBackgroundClick();
                                }
                            }

                            @Override
                            public void onError(DownloadError error) {
                                Log.w("msg", "error== "+error.getMessage());
                                // On a failed download only the spinner goes away; the preferences
                                // saved above stay as they are.
                                hideProgressDialog();
                            }
                        });

                    } else {

                        try {
                            // Loads the saved file as a bitmap; when it is ready, DiyActivity sets
                            // it as the keyboard background. context must be a DiyActivity, or the
                            // cast throws.
                            ImageLoader.with(context).load(bg_imagefile).asBitmap().into(new ImageTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                                    super.onLoadFailed(e, errorDrawable);
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {
                                    ((DiyActivity)context).setKeyboardBackgrounds(resource);
                                }
                            });
                            progressDialog.dismiss();

                            notifyDataSetChanged();
                            Data.diyGfSelected =false;
                            ((DiyActivity)context).refreshDiyBgAdapter();
                        } catch (Exception ignored) {
                            RequestBuilder<Uri> requestBuilder  = ImageLoader.with(context.getApplicationContext()).load(Uri.fromFile(new File(bg_imagefile))).asBitmap();
                            requestBuilder.diskCacheStrategy(CachePolicy.NONE);
                            requestBuilder.skipMemoryCache(true);
                            requestBuilder.into(new ImageTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    hideProgressDialog();
                                    notifyDataSetChanged();
                                    Data.diyGfSelected =false;
                                    ((DiyActivity)context).refreshDiyBgAdapter();
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {
                                    ((DiyActivity)context).setKeyboardBackgrounds(resource);
                                    hideProgressDialog();
                                    notifyDataSetChanged();
                                    Data.diyGfSelected =false;
                                    ((DiyActivity)context).refreshDiyBgAdapter();
                                }
                            });
                        }
                    }
                    // Runs in both branches, so the path is saved before the download has
                    // finished.
                    edit.putString("bg_bitmap_tmp", bg_imagefile);
                    edit.commit();
                } catch (Exception e) {
                }
            }

            @Override
            public void noPermission(boolean isInfoShow) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        // Redraws the grid straight after the permission request is made, whether or not doNext
        // has run by then.
        notifyDataSetChanged();
    }

    /**
     * Applies the downloaded file. It hides the spinner, refreshes this grid and the DIY
     * background adapter, and clears Data.diyGfSelected. The fallback path reloads the file
     * uncached, and does the refresh only after that load ends.
     */
    private void dowloadnBackgroundClick() {
        try {
            ImageLoader.with(context).load(bg_imagefile).asBitmap().into(new ImageTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    super.onLoadFailed(e, errorDrawable);
                }

                @Override
                public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {
                    ((DiyActivity)context).setKeyboardBackgrounds(resource);
                }
            });
            hideProgressDialog();
            notifyDataSetChanged();
            Data.diyGfSelected =false;
            ((DiyActivity)context).refreshDiyBgAdapter();
        } catch (Exception ignored) {
            try {
                hideProgressDialog();
            }catch (Exception ignored1){}
            RequestBuilder<Uri> requestBuilder  = ImageLoader.with(context.getApplicationContext()).load(Uri.fromFile(new File(bg_imagefile))).asBitmap();
            requestBuilder.diskCacheStrategy(CachePolicy.NONE);
            requestBuilder.skipMemoryCache(true);
            requestBuilder.into(new ImageTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    notifyDataSetChanged();
                    Data.diyGfSelected =false;
                    ((DiyActivity)context).refreshDiyBgAdapter();
                }

                @Override
                public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {
                    ((DiyActivity)context).setKeyboardBackgrounds(resource);
                    notifyDataSetChanged();
                    Data.diyGfSelected =false;
                    ((DiyActivity)context).refreshDiyBgAdapter();
                }
            });
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the download interstitial first when it has been loaded for the value held under
     * Data.is_diyAct_admob_enabled. When the ad ends, it starts loading the next ad and then
     * applies the background. If no ad is ready, it applies the background at once.
     */
    private void loadDataWithAds() {
        if (DownloadClickIntAdmobAdLoader.isAdLoaded(getContext(), Data.remoteConfig.e(Data.is_diyAct_admob_enabled))) {

            DownloadClickIntAdmobAdLoader.showAd(getContext(), Data.remoteConfig.e(Data.is_diyAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                @Override
                public void adfinished() {

                    DownloadClickIntAdmobAdLoader.loadAd(getContext(), Data.remoteConfig.e(Data.is_diyAct_admob_enabled));
                    dowloadnBackgroundClick();
                }
            });
        } else {
            dowloadnBackgroundClick();
        }
    }
}
