package demo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The client: it asks the server in timer.ior for one trigger per timeout (seconds) on the
 * command line, prints each call back and ends once all have come.
 */
public class Client implements CallbackOperations
{
  private final long start = System.nanoTime();
  private final CountDownLatch pending;

  public Client(int triggers)
  {
    pending = new CountDownLatch(triggers);
  }

  @Override
  public void notifyTrigger()
  {
    System.out.printf("trigger called back after %.3f s%n", (System.nanoTime() - start) / 1e9);
    pending.countDown();
  }

  public static void main(String[] args) throws Exception
  {
    Client client = new Client(args.length);
    ORB orb = ORB.init(args, null);
    POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
    poa.the_POAManager().activate();
    Callback cb = new CallbackPOATie(client, poa)._this(orb);

    String ior = new String(Files.readAllBytes(Paths.get("timer.ior"))).trim();
    Timer timer = TimerHelper.narrow(orb.string_to_object(ior));
    for (String t : args)
      timer.newTrigger(Double.parseDouble(t), cb);

    client.pending.await();
    orb.shutdown(true);
    orb.destroy();
  }
}
