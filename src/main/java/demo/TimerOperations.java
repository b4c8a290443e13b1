package demo;

/**
 * The operations of a Timer, which a servant implements directly or hands to a TimerPOATie.
 */
public interface TimerOperations
{
  // Asks for cb.notifyTrigger() to be called once timeout seconds have passed.
  void newTrigger(double timeout, Callback cb);
}
