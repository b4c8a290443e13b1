package demo;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;

/**
 * The client side of a Callback: each call is sent as a request to the object behind the delegate.
 */
public class _CallbackStub extends ObjectImpl implements Callback
{
  private static final String[] __ids = {CallbackHelper.id()};

  @Override
  public void notifyTrigger()
  {
    InputStream _in = null;
    try {
      // No arguments: the request carries the operation name alone.
      _in = _invoke(_request("notifyTrigger", true));
    } catch (ApplicationException ex) {
      // notifyTrigger declares no user exception, so none can be read here.
      throw new MARSHAL(ex.getId());
    } catch (RemarshalException rm) {
      notifyTrigger();
    } finally {
      _releaseReply(_in);
    }
  }

  @Override
  public String[] _ids()
  {
    return __ids.clone();
  }
}
