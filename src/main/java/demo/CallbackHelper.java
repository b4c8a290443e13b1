/*
 * Converts between plain CORBA object references and the Callback type, and moves Callback
 * references into and out of Any values and marshalling streams. The read and extract paths both
 * end in narrow. narrow returns the object unchanged when it already is a Callback. Otherwise,
 * once the object confirms the repository id, it wraps the object's delegate in a new
 * _CallbackStub. The type code is built on first use and kept in one shared field.
 */
package demo;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

public final class CallbackHelper
{
  private static volatile TypeCode _type;

  public static TypeCode type()
  {
    // Double-checked locking: volatile makes the finished TypeCode visible to other threads, and
    // the second check inside the lock stops two racing threads from each building one.
    if (_type == null) {
      synchronized (CallbackHelper.class) {
        if (_type == null) {
			_type = ORB.init().create_interface_tc(id(), "Callback");
        }
      }
    }
    return _type;
  }

  public static void insert(Any any, Callback s)
  {
    any.insert_Object(s);
  }

  public static Callback extract(Any any)
  {
    return narrow(any.extract_Object());
  }

  public static String id()
  {
    return "IDL:demo/Callback:1.0";
  }

  public static Callback read (InputStream in )
  {
    // Because read_Object is given the stub class, the reference it yields is normally already a
    // Callback, so narrow returns it through the instanceof branch.
    return narrow(in.read_Object(_CallbackStub.class));
  }

  public static void write (OutputStream _out, Callback s)
  {
    _out.write_Object(s);
  }

  public static Callback narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    if (obj instanceof Callback)
      return (Callback)obj;

    // _is_a asks the object whether it supports the Callback id; a refusal ends in BAD_PARAM
    // rather than a stub of the wrong type.
    if (obj._is_a(id())) {
       _CallbackStub stub = new _CallbackStub();
      stub._set_delegate(((ObjectImpl)obj)._get_delegate());
      return stub;
    }

    throw new BAD_PARAM("Narrow failed");
  }

  public static Callback unchecked_narrow(org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    if (obj instanceof Callback)
      return (Callback)obj;

     // Unlike narrow, no _is_a check happens here, so any non-null reference is wrapped as a
     // Callback without a round trip.
     _CallbackStub stub = new _CallbackStub();
    stub._set_delegate(((ObjectImpl)obj)._get_delegate());
    return stub;
  }

}
