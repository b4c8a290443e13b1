/*
 * Tie servant that exports any TimerOperations object as a Timer without inheritance. Each
 * newTrigger request reaching the servant is passed unchanged to the held delegate. A POA supplied
 * at construction replaces the default POA.
 */
package demo;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.PortableServer.POA;

public class TimerPOATie extends TimerPOA
{

  //
  //Constructors
  //
  public TimerPOATie(TimerOperations delegate )
  {
    _delegate = delegate;
  }

  public TimerPOATie(TimerOperations delegate, POA poa)
  {
    _delegate = delegate;
	// Kept only for _default_POA; the one-argument constructor leaves it null.
	_poa = poa;
  }

  //
  //Methods
  //
  @Override
  public Timer _this()
  {
    org.omg.CORBA.Object __o = _this_object();
    Timer __r = TimerHelper.narrow(__o);
    if ((__o != null) && (__o != __r))
      ((ObjectImpl)__o)._set_delegate(null);
    return __r;
  }

  @Override
  public Timer _this(ORB orb)
  {
    org.omg.CORBA.Object __o = _this_object(orb);
    Timer __r = TimerHelper.narrow(__o);
    if ((__o != null) && (__o != __r))
      ((ObjectImpl)__o)._set_delegate(null);
    return __r;
  }

  public TimerOperations _delegate()
  {
    return _delegate;
  }

  /**
   * Replacing the delegate redirects later newTrigger calls while the object reference stays the
   * same.
   */
  public void _delegate(TimerOperations delegate)
  {
    _delegate = delegate;
  }

  @Override
  public POA _default_POA()
  {
	  // With no POA given, the servant's inherited default POA is used.
	  if(_poa != null)
		  return _poa;
	  
	  return super._default_POA();
  }

  @Override
  public void newTrigger(double timeout, Callback cb)
  {
    _delegate.newTrigger(
      timeout, cb);
  }

  //
  //delegate
  //
  private TimerOperations _delegate;

  private POA _poa;
}
