// Stand-in for the QuadFlask colour picker's ColorPickerDialogBuilder (renamed package): p = with,
// m = setTitle, g = initialColor, o = wheelType, c = density, k = setOnColorSelectedListener,
// l = setPositiveButton, j = setNegativeButton, n = showColorEdit, i = setColorEditTextColor, b = build.
package com.telrotro.e5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.telrotro.d5.c;
import com.telrotro.d5.e;

public class b {
    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private int density = 10;
    private e selectedListener;
    private String positiveText;
    private a positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;

    private b(Context context) {
        this.context = context;
    }

    public static b p(Context context) {
        return new b(context);
    }

    public b m(String title) {
        this.title = title;
        return this;
    }

    public b g(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored in this stub and the picker is drawn the same way whatever is
     * passed, unlike the colour picker library, where it selects how the wheel is rendered.
     */
    public b o(c.c_2 wheelType) {
        return this;
    }

    public b c(int density) {
        this.density = density;
        return this;
    }

    public b k(e listener) {
        selectedListener = listener;
        return this;
    }

    public b l(String text, a listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public b j(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public b n(boolean showColorEdit) {
        this.showColorEdit = showColorEdit;
        return this;
    }

    public b i(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog b() {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding((int) (16 * dp), (int) (8 * dp), (int) (16 * dp), 0);
        final c picker = new c(context);
        picker.setDensity(density);
        picker.setOnColorSelectedListener(selectedListener);
        picker.setColor(initialColor);
        layout.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (260 * dp)));

        final SeekBar lightness = new SeekBar(context);
        lightness.setMax(100);
        lightness.setProgress(Math.round(picker.getLightness() * 100));
        lightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    picker.setLightness(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(lightness);

        if (showColorEdit) {
            final EditText edit = new EditText(context);
            edit.setSingleLine();
            edit.setTextColor(colorEditTextColor);
            final boolean[] updating = {false};
            Runnable showHex = new Runnable() {
                @Override
                public void run() {
                    if (!updating[0]) {
                        updating[0] = true;
                        edit.setText(String.format("#%06X", picker.getSelectedColor() & 0xFFFFFF));
                        updating[0] = false;
                    }
                }
            };
            picker.setOnChange(showHex);
            showHex.run();
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (updating[0]) {
                        return;
                    }
                    try {
                        updating[0] = true;
                        picker.setColor(Color.parseColor(s.toString().trim()));
                        lightness.setProgress(Math.round(picker.getLightness() * 100));
                    } catch (IllegalArgumentException ignored) {
                    } finally {
                        updating[0] = false;
                    }
                }
            });
            layout.addView(edit);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(layout);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int color = picker.getSelectedColor();
                    positiveListener.onClick(dialog, color, new Integer[]{color});
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
