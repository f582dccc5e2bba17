/*
 * Lists art categories in a RecyclerView and unlocks one when its row is tapped. Unlocked category
 * names live in arrayList. The constructor loads it from the JSON stored under "art_name", and
 * each unlock writes it back through the THEME_PREFS editor. Rows whose category is not yet in the
 * list get a visible mask. Tapping a locked row adds it, sometimes after an interstitial ad.
 * Tapping an unlocked row opens a dialog with an OK button. An ad is preloaded in the constructor
 * and reloaded after each shown ad.
 */
package com.telrotro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotro.Model.ArtMojiModel;
import com.telrotro.preference.PreferenceKeys;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.google.gson.Gson;
import com.telrotro.staticData.Data;
import com.google.gson.reflect.TypeToken;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ArtMojiAdpter extends RecyclerView.Adapter<ArtMojiAdpter.MyViewHolder> {
    ArrayList<ArtMojiModel> models;
    Context context;
    Type type;
    ArrayList<String> arrayList;
    Gson gson;
    String art_name;
    private SharedPreferences prefs;
    private SharedPreferences.Editor edit;
    private AlertDialog alertDialog1;
    Activity activity;
    private View itemView;
    private LayoutInflater infalter;

    public ArtMojiAdpter(Context context, Activity activity, ArrayList<ArtMojiModel> imgModelArrayList) {
        this.context = context;
        this.models = imgModelArrayList;
        this.activity = activity;
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = context.getSharedPreferences(
                PreferenceKeys.THEME_PREFS, context.MODE_PRIVATE);
        edit = prefs.edit();
        this.gson = new Gson();
        this.art_name = PreferenceManager.getStringData(context, "art_name");
        this.type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // When nothing has been stored, the parse can yield null. The check below replaces null
        // with an empty list, so later contains and add calls always have a list.
        this.arrayList = (ArrayList<String>) gson.fromJson(this.art_name, type);
        if (this.arrayList == null) {
            this.arrayList = new ArrayList<>();
        }
        // Preloads so an ad may already be ready on the first tap. The same remote-config flag is
        // passed to every later isAdLoaded, showAd and loadAd call.
        DownloadClickIntAdmobAdLoader.loadAd(this.context, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artmojilist, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Shown when the tapped category is already unlocked. The dialog is kept in alertDialog1 so
     * the OK button's listener can dismiss it.
     */
    private void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.context);
        View view = infalter.inflate(R.layout.art_download, null);

        LinearLayout btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog1 = alertDialog.create();
        alertDialog1.show();
        // A transparent window background keeps the default dialog frame from showing behind the
        // art_download layout.
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.text_previewimage.setText(models.get(position).getText_preview());

        // The mask is visible only when the row has a category that is missing from arrayList. A
        // null category, or any exception during the check, hides it. For example, arrayList
        // ["Love"] masks "Cat" but not "Love".
        try {
            if (arrayList != null && models.get(position).getCategory() != null) {
                if (!arrayList.contains(models.get(position).getCategory())) {
                    holder.mask.setVisibility(View.VISIBLE);
                } else {
                    holder.mask.setVisibility(View.GONE);
                }
            } else {
                holder.mask.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            holder.mask.setVisibility(View.GONE);
        }
        holder.text_category.setText(models.get(position).getCategory());

        holder.text_previewimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three branches end in the same unlock step. An interstitial is tried only
                // when is_zenneza_interstrial_enable is true and "is_remove_ads" is false, and it
                // is shown only if already loaded; otherwise the unlock happens at once.
                if (Data.remoteConfig.getBoolean(Data.is_zenneza_interstrial_enable) && !PreferenceManager.getBooleanData(context, "is_remove_ads")) {
                    if (DownloadClickIntAdmobAdLoader.isAdLoaded(context, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled))) {
                        DownloadClickIntAdmobAdLoader.showAd(context, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                            @Override
                            public void adfinished() {
                                // Reloads first so the next tap can have a fresh ad. position here
                                // is the one captured when this row was bound.
                                DownloadClickIntAdmobAdLoader.loadAd(context, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
                                if (!arrayList.contains(models.get(position).getCategory())) {
                                    Log.w("msg", "dialog else:------------");
                                    // With arrayList ["Love"] and category "Cat", the stored JSON
                                    // becomes ["Love","Cat"]. notifyDataSetChanged then rebinds
                                    // the rows, so the "Cat" mask disappears.
                                    arrayList.add(models.get(position).getCategory());
                                    edit.putString("art_name", gson.toJson(arrayList));
                                    edit.apply();
                                    edit.commit();
                                    notifyDataSetChanged();
                                    Toast.makeText(context, models.get(position).getCategory() + " Art add on the ArtView..", Toast.LENGTH_LONG).show();
                                } else {
                                    Log.w("msg", "dialog open:------------");
                                    showDialog();
                                }
                            }
                        });
                    } else {
                        // Same unlock as after the ad, used when ads are enabled but none has
                        // loaded yet.
                        if (!arrayList.contains(models.get(position).getCategory())) {
                            Log.w("msg", "dialog else:------------");
                            arrayList.add(models.get(position).getCategory());
                            edit.putString("art_name", gson.toJson(arrayList));
                            edit.apply();
                            edit.commit();
                            notifyDataSetChanged();
                            Toast.makeText(context, models.get(position).getCategory() + " Art add on the ArtView..", Toast.LENGTH_LONG).show();
                        } else {
                            Log.w("msg", "dialog open:------------");
                            showDialog();
                        }
                    }

                } else {
                    // Same unlock, used when the interstitial is disabled remotely or ads were
                    // removed.
                    if (!arrayList.contains(models.get(position).getCategory())) {
                        Log.w("msg", "dialog else:------------");
                        arrayList.add(models.get(position).getCategory());
                        edit.putString("art_name", gson.toJson(arrayList));
                        edit.apply();
                        edit.commit();
                        notifyDataSetChanged();
                        Toast.makeText(context, models.get(position).getCategory() + " Art add on the ArtView..", Toast.LENGTH_LONG).show();
                    } else {
                        Log.w("msg", "dialog open:------------");
                        showDialog();
                    }

                }
            }
        });
    }

    /**
     * The row count follows models alone; arrayList only decides which rows are masked.
     */
    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView text_preview, ic_download;
        TextView text_previewimage, text_category;
        RelativeLayout real_preview, mask;

        public MyViewHolder(View itemView) {
            super(itemView);

            text_preview = itemView.findViewById(R.id.text_preview);
            text_previewimage = itemView.findViewById(R.id.text_previewimage);
            text_category = itemView.findViewById(R.id.text_category);
            ic_download = itemView.findViewById(R.id.ic_download);
            mask = itemView.findViewById(R.id.mask);
            real_preview = itemView.findViewById(R.id.real_preview);
        }
    }
}
