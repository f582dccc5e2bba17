// Stand-in for ColorDialog's PromptDialog under a renamed name: o sets the button text and listener.
package cn.refactor.lib.colordialog;

import android.content.Context;
import android.view.View;

public class k extends PromptDialog {

    public interface c {
        void onClick(k dialog);
    }

    public k(Context context) {
        super(context);
    }

    public k o(String text, final c listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(k.this);
                }
            }
        });
        return this;
    }
}
