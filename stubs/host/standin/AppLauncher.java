/*
 * The host's launcher (the README's start command runs it): brings up the stand-in servers, starts the app's
 * launcher activity StartActivity under Robolectric, lets its 2 s timer fire, then plays the person's steps given
 * in -Dapp.steps, if any, and shows the screen the app lands on: its class, the texts of its visible views, and a
 * PNG of it under target/screens/. Under each step it prints the toasts shown meanwhile (toast: TEXT).
 * Steps, separated by ';': type:VIEW_ID=TEXT, type:=TEXT (into the text field of the dialog shown), tap:VIEW_ID,
 * longtap:VIEW_ID, text:SHOWN_TEXT (taps what shows that text, in a dialog or popup too), item:LIST_ID=INDEX (taps a
 * list's row), drag:VIEW_ID=DY (a finger dragged over the view, down by DY pixels, up when negative), back, wait:MS,
 * pages (the shown web views finish loading their pages), album:PICTURE_FILE (the album app answers the app's pick
 * with that picture), install:PACKAGE (puts that app's package on the phone, e.g. com.tencent.mm for WeChat)
 * (ids by resource names).
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bririrel.jsx.supervise.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final long STEP_MS = 1500;

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost().launch(StartActivity.class, 2500);
        int toasts = printToasts(host, 0);
        String steps = System.getProperty("app.steps", "").trim();
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            step = step.trim();
            System.out.println("step: " + step);
            if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                if (kv[0].isEmpty()) host.typeInDialog(kv.length > 1 ? kv[1] : "");
                else host.type(kv[0], kv.length > 1 ? kv[1] : "");
            } else if (step.startsWith("tap:")) {
                host.tap(step.substring(4), STEP_MS);
            } else if (step.startsWith("longtap:")) {
                host.longTap(step.substring(8), STEP_MS);
            } else if (step.startsWith("text:")) {
                host.tapText(step.substring(5), STEP_MS);
            } else if (step.startsWith("item:")) {
                String[] kv = step.substring(5).split("=", 2);
                host.item(kv[0], Integer.parseInt(kv[1]), STEP_MS);
            } else if (step.startsWith("drag:")) {
                String[] kv = step.substring(5).split("=", 2);
                host.drag(kv[0], Integer.parseInt(kv[1]), STEP_MS);
            } else if (step.startsWith("install:")) {
                host.install(step.substring(8));
            } else if (step.equals("pages")) {
                host.loadPages(STEP_MS);
            } else if (step.startsWith("album:")) {
                File picked = new File(step.substring(6));
                File inPhone = new File(Environment.getExternalStorageDirectory(), picked.getName());
                Files.copy(picked.toPath(), inPhone.toPath(), StandardCopyOption.REPLACE_EXISTING);
                final Uri uri = MediaStore.scanFile(host.current().getContentResolver(), inPhone);
                host.answerOtherApp(Activity.RESULT_OK, asked -> new Intent().setData(uri), STEP_MS);
            } else if (step.equals("back")) {
                host.back(STEP_MS);
            } else if (step.startsWith("wait:")) {
                host.settle(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            toasts = printToasts(host, toasts);
        }
        Activity shown = host.current();
        System.out.println("screen: " + (shown == null ? "none" : shown.getClass().getName()));
        if (shown == null) return;
        for (String text : host.texts()) System.out.println("  text: " + text);
        File png = host.screenshot(new File("target/screens/" + shown.getClass().getSimpleName() + ".png"));
        System.out.println("picture: " + png.getPath());
    }

    /** Prints the toasts shown after the first seen ones; returns how many have been shown. */
    private static int printToasts(AppHost host, int seen) throws Exception {
        List<String> shown = host.toasts();
        for (String t : shown.subList(seen, shown.size())) System.out.println("toast: " + t);
        return shown.size();
    }
}
