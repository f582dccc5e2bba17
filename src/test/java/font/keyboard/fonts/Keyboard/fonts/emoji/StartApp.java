/*
 * Walks the app one screen at a time. It picks a starting intent, opens each activity with a
 * Robolectric controller, and lets its looper and background threads run. It then prints the
 * visible texts and saves a 1080 x 1920 picture, and follows the activity that screen starts. The
 * walk ends after six screens, on an activity already seen, when nothing new is started, or when
 * the next intent names no component. The optional keyboard step builds its own host, types "hi"
 * by touch events on the keys and captures it the same way. The shot counter numbers the pictures
 * in the order they were taken.
 */
package font.keyboard.fonts.Keyboard.fonts.emoji;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrotro.service.SimpleIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app under Robolectric the way a user starts it, from the
 * launcher activity, follows each activity it starts, and prints each screen's activity and visible
 * texts and writes a PNG of it under target/start/. System properties:
 * -Dactivity=CLASS opens that activity instead, with -Dextras=key=value,key=value as string extras;
 * -Dkeyboard=true also shows the keyboard (SimpleIME) over a text field.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The output folder defaults to target/start and is overridden by the start.out property.
     */
    private final File out = new File(System.getProperty("start.out", "target/start"));
    /**
     * This counter is incremented before each save, so the files come out as 01-, 02-, and so on.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        // a device always has a current keyboard; Robolectric leaves it unset
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
        Intent intent;
        // An empty or unset property means the launcher path.
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication().getPackageName(), "com.telrotro.activity.SplashScreenActivity");
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication().getPackageName(), name);
            // Each pair is split at its first '=', so "a=1,b=x=y" gives a="1" and b="x=y". A pair
            // with no '=' or an empty key (eq of -1 or 0) is skipped, and so is the single empty
            // string when no extras are given.
            for (String pair : System.getProperty("extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        List<String> seen = new ArrayList<>();
        // The six-step cap and the seen list keep two activities that start each other from
        // looping.
        for (int step = 0; intent != null && step < 6; step++) {
            ComponentName component = intent.getComponent();
            if (component == null || seen.contains(component.getClassName())) break;
            seen.add(component.getClassName());
            Activity activity = open(intent);
            show(activity);
            intent = shadowOf(activity).getNextStartedActivity();
            // An implicit intent, such as a share or browser intent, is printed but not followed,
            // since no app class can be loaded for it.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("-> started outside the app: " + intent);
                intent = null;
            }
        }
        if (Boolean.getBoolean("keyboard")) keyboard();
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // The activity class is loaded by the name in the intent's component; the cast is
        // unchecked.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Twenty rounds advance the main looper by 500 ms each (10 s of scheduled work). The 50 ms
        // real sleeps, 1 s in all, give background threads time to post their results.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return controller.get();
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String t : texts) System.out.println("   " + t);
        System.out.println("   picture: " + png(root, activity.getClass().getSimpleName()));
    }

    private void keyboard() throws Exception {
        // a phone's screen of the picture's size, so that the keys take its width
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        SimpleIME ime = Robolectric.buildService(SimpleIME.class).create().get();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(host);
        field.setHint("Type here");
        field.setGravity(android.view.Gravity.TOP);
        field.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES);
        LinearLayout frame = new LinearLayout(host);
        frame.setOrientation(LinearLayout.VERTICAL);
        // A height of 0 with weight 1 gives the field all the space left over, and the keyboard
        // below keeps its own height.
        frame.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        frame.addView(ime.onCreateInputView());
        host.setContentView(frame);
        // the field takes the focus: the system hands its connection to the keyboard
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        // onStartInputView comes after startInput, so the keys are shown for the field whose
        // connection the keyboard now holds.
        ime.onStartInputView(info, false);
        ShadowLooper.idleMainLooper();
        // taps on the keys of "hi"
        KeyboardView keys = host.findViewById(R.id.ime_keyboard_view);
        for (char c : "hi".toCharArray()) {
            for (Keyboard.Key key : keys.getKeyboard().getKeys()) {
                // A key is chosen when its first code equals the character's code.
                if (key.codes[0] != c) continue;
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    // Key coordinates exclude the view's padding, so the padding is added; the
                    // touch lands at the key's middle and three quarters of its height.
                    keys.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, keys.getPaddingLeft() + key.x + key.width / 2f,
                            keys.getPaddingTop() + key.y + key.height * 3 / 4f, 0));
                }
                // The framework would report the cursor after each commit; here it is reported by
                // hand from the field's selection.
                ime.onUpdateSelection(0, 0, field.getSelectionStart(), field.getSelectionEnd(), -1, -1);
                ShadowLooper.idleMainLooper();
            }
        }
        System.out.println("== keyboard " + SimpleIME.class.getName());
        System.out.println("   typed: " + field.getText());
        System.out.println("   picture: " + png(host.getWindow().getDecorView(), "keyboard"));
    }

    private void collect(View view, List<String> texts) {
        // A view that is not shown is skipped along with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Only texts that are non-empty after trimming are kept, each tagged with its view's
            // simple class name.
            if (t != null && t.toString().trim().length() > 0) texts.add(view.getClass().getSimpleName() + ": " + t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private String png(View root, String name) throws Exception {
        // Every picture is 1080 x 1920, whatever the screen, because the root is measured and laid
        // out exactly to that size before drawing.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third picture of the splash screen is saved as
        // 03-SplashScreenActivity.png.
        File file = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file.getPath();
    }
}
