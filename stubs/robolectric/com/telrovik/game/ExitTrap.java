/*
 * Part of the game stand-in: the game's process ends at System.exit; under Robolectric that would
 * end the test JVM, so the exit is trapped and its status handed back instead.
 */
package com.telrovik.game;

import java.security.Permission;

public final class ExitTrap extends SecurityManager {
    private static final class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /**
     * @return the status that action passed to System.exit, or null when it did not exit
     */
    @SuppressWarnings("removal")
    public static Integer exitStatusOf(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            action.run();
            return null;
        } catch (Exit exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Override
    public void checkExit(int status) {
        throw new Exit(status);
    }

    @Override
    public void checkPermission(Permission permission) {
    }
}
