/*
 * Runs the app as a person would, from the splash screen, through the permission screen when the
 * splash sends there, to the main screen once its first list has items. show() draws each screen
 * into a PNG under target/screens and prints its visible texts. nextStarted() links the screens:
 * it takes the intent the previous activity started, and that intent builds the next activity.
 * Native graphics mode makes drawing produce real pixels instead of blank bitmaps.
 */
package com.fenrivik.radio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.allbanglafmradiobangladesh.R;
import com.fenrivik.radio.activities.ActivityPermission;
import com.fenrivik.radio.activities.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.TestEnv;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app from its launcher on the backend stand-in, screen by screen,
 * each saved as a PNG under target/screens with the texts it shows printed. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + TestEnv.useBackend(app));
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent next = nextStarted();
        show(splash, "1-splash");

        // The permission screen is built only when the splash chose it; otherwise the splash's
        // intent leads straight on to the main screen.
        if (next.getComponent().getClassName().equals(ActivityPermission.class.getName())) {
            Activity permission = Robolectric.buildActivity(ActivityPermission.class, next).setup().get();
            show(permission, "2-permission");
            // The person taps the grant button and allows the permission.
            permission.findViewById(R.id.btn_permission).performClick();
            // The grant is recorded on the application and then delivered through
            // onRequestPermissionsResult with result 0, PackageManager.PERMISSION_GRANTED, as the
            // system would answer the dialog.
            shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
            permission.onRequestPermissionsResult(102, new String[]{"android.permission.READ_PHONE_STATE"}, new int[]{0});
            next = nextStarted();
        }

        // The class comes from whichever intent arrived last, so the main screen is built as the
        // splash or permission screen asked for it.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TestEnv.until(() -> firstListFilled(main.findViewById(R.id.fragment_container)));
        show(main, "3-main");
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand back the first non-null intent it polled.
        TestEnv.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Depth-first search that returns true at the first RecyclerView whose adapter has at least
     * one item; views that are neither a RecyclerView nor a group count as empty.
     */
    private static boolean firstListFilled(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (firstListFilled(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void show(Activity activity, String name) throws Exception {
        TestEnv.until(() -> true);
        View root = activity.getWindow().getDecorView();
        // Width and height are clamped to at least 1 because Bitmap.createBitmap rejects a zero
        // size, as on a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // mkdirs creates target/screens on the first run and does nothing once it exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is invisible or gone is skipped with all its children, so hidden texts are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
