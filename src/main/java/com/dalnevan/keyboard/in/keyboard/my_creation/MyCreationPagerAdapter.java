package com.dalnevan.keyboard.in.keyboard.my_creation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.telrotro.imagedisplay.DisplayOptions;
import com.telrotro.imagedisplay.ImageDisplay;
import com.telrotro.utils.FileUtils;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class MyCreationPagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<String> paths = new ArrayList<>();
    public LayoutInflater inflater;


    public MyCreationPagerAdapter(Context context, ArrayList<String> assetsPngs) {
        this.context = context;
        // The list reference is kept, not copied, so getCount follows later changes made to that
        // same list.
        this.paths = assetsPngs;

    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view2 = inflater.inflate(R.layout.emoji_layout_fullscreen_preview, view, false);
        ImageView imageView = view2.findViewById(R.id.image_preview);

        String decodedPath = paths.get(position);
        String fullPath = FileUtils.newBuilder("file://").append(Uri.decode(decodedPath)).toString();
        Log.i("pathh", "instantiateItem: " + fullPath);
        ImageDisplay imageDisplay = ImageDisplay.getInstance();
        // Options are set again on the shared instance for each page before that page's image is
        // displayed.
        imageDisplay.setOptions(DisplayOptions.create(context));
        imageDisplay.displayImage(fullPath, imageView);

        // The inflated page is both added to the container and returned as its key, which
        // isViewFromObject then matches by identity.
        view.addView(view2);
        return view2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The value -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is
        // destroyed and instantiated again.
        return -2;
    }

}
