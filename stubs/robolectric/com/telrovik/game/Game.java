/*
 * Stand-in for the game (its C++ side and its player), the start command's driver: it launches
 * rszg under Robolectric as Android would, then plays the calls file given as -Dcalls, one line
 * each:
 *   <method> [args]       the game calls SDKProxy's public static method of that name
 *   switch <uid> <token>  the player switches account in the SDK's own screen
 *   back                  the player presses back in rszg
 * It prints each line, what the game receives (ShadowJNIProxy), what the SDK stand-ins were
 * handed and what SDKProxy logs. Run only by the game profile (see README).
 */
package com.telrovik.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.brivaro.Platform;
import com.brivaro.entity.UserInfo;
import com.telrovik.SDK.SDKProxy;
import com.telrovik.rszg.rszg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Game {
    private rszg activity;
    private int logsShown;

    @Test
    public void play() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls")));
        activity = Robolectric.buildActivity(rszg.class).setup().get();
        System.out.println("game: rszg started");
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            boolean goOn = true;
            try {
                goOn = run(line);
            } catch (InvocationTargetException e) {
                System.out.println("game: bad line: " + e.getCause());
            } catch (Exception e) {
                System.out.println("game: bad line: " + e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            showLogs();
            if (!goOn) {
                return;
            }
        }
    }

    /** @return false once the process has exited */
    private boolean run(String line) throws Exception {
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (words[0].equals("switch")) {
            String[] account = rest.split("\\s+");
            UserInfo info = new UserInfo();
            info.setUID(account[0]);
            info.setToken(account[1]);
            Platform.getInstance().getSwitchAccountNotifier().onSuccess(info);
        } else if (words[0].equals("back")) {
            Integer status = ExitTrap.exitStatusOf(() -> activity.dispatchKeyEvent(
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            System.out.println("game: rszg finishing=" + activity.isFinishing() + ", process exit status " + status);
            return status == null;
        } else {
            call(words[0], rest);
        }
        return true;
    }

    private void call(String name, String rest) throws Exception {
        for (Method method : SDKProxy.class.getMethods()) {
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            String[] args = types.length == 1 ? new String[]{rest}
                    : rest.isEmpty() ? new String[0] : rest.split("\\s+", types.length);
            if (args.length != types.length) {
                throw new IllegalArgumentException(name + " takes " + types.length + " arguments");
            }
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                values[i] = types[i] == int.class ? Integer.parseInt(args[i]) : args[i];
            }
            Object result = method.invoke(null, values);
            if (method.getReturnType() != void.class) {
                System.out.println("game: " + name + " returned " + result);
            }
            return;
        }
        throw new IllegalArgumentException("no call " + name + " in SDKProxy");
    }

    private void showLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(SDKProxy.TAG);
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("log " + SDKProxy.TAG + ": " + logs.get(logsShown).msg);
        }
    }
}
