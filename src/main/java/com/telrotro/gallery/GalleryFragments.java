/*
 * Shows the device's image albums in a two-column grid. onCreateView inflates the layout and
 * starts LoadAlbumsTask, which queries MediaStore off the main thread and groups the image paths
 * that exist on disk by album. onPostExecute copies that result into the shared albums map and
 * sets an AlbumAdapter over its keys. The adapter reads each album's paths back from the map to
 * bind the cover, name and count.
 */
package com.telrotro.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telrotro.crop.CropResultHolder;
import com.zenneZa.library_gallery.GalleryAlbumActivity;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo tab of the gallery: the device's image albums (newest first). Tapping an album puts
 * its images in CropResultHolder.albumImages and opens GalleryAlbumActivity for request 101 from
 * the activity, so GalleryActivity receives the picked image.
 */
public class GalleryFragments extends Fragment {
    private RecyclerView albumsRecycler;
    private TextView emptyText;
    /**
     * Maps album name to image paths; LinkedHashMap keeps the order of first appearance, so with
     * the newest-first query the album of the newest image comes first.
     */
    private final Map<String, List<String>> albums = new LinkedHashMap<>();

    public static GalleryFragments newInstance() {
        return new GalleryFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emoji_fragment_gallery, container, false);
        albumsRecycler = view.findViewById(R.id.rv_albums);
        emptyText = view.findViewById(R.id.tv_no_album);
        albumsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        new LoadAlbumsTask().execute();
        return view;
    }

    private class LoadAlbumsTask extends AsyncTask<Void, Void, Map<String, List<String>>> {

        @Override
        protected Map<String, List<String>> doInBackground(Void... voids) {
            Map<String, List<String>> found = new LinkedHashMap<>();
            // Column 0 is the file path and column 1 the album name, matching the getString
            // indexes below.
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    String album = cursor.getString(1);
                    // Rows whose file is gone from disk are dropped, so each count matches
                    // existing files.
                    if (path != null && new File(path).exists()) {
                        if (album == null) {
                            // Without an album name, the name of the containing folder is used:
                            // /sdcard/DCIM/Camera/a.jpg goes under "Camera".
                            album = new File(path).getParentFile().getName();
                        }
                        // A list is created only when its first path is about to be added, so no
                        // list in the map is empty.
                        if (!found.containsKey(album)) {
                            found.put(album, new ArrayList<String>());
                        }
                        found.get(album).add(path);
                    }
                }
            } catch (RuntimeException e) {
                // After a failed query, whatever was gathered is still returned, possibly an empty
                // map, which then shows the empty text.
                e.printStackTrace();
            }
            return found;
        }

        @Override
        protected void onPostExecute(Map<String, List<String>> found) {
            // The task can finish after the fragment has left its activity; in that case no view
            // is touched.
            if (getActivity() == null) {
                return;
            }
            albums.clear();
            albums.putAll(found);
            emptyText.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
            // The adapter gets a copy of the names, but reads the paths from albums each time it
            // binds.
            albumsRecycler.setAdapter(new AlbumAdapter(new ArrayList<>(albums.keySet())));
        }
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {
        private final List<String> names;

        AlbumAdapter(List<String> names) {
            this.names = names;
        }

        @Override
        public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AlbumHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_rv_album, parent, false));
        }

        @Override
        public void onBindViewHolder(AlbumHolder holder, int position) {
            final String name = names.get(position);
            final List<String> images = albums.get(name);
            holder.nameText.setText(name);
            holder.countText.setText(String.valueOf(images.size()));
            // The cover is the first, newest path; get(0) stays in range because every album list
            // holds at least one path.
            Glide.with(GalleryFragments.this).load(new File(images.get(0))).centerCrop().into(holder.coverImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is cleared before filling, so the album screen receives only this
                    // album's paths.
                    CropResultHolder.albumImages.clear();
                    CropResultHolder.albumImages.addAll(images);
                    // Started from the activity so the request code reaches GalleryActivity as 101.
                    requireActivity().startActivityForResult(new Intent(getActivity(), GalleryAlbumActivity.class).putExtra("album_name", name), 101);
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        class AlbumHolder extends RecyclerView.ViewHolder {
            final ImageView coverImage;
            final TextView nameText;
            final TextView countText;

            AlbumHolder(View view) {
                super(view);
                coverImage = view.findViewById(R.id.iv_album);
                nameText = view.findViewById(R.id.tv_album_name);
                countText = view.findViewById(R.id.tv_album_count);
            }
        }
    }
}
