/*
 * Base servant for Timer: a subclass implements newTrigger, and the ORB routes each request to
 * _invoke. _invoke looks the operation name up in a static table, unmarshals the arguments and
 * calls the method. The _this methods return this servant's reference, narrowed through
 * TimerHelper.
 */
package demo;

import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

abstract public class TimerPOA extends Servant
     implements InvokeHandler, TimerOperations
{
	// methods that client can invoke
	private static final HashMap<String, Integer> m_opsHash = new HashMap<>();
	static {
		m_opsHash.put("newTrigger", 0);
	}
	private String[] ids = {"IDL:demo/Timer:1.0"};

	public Timer _this() {
		org.omg.CORBA.Object __o = _this_object();
		Timer __r = TimerHelper.narrow(__o);
		// A freshly built stub makes the generic reference redundant, so only in that case is its
		// delegate cleared.
		if ((__o != null) && (__o != __r))
			((ObjectImpl)__o)._set_delegate(null);
		return __r;
	}

	public Timer _this(ORB orb) {
		org.omg.CORBA.Object __o = _this_object(orb);
		Timer __r = TimerHelper.narrow(__o);
		if ((__o != null) && (__o != __r))
			((ObjectImpl)__o)._set_delegate(null);
		return __r;
	}

	@Override
	public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) throws SystemException {
		OutputStream _out = null;

		// look up the requested operation
		Integer opsIndex = m_opsHash.get(method);
		// Unknown operation names are answered with BAD_OPERATION, naming the requested method.
		if(null == opsIndex)
			throw new BAD_OPERATION(method + " not found");

		switch ( opsIndex.intValue())
		{
			case 0: // demo/Timer/newTrigger
  		{
  			// Arguments are read in declaration order, first the double timeout and then the
  			// Callback reference; for example "newTrigger" maps to 0, reads 2.5, then a reference
  			// that CallbackHelper.read narrows to Callback. Reading them in another order would
  			// misparse the stream.
  			double timeout = _input.read_double();
  			Callback cb = CallbackHelper.read(_input);
  			// The reply carries no results because newTrigger returns void.
  			_out = handler.createReply();
  			this.newTrigger(timeout,cb);
  			break;
  		}
		}

		return _out;
	}

	@Override
	public String[] _all_interfaces(POA poa, byte[] objectId) {
		return ids;
	}
}
