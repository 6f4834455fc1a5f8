/*
 * Each test feeds command lines to a Host wrapping the mod and compares all printed output with
 * the expected text. Within one test, successive run calls share the Host's single player and
 * inventory, so later sessions start from earlier slot contents.
 */
package com.example.antidupe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;

import example.Host;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import org.junit.jupiter.api.Test;

class CreateBlueprintAntiDupeTest {
    static final String BLOCKED = "[AntiDupe] Blocked suspicious item gain from Create blueprint interaction.\n";
    final Host host;

    CreateBlueprintAntiDupeTest() throws Exception {
        host = new Host(CreateBlueprintAntiDupe.class);
    }

    /**
     * Captures only this session's output, including the mod's player message.
     */
    String run(String session) {
        var out = System.out;
        var buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        session.lines().forEach(host::run);
        System.setOut(out);
        return buf.toString();
    }

    @Test
    void gainAfterBlueprintIsTakenBack() {
        // Iron rises from 10 to 12 over slots 0 and 2; the expected result takes the extra 2 from
        // slot 0 and leaves the gold drop and slot 2 alone.
        assertEquals(BLOCKED + "0 iron x9\n1 gold x1\n2 iron x1\n",
                run("set 0 iron 10\nset 1 gold 3\ninteract blueprint\nset 0 iron 11\nset 1 gold 1\nset 2 iron 1\ntick\ninv"));
    }

    @Test
    void noGainLeavesInventoryAlone() {
        assertEquals("0 iron x8\n", run("set 0 iron 10\ninteract blueprint\nset 0 iron 8\ntick\ninv"));
    }

    @Test
    void changedComponentsCountAsGain() {
        assertEquals(BLOCKED, run("set 0 iron 10\ninteract blueprint\nset 0 iron 10 Shiny\ntick"));
    }

    @Test
    void checkWaitsForLaterGameTimeThenRunsOnce() {
        run("set 0 iron 1\ninteract blueprint\nset 0 iron 2");
        // Game time is not advanced here, so the first expected inv still shows 2.
        host.bus.post(new ServerTickEvent.Post());
        assertEquals("0 iron x2\n" + BLOCKED + "0 iron x1\n0 iron x5\n", run("inv\ntick\ninv\nset 0 iron 5\ntick\ninv"));
    }

    @Test
    void gainIsKeptWithoutPendingSnapshot() {
        // Other entity type; replaced snapshot; player who left.
        assertEquals("0 iron x2\n", run("set 0 iron 1\ninteract minecraft:pig\nset 0 iron 2\ntick\ninv"));
        assertEquals("0 iron x3\n", run("interact blueprint\nset 0 iron 3\ninteract blueprint\ntick\ninv"));
        assertEquals("0 iron x4\n", run("interact blueprint\nleave\ntick\njoin\nset 0 iron 4\ntick\ninv"));
    }
}
