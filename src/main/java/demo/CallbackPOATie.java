/*
 * Tie servant that exports any CallbackOperations object without that object having to extend
 * CallbackPOA. Each notifyTrigger request reaching the servant is forwarded to the held delegate.
 * A POA given at construction replaces the default POA.
 */
package demo;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;

public class CallbackPOATie extends CallbackPOA
{

  //
  //Constructors
  //
  public CallbackPOATie(CallbackOperations delegate )
  {
    _delegate = delegate;
  }

  public CallbackPOATie(CallbackOperations delegate, POA poa)
  {
    _delegate = delegate;
	// Stored only for _default_POA; the one-argument constructor leaves it null.
	_poa = poa;
  }

  //
  //Methods
  //
  @Override
  public Callback _this()
  {
    org.omg.CORBA.Object __o = _this_object();
    Callback __r = CallbackHelper.narrow(__o);
    if ((__o != null) && (__o != __r))
      ((ObjectImpl)__o)._set_delegate(null);
    return __r;
  }

  @Override
  public Callback _this(ORB orb)
  {
    org.omg.CORBA.Object __o = _this_object(orb);
    Callback __r = CallbackHelper.narrow(__o);
    if ((__o != null) && (__o != __r))
      ((ObjectImpl)__o)._set_delegate(null);
    return __r;
  }

  public CallbackOperations _delegate()
  {
    return _delegate;
  }

  /**
   * Swapping the delegate takes effect for the next notifyTrigger call; the object reference stays
   * the same.
   */
  public void _delegate(CallbackOperations delegate)
  {
    _delegate = delegate;
  }

  @Override
  public POA _default_POA()
  {
	  // A null _poa falls back to the POA chosen by Servant.
	  if(_poa != null)
		  return _poa;
	  
	  return super._default_POA();
  }

  @Override
  public void notifyTrigger()
  {
    _delegate.notifyTrigger(
      );
  }

  //
  //delegate
  //
  private CallbackOperations _delegate;

  private POA _poa;
}
