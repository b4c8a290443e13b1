/*
 * Runs Server.main and Client.main as programs that meet through timer.ior in the working
 * directory. startServer deletes any old file, starts the server once and keeps the file's text.
 * The client tests overwrite the file, so each one writes the reference it needs before using it.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

/** The server and the client as they start, on 127.0.0.1, in surefire's working directory. */
public class ProgramsTest
{
  static final Path IOR = Paths.get("timer.ior");
  static String timerIor;

  @BeforeClass
  public static void startServer() throws Exception
  {
    Files.deleteIfExists(IOR);
    // Server.main blocks in orb.run(), so it gets its own daemon thread, which cannot keep the JVM
    // alive.
    Thread server = new Thread(() -> {
      try {
        Server.main(new String[0]);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    server.setDaemon(true);
    server.start();
    // Polls at most 100 times with 100 ms sleeps, about 10 s in all; a file that exists but is
    // still empty keeps the loop waiting.
    for (int i = 0; i < 100 && !(Files.exists(IOR) && Files.size(IOR) > 0); i++)
      Thread.sleep(100);
    // Kept in memory because the client tests overwrite the file.
    timerIor = new String(Files.readAllBytes(IOR));
  }

  @Test
  public void serverCallsEachTriggerBackAfterItsTimeout() throws Exception
  {
    ORB orb = BindingsTest.activeOrb();
    Timer timer = TimerHelper.narrow(orb.string_to_object(timerIor));

    // Each call back records its timeout and the seconds passed since the first newTrigger.
    List<double[]> calls = Collections.synchronizedList(new ArrayList<>());
    CountDownLatch done = new CountDownLatch(2);
    long start = System.nanoTime();
    // The longer timeout is asked for first, so a 0.3 that comes back first shows the calls come
    // back in order of timeout, not of request.
    for (double timeout : new double[] {0.6, 0.3}) {
      timer.newTrigger(timeout, new CallbackPOATie(() -> {
        calls.add(new double[] {timeout, (System.nanoTime() - start) / 1e9});
        done.countDown();
      })._this(orb));
    }
    assertTrue(done.await(5, TimeUnit.SECONDS));
    assertEquals(0.3, calls.get(0)[0], 0);
    // Each call back must arrive no sooner than its own timeout, counted from start.
    for (double[] call : calls)
      assertTrue(call[0] + " s came back after " + call[1], call[1] >= call[0]);
    orb.destroy();
  }

  @Test
  public void clientPrintsEachCallBackAndEnds() throws Exception
  {
    // Restores the server's IOR, which clientRefusesAReferenceOfAnotherType may have replaced.
    Files.write(IOR, timerIor.getBytes());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream stdout = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      Client.main(new String[] {"0.2", "0.1"});
    } finally {
      System.setOut(stdout);
    }
    String[] lines = out.toString().trim().split("\n");
    assertEquals(2, lines.length);
    for (String line : lines)
      assertTrue(line, line.startsWith("trigger called back after "));
  }

  @Test
  public void clientRefusesAReferenceOfAnotherType() throws Exception
  {
    ORB orb = BindingsTest.activeOrb();
    // A Callback reference where a Timer is expected makes TimerHelper.narrow in Client.main throw
    // BAD_PARAM before any trigger is asked for.
    Files.write(IOR, orb.object_to_string(new CallbackPOATie(() -> {})._this(orb)).getBytes());
    try {
      Client.main(new String[] {"0.1"});
      fail("a Callback was taken for the Timer");
    } catch (BAD_PARAM expected) {
    } finally {
      orb.destroy();
    }
  }
}
