/*
 * Base servant for Callback: a subclass supplies notifyTrigger, and the ORB delivers each incoming
 * request to _invoke. _invoke turns the operation name into an index through a static table and
 * runs the matching case. The _this methods obtain this servant's object reference and narrow it
 * to Callback through CallbackHelper.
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

abstract public class CallbackPOA extends Servant
     implements InvokeHandler, CallbackOperations
{
	// methods that client can invoke
	private static final HashMap<String, Integer> m_opsHash = new HashMap<>();
	static {
		m_opsHash.put("notifyTrigger", 0);
	}
	private String[] ids = {"IDL:demo/Callback:1.0"};

	public Callback _this() {
		org.omg.CORBA.Object __o = _this_object();
		Callback __r = CallbackHelper.narrow(__o);
		// When narrow had to build a new stub, the generic reference is only a shell, so its
		// delegate is dropped; when __o already was a Callback, __r is the same object and is
		// kept.
		if ((__o != null) && (__o != __r))
			((ObjectImpl)__o)._set_delegate(null);
		return __r;
	}

	public Callback _this(ORB orb) {
		org.omg.CORBA.Object __o = _this_object(orb);
		Callback __r = CallbackHelper.narrow(__o);
		if ((__o != null) && (__o != __r))
			((ObjectImpl)__o)._set_delegate(null);
		return __r;
	}

	@Override
	public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) throws SystemException {
		OutputStream _out = null;

		// look up the requested operation
		Integer opsIndex = m_opsHash.get(method);
		// Any name outside the table, including one with different case, is rejected with
		// BAD_OPERATION.
		if(null == opsIndex)
			throw new BAD_OPERATION(method + " not found");

		switch (opsIndex.intValue())
		{
			case 0: // demo/Callback/notifyTrigger
	  		{
	  			// notifyTrigger takes no arguments and returns nothing, so nothing is read from
	  			// _input and the reply stays empty.
	  			_out = handler.createReply();
	  			this.notifyTrigger();
	  			break;
	  		}
		}

		return _out;
	}

	/**
	 * The same single id is returned whatever POA or object id is passed.
	 */
	@Override
	public String[] _all_interfaces(POA poa, byte[] objectId) {
		return ids;
	}
}
