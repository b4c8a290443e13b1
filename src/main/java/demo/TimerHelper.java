/*
 * Converts between plain CORBA object references and the Timer type, and moves Timer references
 * into and out of Any values and marshalling streams. read and extract both pass through narrow.
 * narrow returns an existing Timer as is. Otherwise, once the object confirms the Timer repository
 * id, it wraps the object's delegate in a new _TimerStub. The type code is created lazily and
 * cached in one shared field.
 */
package demo;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public final class TimerHelper
{
  private static volatile TypeCode _type;

  public static TypeCode type()
  {
    // Lock taken only while the type code is still missing; the inner check keeps a racing thread
    // from building a second one.
    if (_type == null) {
      synchronized (TimerHelper.class) {
        if (_type == null) {
			_type = ORB.init().create_interface_tc(id(), "Timer");
        }
      }
    }
    return _type;
  }

  public static void insert(Any any, Timer s)
  {
    any.insert_Object(s);
  }

  public static Timer extract(Any any)
  {
    return narrow(any.extract_Object());
  }

  public static String id()
  {
    return "IDL:demo/Timer:1.0";
  }

  public static Timer read (InputStream in )
  {
    return narrow(in.read_Object(_TimerStub.class));
  }

  public static void write (OutputStream _out, Timer s)
  {
    _out.write_Object(s);
  }

  public static Timer narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    if (obj instanceof Timer)
      return (Timer)obj;

    // A reference whose object denies the Timer id ends in BAD_PARAM instead of a mismatched stub.
    if (obj._is_a(id())) {
       _TimerStub stub = new _TimerStub();
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    }

    throw new BAD_PARAM("Narrow failed");
  }

  public static Timer unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    if (obj instanceof Timer)
      return (Timer)obj;

     // No _is_a check is made, so any non-null reference becomes a Timer stub without contacting
     // the object.
     _TimerStub stub = new _TimerStub();
    stub._set_delegate(((ObjectImpl)obj)._get_delegate());
    return stub;
  }

}
