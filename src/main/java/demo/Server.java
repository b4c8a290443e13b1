package demo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The timer server: it serves one Timer and writes its reference to timer.ior.
 */
public class Server implements TimerOperations
{
  private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

  @Override
  public void newTrigger(double timeout, Callback cb)
  {
    // Returns at once; the scheduler's thread calls back once timeout seconds have passed.
    scheduler.schedule(cb::notifyTrigger, (long) (timeout * 1e9), TimeUnit.NANOSECONDS);
  }

  public static void main(String[] args) throws Exception
  {
    ORB orb = ORB.init(args, null);
    POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
    poa.the_POAManager().activate();

    String ior = orb.object_to_string(new TimerPOATie(new Server(), poa)._this(orb));
    Files.write(Paths.get("timer.ior"), ior.getBytes());
    System.out.println(ior);
    orb.run();
  }
}
