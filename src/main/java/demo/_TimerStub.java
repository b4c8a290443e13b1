package demo;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * The client side of a Timer: each call is sent as a request to the object behind the delegate.
 */
public class _TimerStub extends ObjectImpl implements Timer
{
  private static final String[] __ids = {TimerHelper.id()};

  @Override
  public void newTrigger(double timeout, Callback cb)
  {
    InputStream _in = null;
    try {
      // Written in the order TimerPOA._invoke reads them: the timeout, then the callback.
      OutputStream _out = _request("newTrigger", true);
      _out.write_double(timeout);
      CallbackHelper.write(_out, cb);
      _in = _invoke(_out);
    } catch (ApplicationException ex) {
      // newTrigger declares no user exception, so none can be read here.
      throw new MARSHAL(ex.getId());
    } catch (RemarshalException rm) {
      newTrigger(timeout, cb);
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
