/*
 * Shows a list of clipboard strings in the keyboard, each with a delete icon. Deleting removes the
 * entry from the list the adapter was given and redraws. Tapping the text hands the string to the
 * SimpleIME service that is its context.
 */
package com.telrotro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrotro.service.SimpleIME;

import font.keyboard.fonts.Keyboard.fonts.emoji.R;

import java.util.ArrayList;

public class ClipboardAdapter extends BaseAdapter {

    Context con;
    LayoutInflater inflater;
    ArrayList<String> clip = new ArrayList<>();

    public ClipboardAdapter(Context con, ArrayList<String> clip) {
        this.con = con;
        // The caller's list is kept as-is, so deletions here also change the caller's list.
        this.clip = clip;
        inflater=(LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount()
    {
        return clip.size();
    }

    @Override
    public Object getItem(int i)
    {
        return clip.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The id is the list position, so ids shift after a deletion.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View view;
        view=inflater.inflate(R.layout.item_clip, null);
        TextView txt = view.findViewById(R.id.clip_txt);
        ImageView img = view.findViewById(R.id.img_del);

        txt.setText(clip.get(position));
        img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try {
                    // Removes by the position this row was built with; the try drops any index
                    // error if the list changed before the tap.
                    clip.remove(position);
                    notifyDataSetChanged();
                }catch (Exception e){}
            }
        });
        txt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((SimpleIME)con).addClip(clip.get(position));
            }
        });
        return view;
    }
}
