/*
 * Runs the app under Robolectric and replays a file of ApiManager calls, printing each call, what
 * it returns, the activities it starts and any newly shown dialog. Each line is matched to a
 * public ApiManager method by name and argument count and invoked statically with all of its
 * arguments as strings. After each call, the main looper is drained so posted work is done before
 * anything is read.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Starts the app and plays the game's script calls from a file (-Dcalls, default
 * examples/calls.txt): one call a line, the ApiManager method's name, then its string arguments,
 * tab-separated. Prints what each returns and what reaches the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("started " + activity.getPackageName());
        Dialog shown = null;
        // Blank lines and lines starting with # are skipped, so the file can hold comments.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\t");
            Object[] args = Arrays.copyOfRange(parts, 1, parts.length);
            // Only the name and the number of fields after it pick the method, and the first match
            // wins. Each method called from the file must therefore take only String parameters.
            Method method = Arrays.stream(ApiManager.class.getMethods())
                    .filter(m -> m.getName().equals(parts[0]) && m.getParameterCount() == args.length)
                    .findFirst().orElseThrow(() -> new NoSuchMethodException(line));
            System.out.println("> " + line.replace('\t', ' '));
            // The receiver is null, so only static ApiManager methods can be called this way.
            Object result = method.invoke(null, args);
            if (method.getReturnType() != void.class) {
                System.out.println("returns " + result);
            }
            // The pause lets work started on other threads post its results before idle runs the
            // main looper's queue.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Takes started intents off Robolectric's queue until it is empty, so each call prints
            // only the activities it started.
            for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started " + intent);
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog is reported only when it differs from the last one seen, so a dialog left
            // open is not announced again on later lines.
            if (dialog != shown && dialog.isShowing()) {
                System.out.println("a dialog is showing");
            }
            shown = dialog;
        }
        // Nothing in this loop clears the list, so this counts every script sent during the whole
        // run.
        System.out.println("scripts that reached the engine: " + Cocos2dxJavascriptJavaBridge.evaluated.size());
    }
}
