/*
 * Screen for building, filling and publishing a sticker pack that lives as one folder of image
 * files. Three intent extras, read in initData, pick one of three action modes (save a new pack,
 * add the folder to WhatsApp, or delete a pack WhatsApp already has), and onActionClick routes the
 * action button by that mode. Tapping the add tile creates the pack folder and, once storage
 * permission is granted, runs gallery, crop and eraser screens in turn; the chain ends in
 * onActivityResult, which saves the sticker and rebuilds the list. Publishing turns the folder
 * into a StickerPack on a worker thread, stores it in the shared StickerPacksManager container,
 * JSON and content provider, then sends the enable intent to WhatsApp.
 */
package com.dalnevan.keyboard.in.keyboard.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneZa.library_eraser.EraserErrorActivity;
import com.zenneZa.library_gallery.GalleryActivity;
import com.dalnevan.keyboard.in.keyboard.BaseActivity;
import com.dalnevan.keyboard.in.keyboard.library_image_crop.ImageCropActivity;
import com.dalnevan.keyboard.in.keyboard.my_creation.EmojiPreviewActivity;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerContentProvider;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerPack;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.StickerPacksManager;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.identities.StickerPacksContainer;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAConstants;
import com.dalnevan.keyboard.in.keyboard.whatsapp_api.utils.WAFileUtils;
import com.telrotro.activity.Nav_ZenneZaActivity;
import com.telrotro.emoji.WaStickerAdapter;
import com.telrotro.eraser.EraserView;
import com.telrotro.utils.FileUtils;
import com.google.gson.Gson;
import com.telrotro.preference.PreferenceManager;
import com.telrotro.prefixAd.BannerAds;
import com.telrotro.prefixAd.DownloadClickIntAdmobAdLoader;
import com.telrotro.staticData.Data;
import com.telrotro.stickerpack.DeletePackDialog;
import com.telrotro.stickerpack.PackStorage;
import com.telrotro.stickerpack.SaveStickerTask;
import com.telrotro.stickerpack.StickerSelectionManager;
import com.telrotro.utils.PermissionSettingsUtils;
import com.telrotro.utils.StickerFileScanner;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pack folder's stickers in a grid and drives the create, add-to-WhatsApp and delete
 * actions for that pack.
 */
@SuppressLint({"WrongConstant"})
public class WAStickersActivity extends BaseActivity  {

    public WaStickerAdapter stickerAdapter;
    public RecyclerView stickersRecycler;
    public ImageView backButton, coverImage;
    public LinearLayout addToWaLayout;
    public EditText nameEdit, descriptionEdit;
    public ImageView actionIcon;
    public TextView actionText;
    public StickerSelectionManager packRepository;
    // Action-button mode read by onActionClick: 0 calls createPack, 1 calls addPack (possibly
    // after an ad), 2 asks to delete the pack; initData sets it again on every run.
    public int mode = 1;
    public final String logTag = WAStickersActivity.class.getSimpleName();
    // Passed to the adapter's setShowAddItem; only the new-sticker-pack branch of initData turns
    // it off.
    public boolean showAddTile = true;
    public boolean isNewPack = false;
    public boolean isNewStickerPack = false;
    // Folder of the current pack; null until the "packpath" extra is read or the add tile creates
    // the folder, and used as the target when saved stickers are written.
    public String packPath = null;
    // Paths shown in the grid; initData may put an extra entry at index 0 ahead of the scanned
    // files, which onStickerClick strips again before opening the preview.
    public ArrayList<String> stickerPaths = new ArrayList<String>();

    FrameLayout bannerLayout;


    @Override
    public void setupExtras() {
    }

