/*
 * Drives the Main plugin through one shared proxy and checks its printed output: players join, a
 * permission is granted and /tcautologin is switched on, off and misused, with the third check
 * expecting the no-permission, usage and wrong-use messages. The static proxy keeps its players
 * and permission map across run calls, so each assertion depends on the state the previous ones
 * left behind.
 */
package net.lanvivo.main;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.io.*;
import net.md_5.bungee.BungeeCord;
import org.junit.Test;

public class MainTest {

    private static final BungeeCord proxy = new BungeeCord();

    private static String run(String... lines) {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        for (String line : lines) proxy.run(line);
        return printed.toString();
    }

    @Test
    public void jobs() {
        // CALLS_REAL_METHODS makes the mock run Main's real onEnable, after which getInstance must
        // return that mock.
        Main main = mock(Main.class, CALLS_REAL_METHODS);
        main.onEnable();
        assertSame(main, Main.getInstance());
        assertTrue(run("join Ben", "join Alex", "bungeeperms user Alex add teamchat.autocmd", "Alex /tcautologin an",
                "Alex /tcautologin an", "join Alex").matches("(?s).*erfolgreich §2.*bereits §2[^/]*Alex ran /tc login[^/]*"));
        assertTrue(run("Alex /tcautologin aus", "Alex /tcautologin aus", "join Alex").matches("(?s).*erfolgreich §4.*bereits §4[^/]*"));
        assertTrue(run("join Cem", "Cem /tcautologin an", "bungeeperms user Cem add teamchat.autocmd", "Cem /tcautologin",
                "Cem /tcautologin ja").matches("(?s).*Keine Rechte!.*Befehl: /tcautologin an/aus.*Falsche Benutzung.*"));
    }
}
