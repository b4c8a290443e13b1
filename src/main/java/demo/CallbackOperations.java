package demo;

/**
 * The operations of a Callback, which a servant implements directly or hands to a CallbackPOATie.
 */
public interface CallbackOperations
{
  void notifyTrigger();
}