    // Binds the views that initData and setListeners use, so it has to run before both.
    @Override
    public void findViews() {
        backButton = findViewById(R.id.iv_back);
        coverImage = findViewById(R.id.iv_cover);
        CardView addWAPack = findViewById(R.id.card_add_wa_pack);
        addToWaLayout = findViewById(R.id.cl_add_to_wa);
        ImageView actionIconView = findViewById(R.id.iv_action_type);
        TextView actionTextView = findViewById(R.id.tv_action_type);
        stickersRecycler = findViewById(R.id.rv_stickers);
        nameEdit = findViewById(R.id.et_name);
        descriptionEdit = findViewById(R.id.et_description);
        actionIcon = findViewById(R.id.iv_action_type);
        actionText = findViewById(R.id.tv_action_type);
        // Three stickers per grid row.
        stickersRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 3));
    }

    // Chooses the screen state from the intent extras and the pack's WhatsApp status, then builds
    // a new adapter; onActivityResult calls it again after a sticker is saved, a preview closes or
    // WhatsApp accepts the pack, so the grid and mode are rebuilt from disk each time.
    @Override
    public void initData() {
        Log.i("Event_Log", this.logTag);

        this.packRepository = new StickerSelectionManager(hostActivity);
        this.isNewStickerPack = getIntent().getBooleanExtra("isnewstickerpack", false);
        this.isNewPack = getIntent().getBooleanExtra("isnewpack", false);
        // New-sticker-pack branch: the bitmap the eraser just produced is shown as the cover and
        // handed to the adapter, and the mode starts at 0 (save).
        if (this.isNewStickerPack) {
            Log.i(this.logTag, "initData: if");
            this.showAddTile = false;
            this.mode = 0;
            this.stickerPaths.add(0, "New Bitmap");
            this.stickerAdapter = new WaStickerAdapter(hostActivity, this.isNewStickerPack, this.isNewPack, this.stickerPaths);
            this.stickerAdapter.onBitmapReady(EraserView.getSticker());
            this.stickerAdapter.setAllowToggle(true);
            // A name already marked as added to WhatsApp switches to delete mode and drops the
            // index-0 entry, so the grid holds only real sticker files.
            if (this.packRepository.isPackAdded(this.nameEdit.getText().toString())) {
                this.stickerPaths.remove(0);
                this.mode = 2;
                this.actionIcon.setImageResource(R.drawable.emoji_ic_delete_wa_pack);
                this.addToWaLayout.setBackgroundResource(R.drawable.emoji_shape_delete);
                this.actionText.setText("Delete Pack");
                this.stickerAdapter.setAllowToggle(false);
            }
            nameEdit.setEnabled(true);
            descriptionEdit.setEnabled(true);
            Log.w("msg", " add pack1111-----" + EraserView.getSticker().getWidth());
            Log.w("msg", " add height-----" + EraserView.getSticker().getHeight());

            try {
                this.coverImage.setImageBitmap(EraserView.getSticker());
                // Layout params are in pixels, so the cover is forced to a 120 by 120 pixel box.
                coverImage.getLayoutParams().height = 120;
                coverImage.getLayoutParams().width = 120;
            } catch (Exception e) {
            }


            this.actionIcon.setImageResource(R.drawable.emoji_ic_wa_save_pack);
            this.actionText.setText("Save Pack");
            this.addToWaLayout.setBackgroundResource(R.drawable.emoji_shape_save_pack);
            this.addToWaLayout.setAlpha(1.0f);
        } else if (this.isNewPack) {
            Log.i(this.logTag, "initData: Else if");
            if (this.packPath != null) {
                this.mode = 1;
                // Once the folder exists the screen offers adding to WhatsApp and locks the name,
                // because the folder is already named after it.
                this.stickerPaths = StickerFileScanner.listFiles(this.packPath);
                this.actionIcon.setImageResource(R.drawable.emoji_ic_wa_small);
                this.addToWaLayout.setBackgroundResource(R.drawable.emoji_shape_wa);
                this.actionText.setText("Add to Whatsapp");
                this.addToWaLayout.setAlpha(1.0f);
                this.nameEdit.setEnabled(false);
                this.descriptionEdit.setEnabled(false);
                this.nameEdit.setKeyListener(null);
                this.addToWaLayout.setClickable(true);
                this.addToWaLayout.setEnabled(true);
                if (!this.stickerPaths.isEmpty()) {

                    Log.w("msg", "add pack3333------------");

                    try {
                        this.coverImage.setImageBitmap(EraserView.getSticker());
                        coverImage.getLayoutParams().height = 120;
                        coverImage.getLayoutParams().width = 120;
                    } catch (Exception e2) {
                    }
                }
            } else {
                // No folder yet: the save button is shown at half opacity and cannot be clicked,
                // so the user must first add a sticker through the add tile.
                this.mode = 0;
                this.actionIcon.setImageResource(R.drawable.emoji_ic_wa_save_pack);
                this.actionText.setText("Save Pack");
                this.addToWaLayout.setBackgroundResource(R.drawable.emoji_shape_save_pack);
                this.addToWaLayout.setClickable(false);
                this.addToWaLayout.setEnabled(false);
                this.addToWaLayout.setAlpha(0.5f);

                Log.w("msg", "add pack2222222222-------------");

                try {
                    this.coverImage.setImageBitmap(EraserView.getSticker());
                    coverImage.getLayoutParams().height = 120;
                    coverImage.getLayoutParams().width = 120;
                } catch (Exception e) {
                }
            }
            // The extra entry goes in after the scan, so it always sits at index 0 in front of the
            // files.
            this.stickerPaths.add(0, "New Bitmap");
            this.stickerAdapter = new WaStickerAdapter(hostActivity, this.isNewStickerPack, this.isNewPack, this.stickerPaths);
            this.stickerAdapter.setAllowToggle(true);
            if (this.packRepository.isPackAdded(this.nameEdit.getText().toString())) {
                this.stickerPaths.remove(0);
                this.mode = 2;
                this.actionIcon.setImageResource(R.drawable.emoji_ic_delete_wa_pack);
                this.addToWaLayout.setBackgroundResource(R.drawable.emoji_shape_delete);
                this.actionText.setText("Delete Pack");
                this.stickerAdapter.setAllowToggle(false);
            }
            this.nameEdit.setEnabled(true);
            this.descriptionEdit.setEnabled(true);
        } else {
            Log.i(this.logTag, "initData: Else");
            this.nameEdit.setEnabled(false);
            this.descriptionEdit.setEnabled(false);
            this.packPath = getIntent().getStringExtra("packpath");
            Log.w("msg", "whastapp loadFiles  onpath---- " + this.packPath);
            Log.i(this.logTag, FileUtils.newBuilder("path: ").append(this.packPath).toString());
            this.addToWaLayout.setAlpha(1.0f);
            this.nameEdit.setKeyListener(null);
            // The pack name shown is the folder's last path segment, e.g. ".../Cats" gives "Cats",
            // and that text is also the key used by isPackAdded.
            this.nameEdit.setText(new File(this.packPath).getName());
            this.stickerPaths = StickerFileScanner.listFiles(this.packPath);
            if (!this.stickerPaths.isEmpty()) {

                Log.w("msg", "li111111111111111111--------------");

                this.coverImage.setImageResource(R.drawable.emoji_sticker_thumb);
            }
            Log.i(this.logTag, FileUtils.newBuilder("stickers size: ").append(this.stickerPaths.size()).toString());

            this.stickerAdapter = new WaStickerAdapter(hostActivity, this.isNewStickerPack, this.isNewPack, this.stickerPaths);
            // A pack already in WhatsApp gets delete mode and no extra entry; otherwise "New
            // Stickers" is put at index 0 and the button adds to WhatsApp.
            if (this.packRepository.isPackAdded(this.nameEdit.getText().toString())) {
                this.mode = 2;
                this.actionIcon.setImageResource(R.drawable.emoji_ic_delete_wa_pack);
                this.addToWaLayout.setBackgroundResource(R.drawable.emoji_shape_delete);
                this.actionText.setText("Delete Pack");
                this.stickerAdapter.setAllowToggle(false);

            } else {
                this.stickerPaths.add(0, "New Stickers");
                this.mode = 1;
                this.actionIcon.setImageResource(R.drawable.emoji_ic_wa_small);
                this.addToWaLayout.setBackgroundResource(R.drawable.emoji_shape_wa);
                this.actionText.setText("Add to Whatsapp");
                this.stickerAdapter.setAllowToggle(true);
            }
        }
        this.stickerAdapter.setShowAddItem(this.showAddTile);
        // The adapter only learns the folder when one is known; on a brand-new pack this happens
        // on a later initData call.
        if (this.packPath != null) {
            this.stickerAdapter.onStickerPathSet(this.packPath);
        }
        this.stickersRecycler.setAdapter(this.stickerAdapter);
        this.stickerAdapter.setListener(new WaStickerAdapter.StickerClickListener() {
            // Add tile: check the name, make sure the folder exists, then get storage permission,
            // which leads into the gallery, crop and eraser chain. Any other tile opens the
            // preview screen.
            @Override
            public void onStickerClick(int position, boolean isAddTile) {
                if (isAddTile) {
                    String packName = WAStickersActivity.this.nameEdit.getText().toString();
                    if (packName.trim().isEmpty()) {
                        Toast.makeText(WAStickersActivity.this, "Please enter pack name..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Refuses a name whose folder already exists only for a new pack that has no
                    // stickers yet (its list holds just the index-0 entry); otherwise the existing
                    // folder is reused and more stickers go into it.
                    if (WAStickersActivity.this.isPackAlreadyExist(packName) && WAStickersActivity.this.isNewPack && WAStickersActivity.this.stickerPaths.size() <= 1) {
                        Toast.makeText(WAStickersActivity.this, "Pack already exist..", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The folder sits under the packs directory and is named by the raw edit text;
                    // mkdir creates only this last level, so the packs directory must already
                    // exist.
                    File saveDir = new File(PackStorage.getPacksPath(hostActivity), packName);
                    Log.w("msg", "whastapp loadFiles  loadFiles mkDie---- " + PackStorage.getPacksPath(hostActivity));
                    Log.w("msg", "whastapp loadFiles  loadFiles mkDie file---- " + saveDir);
                    if (!saveDir.exists()) {
                        saveDir.mkdir();
                    }
                    // packPath is set only once, so later taps keep adding to the same folder even
                    // if the name text changes.
                    if (WAStickersActivity.this.packPath == null) {
                        WAStickersActivity.this.packPath = saveDir.getPath();
                        Log.w("msg", "whastapp loadFiles  file---- " + WAStickersActivity.this.packPath);

                    }
                    WAStickersActivity.this.checkReadWritePermission();
                    return;
                }
                // Works on a copy so removing the index-0 entry does not change the adapter's
                // shared list.
                ArrayList<String> CreationList = new ArrayList<>();
                CreationList.addAll(WAStickersActivity.this.stickerPaths);
                int stickerPosition = position;
                // The first item is the add tile, not a sticker
                if (WAStickersActivity.this.stickerAdapter.allowToggle) {
                    // Index shifts by one along with the list: a tap at adapter position 3 opens
                    // the sticker at index 2 of CreationList.
                    CreationList.remove(0);
                    stickerPosition--;
                }
                // With no folder there is nothing saved to preview; the result is handled as
                // request 105.
                if (WAStickersActivity.this.packPath != null) {
                    Intent intent = new Intent(WAStickersActivity.this.hostActivity, EmojiPreviewActivity.class);
                    intent.putExtra("position", stickerPosition);
                    intent.putExtra("images", CreationList);
                    intent.putExtra("isFromFav", false);
                    WAStickersActivity.this.startActivityForResult(intent, 105);
                }
            }
        });
    }

    // Scans the packs directory and compares each entry's file name with the given name, trimmed
    // and ignoring case, so "My Pack " matches a folder "my pack"; an empty directory listing
    // gives false.
    public boolean isPackAlreadyExist(String name) {
        ArrayList<String> localPacks = StickerFileScanner.listFiles(PackStorage.getPacksPath(this.hostActivity));
        Log.w("msg", "whastapp loadFiles  loadFiles isPackAlreadyExist---- " + PackStorage.getPacksPath(this.hostActivity));
        for (int i = 0; i < localPacks.size(); i++) {
            String packFile = new File(localPacks.get(i)).getName();
            Log.i(this.logTag, FileUtils.newBuilder("isPackAlreadyExist: ").append(packFile.trim()).append("=").append(name.trim()).toString());
            if (packFile.trim().equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }

    // Handles each step of the add-sticker chain plus the WhatsApp and preview results. resultCode
    // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Any exception thrown inside is caught and
    // ignored, leaving the screen as it was.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            Log.w("msg", "dfdfdf onActivityResult intent -- " + intent);
            Log.w("msg", "dfdfdf onActivityResult i, -- " + requestCode);
            Log.w("msg", "dfdfdf onActivityResult i2 -- " + resultCode);
            // 101: gallery, 102: crop, 103: eraser, 104: WhatsApp, 105: preview
            if (requestCode == 101) {
                if (resultCode == -1) {
                    // The gallery returns a file URI whose path is passed to the crop screen as a
                    // plain file path.
                    File file = new File(intent.getData().getPath());
                    Log.i(this.logTag, "onActivityResult: " + file);
                    Intent cropIntent = new Intent(this.hostActivity, ImageCropActivity.class);
                    cropIntent.putExtra("selected_phone_image", file.getPath());
                    startActivityForResult(cropIntent, 102);
                } else if (resultCode == 0) {
                    deleteEmptyPack();
                } else {
                    try {
                        deleteEmptyPack();
                    } catch (Exception e) {
                    }
                    try {
                        Toast.makeText(this.hostActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                    }
                }
            } else if (requestCode == 102) {
                if (resultCode == -1) {
                    // After cropping, the eraser screen runs; its output bitmap is what the save
                    // in request 103 writes.
                    startActivityForResult(new Intent(this.hostActivity, EraserErrorActivity.class), 103);
                } else if (resultCode == 0) {
                    deleteEmptyPack();
                } else {
                    try {
                        deleteEmptyPack();
                    } catch (Exception e) {
                    }
                    try {
                        Toast.makeText(this.hostActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                    }
                }
            } else if (requestCode == 103) {
                if (resultCode == -1) {
                    try {
                        // Saves the erased sticker into packPath under a random identifier; on
                        // success initData rescans the folder so the new sticker and the button
                        // state appear.
                        new SaveStickerTask(this.hostActivity, new File(this.packPath), WAFileUtils.generateRandomIdentifier(), new SaveStickerTask.Callback() {
                            @Override
                            public void onComplete(boolean success) {
                                if (success) {
                                    Toast.makeText(WAStickersActivity.this.hostActivity, "Sticker Added successfully..", Toast.LENGTH_SHORT).show();
                                    WAStickersActivity.this.initData();
                                    return;
                                }
                                Toast.makeText(WAStickersActivity.this.hostActivity, "Failed..", Toast.LENGTH_SHORT).show();
                            }
                        }).execute(new Void[0]);
                    } catch (Exception e) {
                        Toast.makeText(this.hostActivity, "Failed..", Toast.LENGTH_SHORT).show();
                    }

                } else if (resultCode == 0) {
                    deleteEmptyPack();
                } else {
                    try {
                        Toast.makeText(this.hostActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                    }
                }
            } else if (requestCode == 104) {

                FileUtils.logValue("onActivityResult: ", resultCode, this.logTag);
                if (resultCode == 0) {
                    try {
                        if (intent == null) {
                            Toast.makeText(this, R.string.add_pack_fail, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Log.w("msg", "whastapp onActiv ---- ");


                        // On cancel WhatsApp may put a "validation_error" extra explaining why it
                        // rejected the pack; it is only shown as a toast and written to the log.
                        String validationError = intent.getStringExtra("validation_error");
                        if (validationError != null) {
                            Toast.makeText(this, R.string.title_validation_error, Toast.LENGTH_SHORT).show();
                            Log.e(this.logTag, "Validation failed:" + validationError);
                        }
                    } catch (Resources.NotFoundException e) {
                    }
                } else if (resultCode == -1) {
                    Log.w("msg", "i2 == -1");
                    // Marks the pack as added under the current name; the following initData then
                    // finds it via isPackAdded and switches the screen to delete mode.
                    this.packRepository.markPackAdded(this.nameEdit.getText().toString());

                    initData();
                }
            } else if (requestCode == 105) {
                // The preview screen may have changed the folder, so an emptied pack folder is
                // removed and the grid is rebuilt.
                deleteEmptyPack();
                initData();
            }
        } catch (Exception e) {
        }
    }

    // Publishes the folder to WhatsApp once two checks pass: at least 3 sticker files, and the
    // consumer or the business WhatsApp app installed (either one having a launch intent is
    // enough).
    private void addPack() {

        ArrayList<String> sTickers = StickerFileScanner.listFiles(this.packPath);
        Log.w("msg", "whastapp loadFiles 1 ---- " + this.packPath);


        if (sTickers.size() < 3) {
            Toast.makeText(this.hostActivity, "Pack must have at least 3 stickers to add on WhatsApp", Toast.LENGTH_SHORT).show();
        } else if (getPackageManager().getLaunchIntentForPackage("com.whatsapp") == null && getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b") == null) {
            Toast.makeText(this.hostActivity, "WhatsApp have not been installed...", Toast.LENGTH_SHORT).show();
        } else {
            List<Uri> imageUris = new ArrayList<>();

            for (int i = 0; i < sTickers.size(); i++) {
                Uri imageUri = null;
                Log.w("msg", "whastapp add 1 ---- " + sTickers.get(i));
                Log.w("msg", "whastapp add size ---- " + sTickers.size());

                try {
                    // A path that cannot be turned into a URI leaves null in the list, so the list
                    // always has one entry per scanned file.
                    imageUri = Uri.fromFile(new File(sTickers.get(i).toString()));
                } catch (Exception e) {
                }
                Log.w("msg", "whastapp add ---- " + imageUri);
                imageUris.add(imageUri);
                Log.i("TAGGGG", "onActivityResult: " + imageUri);
            }

            String packName = nameEdit.getText().toString();
            // This time-stamped value goes into saveStickerPack's publisherName parameter.
            String identifier = FileUtils.newBuilder(packName, "_").append(System.currentTimeMillis()).toString();
            saveStickerPack(imageUris, packName, identifier);
        }
    }


    // Mode 0 action: saves the eraser bitmap as the first sticker of a new folder named after the
    // pack. It refuses an empty name, a name already marked as added, an existing folder, and a
    // missing bitmap, in that order.
    private void createPack() {
        String packName = this.nameEdit.getText().toString();
        String packDescription = this.descriptionEdit.getText().toString();
        if (packName.trim().isEmpty()) {
            Toast.makeText(this, "Please write pack name...", Toast.LENGTH_SHORT).show();
        } else if (this.packRepository.isPackAdded(packName)) {
            Toast.makeText(this, "Pack name already exist", Toast.LENGTH_SHORT).show();
        } else {
            File saveDir = new File(PackStorage.getPacksPath(hostActivity), packName);
            Log.w("msg", "whastapp loadFiles  loadFiles mypack11111---- " + PackStorage.getPacksPath(hostActivity));
            Log.i(this.logTag, FileUtils.newBuilder("createPack: ").append(saveDir.getPath()).toString());
            if (saveDir.exists()) {
                Toast.makeText(this, "Pack Already Exists..", Toast.LENGTH_SHORT).show();
            } else if (EraserView.getSticker() != null) {
                // Uses the pack name as the sticker identifier, where the eraser path uses a
                // random one.
                new SaveStickerTask(this.hostActivity, saveDir, packName, new SaveStickerTask.Callback() {
                    @Override
                    public void onComplete(boolean success) {
                        if (success) {
                            WAStickersActivity.this.nameEdit.setEnabled(false);
                            Toast.makeText(WAStickersActivity.this.hostActivity, "Sticker Added successfully..", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(WAStickersActivity.this.hostActivity, "Failed..", Toast.LENGTH_SHORT).show();
                        }
                        // Goes back to the main screen after the save whether or not it succeeded.
                        Intent intent = new Intent(WAStickersActivity.this.hostActivity, Nav_ZenneZaActivity.class);
                        intent.setFlags(268468224);
                        WAStickersActivity.this.hostActivity.startActivity(intent);
                    }
                }).execute(new Void[0]);
            } else {
                Toast.makeText(hostActivity, "You don't have stickers", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Removes the folder named by the current name field only when the scan finds no files in it,
    // and resets the cover to the default thumbnail; a folder with any file is left alone.
    private void deleteEmptyPack() {
        File saveDir = new File(PackStorage.getPacksPath(hostActivity), this.nameEdit.getText().toString());
        Log.w("msg", "whastapp loadFiles  loadFiles deleteEmptyPack---- " + PackStorage.getPacksPath(hostActivity));

        Log.i(this.logTag, FileUtils.newBuilder("createPack: ").append(saveDir.getPath()).toString());
        ArrayList<String> files = StickerFileScanner.listFiles(saveDir.getPath());
        if (files != null && files.isEmpty()) {
            this.coverImage.setImageResource(R.drawable.emoji_sticker_thumb);
            coverImage.getLayoutParams().height = 120;
            coverImage.getLayoutParams().width = 120;
            StickerFileScanner.deleteFile(saveDir.getPath());
        }
    }

    @Override
    public void setListeners() {
        this.addToWaLayout.setOnClickListener(new ActionClickListener(this));
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WAStickersActivity.this.onBackPressed();
            }
        });
    }

    // Serializes the pack with Gson under the "stickerPack" key and inserts it at the sticker
    // content provider's authority URI.
    private void insertStickerPackInContentProvider(StickerPack stickerPack) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("stickerPack", new Gson().toJson(stickerPack));
        getContentResolver().insert(StickerContentProvider.AUTHORITY_URI, contentValues);
    }

    // Builds the launch intent with the three extras initData reads: folder path, new-sticker-pack
    // flag and new-pack flag.
    public static Intent createIntent(Context context, Boolean isnewstickerpack, Boolean isnewpack, String path) {
        Intent returnIntent = new Intent(context, WAStickersActivity.class);
        returnIntent.putExtra("packpath", path);
        returnIntent.putExtra("isnewstickerpack", isnewstickerpack);
        returnIntent.putExtra("isnewpack", isnewpack);
        return returnIntent;
    }

    // Shows a spinner dialog that cannot be cancelled and runs createStickerPack on a new thread;
    // the dialog is dismissed at the end of that method.
    private void saveStickerPack(List<Uri> stickerUris, String packName, String publisherName) {

        Log.w("msg", "whastapp saveStickerPack ---- " + stickerUris);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Wait TouchA moment while we process your stickers...");
        progressDialog.setTitle("Processing images");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        new Thread(new SaveStickerPackTask(this, packName, publisherName, stickerUris, progressDialog)).start();
    }

    private void confirmDeletePack() {
        DeletePackDialog.show(this.hostActivity, new DeletePackDialog.Listener() {
            @Override
            public void onConfirm() {
                new DeletePackTask().execute(new Void[0]);
            }
        });
    }

    // Routes the action button by mode. In mode 1 an interstitial ad is shown first when the
    // remote flag is on, ads are not removed and an ad is loaded; addPack runs only after the ad
    // finishes, with the next ad loaded first.
    public void onActionClick(View view) {
        if (this.mode == 0) {

            createPack();

        } else if (this.mode == 1) {


            if (Data.remoteConfig.getBoolean(Data.is_zenneza_interstrial_enable) && !PreferenceManager.getBooleanData(hostActivity, "is_remove_ads")) {

                if (DownloadClickIntAdmobAdLoader.isAdLoaded(hostActivity, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled))) {

                    DownloadClickIntAdmobAdLoader.showAd(hostActivity, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled), new DownloadClickIntAdmobAdLoader.adfinish() {
                        @Override
                        public void adfinished() {
                            DownloadClickIntAdmobAdLoader.loadAd(hostActivity, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
                            addPack();
                        }
                    });

                } else {
                    addPack();
                }
            } else {
                addPack();
            }

        } else if (this.mode == 2) {
            confirmDeletePack();
        }
    }

    // Asks WhatsApp to enable the pack by id, provider authority and name; the reply comes back as
    // request 104. If no activity handles the intent, the error toast is posted to the UI thread,
    // since this is reached from the worker thread.
    public void addStickerPackToWhatsApp(final String uid, final String name) {
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", uid);
        intent.putExtra("sticker_pack_authority", "font.keyboard.fonts.Keyboard.fonts.emoji.stickercontentprovider");
        intent.putExtra("sticker_pack_name", name);
        try {
            Log.w("msg", "dfdfdf addStickerPackToWhatsApp intent -- " + intent);

            startActivityForResult(intent, 104);
        } catch (ActivityNotFoundException e) {
            runOnUiThread(() -> Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show());
        }
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    // Before leaving, removes packPath when it holds no files; File.delete removes only an empty
    // directory. As the task's only activity, it goes to the main screen in a new, cleared task
    // instead of closing the app.
    @Override
    public void onBackPressed() {
        try {
            String path = this.packPath;
            if (path != null && StickerFileScanner.listFiles(path).size() <= 0) {
                new File(this.packPath).delete();
            }
        } catch (Exception e) {
        }
        if (isTaskRoot()) {
            Intent intent = new Intent(hostActivity, Nav_ZenneZaActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        } else {
            super.onBackPressed();
        }


    }

    // Builds the shared StickerPacksManager container once from the stored packs;
    // createStickerPack adds to it later, so this must run before any pack is published.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_activity_wa_stickers);

        bannerLayout = findViewById(R.id.bannerUnit);

        hideView();

        if (StickerPacksManager.stickerPacksContainer == null) {
            StickerPacksManager.stickerPacksContainer = new StickerPacksContainer("", "", StickerPacksManager.getStickerPacks(this));
        }

        checkAndShowAdWithRemote();
        DownloadClickIntAdmobAdLoader.loadAd(this, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));

    }

    private void hideView() {
        if (Data.remoteConfig.getBoolean(Data.hide_navigation_view_enabled)) {
            hidenavView();
        }
    }

    // Hides the navigation bar in sticky immersive mode, so it comes back only briefly on a swipe.
    private void hidenavView() {
        final int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    protected void onDestroy() {
        try {
            BannerAds.destroyFbAd();
            BannerAds.destroyAd(Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
        BannerAds.pauseAd(Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAds.resumeAd(Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
    }

    // Loads the banner unless the user has removed ads, in which case the banner area is hidden.
    public void checkAndShowAdWithRemote() {

        if (!PreferenceManager.getBooleanData(WAStickersActivity.this, "is_remove_ads")) {
            BannerAds.loadAdmob_BannerADs(this, bannerLayout, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
        } else {
            BannerAds.hideLay(this, bannerLayout, Data.remoteConfig.getBoolean(Data.is_insideAct_admob_enabled));
        }
    }

    // Asks for both storage permissions and opens the gallery (request 101) only when both are
    // granted; a permanent denial leads to the settings dialog and any other denial shows a toast.
    public void checkReadWritePermission() {
        Dexter.withActivity(hostActivity).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE")
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            WAStickersActivity.this.startActivityForResult(new Intent(WAStickersActivity.this.hostActivity, GalleryActivity.class), 101);
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            PermissionSettingsUtils.showSettingsDialog(hostActivity);
                        } else {
                            Toast.makeText(WAStickersActivity.this.hostActivity, "Storage Permission not granted..", Toast.LENGTH_SHORT).show();
                        }
                    }

                }).check();
    }


    // Click listener for the action button; forwards to onActionClick so the current mode is read
    // at click time.
    public final class ActionClickListener implements View.OnClickListener {
        private WAStickersActivity activity;

        public ActionClickListener(WAStickersActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.onActionClick(view);
        }
    }

    // Runnable used by saveStickerPack to run createStickerPack away from the UI thread with its
    // captured arguments.
    public final class SaveStickerPackTask implements Runnable {
        private final WAStickersActivity activity;
        private final String packName;
        private final String publisherName;
        private final List stickerUris;
        private final ProgressDialog progressDialog;

        public SaveStickerPackTask(WAStickersActivity activity, String packName, String publisherName, List stickerUris, ProgressDialog progressDialog) {
            this.activity = activity;
            this.packName = packName;
            this.publisherName = publisherName;
            this.stickerUris = stickerUris;
            this.progressDialog = progressDialog;
        }

        @Override
        public final void run() {
            this.activity.createStickerPack(this.packName, this.publisherName, this.stickerUris, this.progressDialog);
        }
    }


    // Runs on the worker thread. Expects a non-empty URI list (addPack only calls it with at least
    // 3). Copies the stickers under a new "."-prefixed identifier, writes a tray icon from the
    // first sticker, records the pack in the shared container and its JSON, registers it with the
    // content provider, then asks WhatsApp to enable it.
    public void createStickerPack(String packName, String publisherName, List stickerUris, ProgressDialog progressDialog) {
        try {
            String identifier = "." + WAFileUtils.generateRandomIdentifier();
            StickerPack stickerPack = new StickerPack(identifier, packName, publisherName, stickerUris.toArray()[0].toString(), "", "", "", "");
            stickerPack.setStickers(StickerPacksManager.saveStickerPackFilesLocally(stickerPack.identifier, stickerUris, this.hostActivity));
            StringBuilder packDirBuilder = new StringBuilder();
            packDirBuilder.append(WAConstants.STICKERS_DIRECTORY_PATH);
            packDirBuilder.append(identifier);

            Log.w("msg", " whatsapp web file aa--------" + packDirBuilder.toString());

            String packDir = packDirBuilder.toString();
            String trayFileName = WAFileUtils.generateRandomIdentifier() + ".png";
            // The tray icon goes into the pack's directory, STICKERS_DIRECTORY_PATH plus the
            // identifier, under a random ".png" name, and only that file name is kept on the pack.
            StickerPacksManager.createStickerPackTrayIconFile((Uri) stickerUris.get(0), Uri.parse(packDir + "/" + trayFileName), this.hostActivity);
            stickerPack.trayImageFile = trayFileName;
            Log.w("msg", "stickerPack : " + stickerPack);
            Log.w("msg", "sb6 : " + trayFileName);
            StickerPacksManager.stickerPacksContainer.addStickerPack(stickerPack);
            StickerPacksManager.saveStickerPacksToJson(StickerPacksManager.stickerPacksContainer);
            insertStickerPackInContentProvider(stickerPack);
            addStickerPackToWhatsApp(identifier, stickerPack.name);
        } catch (Exception e) {

            Log.w("msg", "aaa ==" + e.toString());
            runOnUiThread(() -> Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show());

        }
        // Dismissed after both the success path and the error path.
        progressDialog.dismiss();
    }

    // Deletes the pack after the user confirms: sticker files in the background, then the stored
    // path and name records and the folder on the main thread, then back to the main screen.
    public class DeletePackTask extends AsyncTask<Void, Void, Void> {

        /**
         * In mode 2 stickerPaths has no index-0 entry, so each item here is a real sticker file.
         */
        public Void deleteStickerFiles() {
            for (int i = 0; i < WAStickersActivity.this.stickerPaths.size(); i++) {
                StickerFileScanner.deleteFile(WAStickersActivity.this.stickerPaths.get(i));
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return deleteStickerFiles();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(WAStickersActivity.this, "Pack deleted successfully..", Toast.LENGTH_SHORT).show();
            // The path record is removed only when it exists; the folder delete that follows
            // succeeds only if the file deletions emptied it.
            if (WAStickersActivity.this.packRepository.containsPath(WAStickersActivity.this.packPath)) {
                WAStickersActivity activity = WAStickersActivity.this;
                activity.packRepository.removePath(activity.packPath);
            }
            if (new File(WAStickersActivity.this.packPath).exists()) {
                new File(WAStickersActivity.this.packPath).delete();
            }
            WAStickersActivity activity = WAStickersActivity.this;
            activity.packRepository.removePackName(activity.nameEdit.getText().toString());
            Intent intent = new Intent(WAStickersActivity.this.hostActivity, Nav_ZenneZaActivity.class);
            intent.setFlags(268468224);
            WAStickersActivity.this.hostActivity.startActivity(intent);
        }
    }
}
