/*
 * Exercises the generated bindings across two ORBs in one JVM. serve() runs once and ties a
 * recording Timer servant and a counting Callback servant to different ORBs. It then passes each
 * reference to the other ORB as an IOR string, so calls go through stubs and skeletons.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/** The bindings between two ORBs on 127.0.0.1: one serves a Timer, the other a Callback. */
public class BindingsTest
{
  static ORB serverOrb, clientOrb;
  /**
   * Set by the Timer servant on an ORB thread and read by the test thread.
   */
  static volatile double gotTimeout;
  static Callback callback;
  static volatile Callback gotCallback;
  /**
   * Counts calls that reach the Callback servant, summed over all tests of the class.
   */
  static final AtomicInteger notified = new AtomicInteger();
  // References as each side reads them from the other, not yet narrowed.
  static org.omg.CORBA.Object timerObj, callbackObj;

  /**
   * Returns an ORB whose RootPOA manager is active, so servants activated there answer requests.
   */
  static ORB activeOrb() throws Exception
  {
    ORB orb = ORB.init(new String[0], null);
    POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
    return orb;
  }

  @BeforeClass
  public static void serve() throws Exception
  {
    serverOrb = activeOrb();
    clientOrb = activeOrb();
    POA poa = POAHelper.narrow(serverOrb.resolve_initial_references("RootPOA"));
    Timer timer = new TimerPOATie((timeout, cb) -> { gotTimeout = timeout; gotCallback = cb; }, poa)._this(serverOrb);
    callback = new CallbackPOATie(notified::incrementAndGet)._this(clientOrb);
    // Each reference crosses to the other ORB as an IOR string, so the stubs carry every call.
    timerObj = clientOrb.string_to_object(serverOrb.object_to_string(timer));
    callbackObj = serverOrb.string_to_object(clientOrb.object_to_string(callback));
  }

  @Test
  public void stubsReachTheServantsOfTheirTies()
  {
    Timer timer = TimerHelper.narrow(timerObj);
    assertTrue(timer instanceof _TimerStub);
    // The request expects a reply, so the servant has stored both arguments before this returns.
    timer.newTrigger(1.5, callback);
    assertEquals(1.5, gotTimeout, 0);
    assertTrue(gotCallback instanceof _CallbackStub);
    gotCallback.notifyTrigger();
    // This holds only while this is the one test that notifies the shared counter.
    assertEquals(1, notified.get());
  }

  @Test
  public void narrowRefusesTheOtherTypeAndUncheckedNarrowWrapsIt()
  {
    try {
      // narrow throws BAD_PARAM when the object is not of the requested type; unchecked_narrow
      // below wraps it in the stub anyway.
      TimerHelper.narrow(callbackObj);
      fail("a Callback narrowed to a Timer");
    } catch (BAD_PARAM expected) {
    }
    try {
      CallbackHelper.narrow(timerObj);
      fail("a Timer narrowed to a Callback");
    } catch (BAD_PARAM expected) {
    }
    assertTrue(TimerHelper.unchecked_narrow(callbackObj) instanceof _TimerStub);
    assertTrue(CallbackHelper.unchecked_narrow(timerObj) instanceof _CallbackStub);
  }

  @Test
  public void referencesGoThroughAnAny()
  {
    Any any = clientOrb.create_any();
    TimerHelper.insert(any, TimerHelper.narrow(timerObj));
    assertTrue(TimerHelper.extract(any)._is_equivalent(timerObj));
    CallbackHelper.insert(any, CallbackHelper.narrow(callbackObj));
    assertTrue(CallbackHelper.extract(any)._is_equivalent(callbackObj));
  }

  @Test
  public void skeletonsAnswerAnUnknownOperationWithBadOperation() throws Exception
  {
    for (org.omg.CORBA.Object obj : new org.omg.CORBA.Object[] {timerObj, callbackObj}) {
      ObjectImpl target = (ObjectImpl) obj;
      try {
        // A raw request bypasses the stubs, and the skeleton answers the unknown operation name
        // with BAD_OPERATION.
        target._invoke(target._request("noSuchOperation", true));
        fail("an unknown operation was answered");
      } catch (BAD_OPERATION expected) {
      }
    }
  }
}
