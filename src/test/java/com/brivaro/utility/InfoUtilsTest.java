/*
 * Checks InfoUtils and ThreadPoolManager under Robolectric. It covers role normalization, which
 * keeps valid values and replaces bad ones with fixed defaults; an identifier of 16 lowercase
 * letters or digits that stays the same between calls; and a pool that runs every task it is
 * given.
 */
package com.brivaro.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivaro.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InfoUtilsTest {
    /**
     * Puts name into serverName, gameRoleName and gameRoleID alike, then normalizes in place, so
     * one input shows how each of those fields is defaulted.
     */
    private static GameRoleInfo role(String serverID, String name, String balance, String vipLevel, String level) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID(serverID);
        role.setServerName(name);
        role.setGameRoleName(name);
        role.setGameRoleID(name);
        role.setGameBalance(balance);
        role.setVipLevel(vipLevel);
        role.setGameUserLevel(level);
        InfoUtils.normalizeRoleInfo(role);
        return role;
    }

    private static String fields(GameRoleInfo role) {
        return role.getServerID() + "|" + role.getServerName() + "|" + role.getGameRoleName() + "|"
                + role.getGameRoleID() + "|" + role.getGameBalance() + "|" + role.getVipLevel() + "|" + role.getGameRoleLevel();
    }

    @Test
    public void normalizeRoleInfoKeepsValidValues() {
        assertEquals("12|Hero|Hero|Hero|150|2|7", fields(role("12", "Hero", "150", "2", "7")));
    }

    @Test
    public void normalizeRoleInfoGivesDefaults() {
        // Worked cases: server "abc" or "0" becomes 9999; "null" in any casing becomes undefine
        // for names and 0 for numbers; a balance of -5 becomes 0; and the role ID falls back to 1.
        assertEquals("9999|undefine|undefine|1|0|0|0", fields(role("abc", "null", "-5", "NULL", "null")));
        assertEquals("9999|undefine|undefine|1|0|0|0", fields(role("0", "", "0", "", "")));
        assertEquals("9999|undefine|undefine|1|0|0|0", fields(role(null, null, null, null, null)));
    }

    @Test
    public void buildIdentifierIsAFixedLowercaseIdentifier() {
        String identifier = InfoUtils.buildIdentifier();
        assertTrue(identifier.matches("[0-9a-z]{16}"));
        assertEquals(identifier, InfoUtils.buildIdentifier());
    }

    @Test
    public void threadPoolRunsEveryTask() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(8);
        for (int i = 0; i < 8; i++) {
            ThreadPoolManager.getInstance().execute(done::countDown);
        }
        // Waits at most five seconds for all eight tasks, so a pool that drops or stalls a task
        // fails here instead of hanging the run.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
